/*
 * Bridges focus changes in a view tree to the platform autofill manager for one host view. The
 * constructor marks the view important for autofill and captures its AutofillId. When focus moves
 * between children, onChildFocusChanged reports an exit for the old autofillable node and an entry
 * for the new one. The entry carries the node's bounds as the shared BoundsTree holds them at that
 * moment.
 */
package unnamed;

import android.graphics.Rect;
import android.view.autofill.AutofillId;

public final class AutofillViewTracker extends ViewTrackerBase implements ViewListener {
    public boolean isAttached;
    public final ResetHolder rootView;
    public final LayoutInfo layoutInfo;
    public final AutofillView view;
    public final BoundsTree boundsTree;
    public final String sessionId;
    public final Rect visibleRect;
    public final AutofillId autofillId;
    public final EventQueue eventQueue;

    public AutofillViewTracker(ResetHolder rootView, LayoutInfo layoutInfo, AutofillView view, BoundsTree boundsTree, String sessionId) {
        this.rootView = rootView;
        this.layoutInfo = layoutInfo;
        this.view = view;
        this.boundsTree = boundsTree;
        this.sessionId = sessionId;
        this.visibleRect = new Rect();
        // Marks the view as important for autofill (View.IMPORTANT_FOR_AUTOFILL_YES) before its
        // AutofillId is read.
        view.setImportantForAutofill(1);
        AutofillId autofillId = view.getAutofillId();
        // Construction throws when the view has no AutofillId, so autofillId is non-null for every
        // instance.
        if (autofillId == null) {
            throw StringBuilderUtil.newIllegalState("Required value was null.");
        }
        this.autofillId = autofillId;
        this.eventQueue = new EventQueue();
    }

    /**
     * Both halves run independently, so a single focus move can report an exit for the old child
     * and an entry for the new one.
     */
    @Override
    public final void onChildFocusChanged(FocusNode oldChild, FocusNode newChild) {
        AutofillView view = this.view;
        ResetHolder rootView = this.rootView;
        // An exit is reported only when the old child maps to a node whose info marks it
        // autofillable; the node id serves as the virtual view id.
        if (oldChild != null) {
            ViewNode node = NodeUtils.findNode(oldChild);
            if (node != null) {
                NodeInfo info = node.getInfo();
                if (info != null && AutofillUtils.isAutofillable(info)) {
                    int viewId = node.id;
                    rootView.getManager().notifyViewExited(view, viewId);
                }
            }
        }
        if (newChild != null) {
            ViewNode node = NodeUtils.findNode(newChild);
            if (node != null) {
                NodeInfo info = node.getInfo();
                if (info != null && AutofillUtils.isAutofillable(info)) {
                    int viewId = node.id;
                    BoundsTree boundsTree = this.boundsTree;
                    ViewNode node2 = (ViewNode) boundsTree.nodes.get(viewId);
                    // An entry is reported only when the bounds tree has a node for this id whose
                    // visibility is not -4; otherwise the new child gets no entry event.
                    if (node2 != null && node2.visibility != -4) {
                        ListHolder list = boundsTree.list;
                        int index = boundsTree.indexOf(node2);
                        // Bounds are packed as two longs: left/top and right/bottom
                        long[] values = (long[]) list.values;
                        long topLeft = values[index];
                        long bottomRight = values[index + 1];
                        // High 32 bits hold x and low 32 bits hold y: topLeft = (10L << 32) | 20
                        // gives left 10 and top 20, since the int cast keeps only the low half.
                        Rect rect = new Rect((int) (topLeft >> 32), (int) topLeft, (int) (bottomRight >> 32), (int) bottomRight);
                        rootView.getManager().notifyViewEntered(view, viewId, rect);
                    }
                }
            }
        }
    }
}
