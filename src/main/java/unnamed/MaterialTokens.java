/*
 * Holds design constants (a top-corner shape, a color role and three float sizes) plus a search
 * over a node's child chain for the first child whose kind set carries a given flag.
 */
package unnamed;

public abstract class MaterialTokens {
    public static final NodeShape SHAPE_CORNER_TOP = NodeShape.CornerExtraLargeTop;
    public static final NodeColor SURFACE_VARIANT_COLOR = NodeColor.OnSurfaceVariant;
    public static final float SMALL_GAP;
    public static final float LARGE_GAP;
    public static final float BORDER_WIDTH;

    static {
        SMALL_GAP = 4.0F;
        LARGE_GAP = 32.0F;
        BORDER_WIDTH = 1.0F;
    }

    /**
     * Returns null at once when the first child's aggregate kind set shows no match ahead.
     * Otherwise it walks the chain and gives up with null at the first node whose kind set has bit
     * 2, if no match comes earlier.
     */
    public static final ModifierNode findNodeWithFlag(NodeRef nodeRef, int flag) {
        ModifierNode child = ((ModifierNode) nodeRef).node.child;
        if (child != null && (child.aggregateChildKindSet & flag) != 0) {
            for (; child != null; child = child.child) {
                int kindSet = child.kindSet;
                if ((kindSet & 2) != 0) {
                    return null;
                }
                if ((kindSet & flag) != 0) {
                    return child;
                }
            }
            return null;
        }
        return null;
    }
}
