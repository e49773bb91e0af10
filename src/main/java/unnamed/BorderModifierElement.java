/*
 * Describes a border by width, brush and shape, creating a BorderNode that holds the same three
 * values and later pushing new values into an existing node. bindState compares field by field and
 * invalidates the node's draw cache only for fields that changed, so binding an equal element
 * causes no invalidation; equals and hashCode use the same three fields.
 */
package unnamed;

public final class BorderModifierElement extends BaseStateHolder {
    public final float width;
    public final StrokeBrush brush;
    public final Shape shape;

    @Override
    public final ModifierNode createState() {
        return new BorderNode(this.width, this.brush, this.shape);
    }

    /**
     * A shape change also calls NodeInvalidator.invalidateDraw on the node itself, beyond the
     * draw-cache invalidation that width and brush changes trigger.
     */
    @Override
    public final void bindState(ModifierNode state) {
        BorderNode view = (BorderNode) state;
        float toWidth = view.width;
        DrawCacheNode node = view.drawCache;
        float borderWidth = this.width;
        if (!ComparisonUtils.floatsEqual(toWidth, borderWidth)) {
            view.width = borderWidth;
            node.invalidateDrawCache();
        }

        StrokeBrush toBrush = view.brush;
        if (!NullSafeEquals.areEqual(toBrush, this.brush)) {
            view.brush = this.brush;
            node.invalidateDrawCache();
        }

        Shape toShape = view.shape;
        if (NullSafeEquals.areEqual(toShape, this.shape)) return;

        view.shape = this.shape;
        node.invalidateDrawCache();
        NodeInvalidator.invalidateDraw(view);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof BorderModifierElement)) return false;

        BorderModifierElement that = (BorderModifierElement) other;
        if (!ComparisonUtils.floatsEqual(this.width, that.width)) return false;
        if (!this.brush.equals(that.brush)) return false;
        if (!NullSafeEquals.areEqual(this.shape, that.shape)) return false;

        return true;
    }

    @Override
    public final String toString() {
        return "BorderModifierNodeElement(width=" + ComparisonUtils.format(this.width) + ", brush=" + this.brush + ", shape=" + this.shape + ')';
    }

    /**
     * Uses the 31-multiplier chain: with width hash w, brush hash b and shape hash s the result is
     * 31 * (31 * w + b) + s.
     */
    @Override
    public final int hashCode() {
        int m = Float.hashCode(this.width) * 31;
        int hash = 31 * (m + this.brush.hashCode());
        return hash + this.shape.hashCode();
    }

    public BorderModifierElement(float width, StrokeBrush brush, Shape shape) {
        this.width = width;
        this.brush = brush;
        this.shape = shape;
    }
}
