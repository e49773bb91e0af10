/*
 * Helpers that list a semantics item's children and decide, from the layout stage, whether
 * descendants are reported in merged or unmerged form.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class SemanticsUtils {
    public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];

    /**
     * The merge decision is made once for the parent node and applied to every child. Each child
     * contributes its merged item when that decision is true, and its unmerged item otherwise.
     */
    public static final ArrayList getChildren(SemanticsItem item) {
        TreeNode node = ((SemanticsItemImpl) item).getNode();
        boolean merge = SemanticsUtils.shouldMergeDescendants(node);
        List list = node.getChildList();
        ChildListView children = (ChildListView) list;
        NodeVector vector = (NodeVector) children.vector;
        // The list is pre-sized and iterated using the backing vector's size, which must match
        // what `children.get` can index.
        ArrayList arrayList = new ArrayList<>(vector.size);
        int size = vector.size;
        for (int i = 0; i < size; i++) {
            TreeNode child = (TreeNode) children.get(i);
            arrayList.add(merge ? child.mergedItem() : child.unmergedItem());
        }
        return arrayList;
    }

    public static final boolean shouldMergeDescendants(TreeNode node) {
        // Stage ordinals 1 and 3 merge, and 0 and 2 do not. Ordinal 4 inherits its parent's answer
        // recursively; for example, a node at stage 4 whose parent is at stage 1 returns true.
        switch (node.layoutState.stage.ordinal()) {
            case 0:
                return false;
            case 1:
                return true;
            case 2:
                return false;
            case 3:
                return true;
            case 4:
                TreeNode parent = node.getParent();
                if (parent != null) {
                    return SemanticsUtils.shouldMergeDescendants(parent);
                }
                // A stage-4 node without a parent is reported as a failure, and false is returned
                // if that report does not throw.
                ErrorLog.fail("no parent for idle node");
                return false;
            default:
                ErrorLog.noWhenBranch();
                return false;
        }
    }
}
