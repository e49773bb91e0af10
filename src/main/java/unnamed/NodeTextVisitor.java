/*
 * Holds one target object that each method casts to the type it needs. onStatusUpdated treats it
 * as a StringBuilder and appends the text of text-leaf, comment and raw-data nodes, ignoring other
 * nodes. removeListener treats it as a TwoArgFunction and unregisters it from SnapshotRegistry, so
 * calling a method whose cast does not fit the target throws ClassCastException.
 */
package unnamed;

import java.util.ArrayList;

public final class NodeTextVisitor implements StatusListener {
    public final Object target;

    public NodeTextVisitor(Object target) {
        this.target = target;
    }

    @Override
    public void onStatusUpdated(MarkupNode node, int type) {
        StringBuilder sb = (StringBuilder) this.target;
        if (node instanceof TextLeafNode) {
            sb.append(((TextLeafNode) node).getText());
        } else if (node instanceof CommentNode) {
            sb.append(((CommentNode) node).getText());
        } else if (node instanceof RawDataNode) {
            sb.append(((RawDataNode) node).getText());
        }
    }

    public void removeListener() {
        TwoArgFunction listener = (TwoArgFunction) this.target;
        synchronized (SnapshotRegistry.LOCK) {
            // Builds a fresh list and swaps it in while holding the lock, so the old observers
            // list is never changed in place.
            Iterable current = SnapshotRegistry.observers;

            ArrayList result = new ArrayList(CollectionSizeKt.sizeOrDefault(current, 10));
            boolean removed = false;

            // Drops only the first entry equal to the listener.
            for (Object item : current) {
                boolean keep = true;

                if (!removed && ObjectsUtil.equal(item, listener)) {
                    removed = true;
                    keep = false;
                }

                if (keep) {
                    result.add(item);
                }
            }

            SnapshotRegistry.observers = result;
        }
    }
}
