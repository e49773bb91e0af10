/*
 * Holds gesture children, dispatches each event to all of them and prunes those with no pending
 * work.
 */
package unnamed;

public class GestureHandlerList {
    public final ChildList children = new ChildList(new GestureChild[16]);
    public final PendingQueue pending = new PendingQueue(10);

    public boolean dispatchToChildren(GestureEvent event, GestureState state, ModuleDependencies dependencies, boolean flag) {
        ChildList children = this.children;
        Object[] elements = children.elements;
        int size = children.size;
        boolean handled = false;
        for (int i = 0; i < size; i++) {
            GestureChild child = (GestureChild) elements[i];
            // handle runs before the ||, so every child sees the event even after an earlier one
            // handled it; the result is true if any child did.
            if (child.handle(event, state, dependencies, flag) || handled) {
                handled = true;
            }
        }
        return handled;
    }

    public void removeDetached(ModuleDependencies dependencies) {
        ChildList children = this.children;
        // Walking backwards keeps removeAt from shifting children not yet visited. Children whose
        // pendingCount is 0 are removed.
        for (int i = children.size - 1; -1 < i; i--) {
            GestureChild child = (GestureChild) children.elements[i];
            if (child.state.pendingCount == 0) {
                children.removeAt(i);
            }
        }
    }
}
