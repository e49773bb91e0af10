/*
 * Describes a style, a flag and an order for a FontResolutionState node. createState makes a new
 * node seeded from these fields, and bindState pushes them onto an existing node. equals and
 * hashCode use the same three fields that bindState compares.
 */
package unnamed;

final class LayoutModifierElement extends BaseStateHolder {
    public final StyleSpec source;
    public final byte flag;
    public final int order;

    public LayoutModifierElement(StyleSpec source, int flag, int order) {
        this.source = source;
        // Only the low eight bits are kept, so a flag of 257 is stored as 1.
        this.flag = (byte) flag;
        this.order = order;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return other instanceof LayoutModifierElement
                    && ObjectsUtil.areEqual(this.source, ((LayoutModifierElement) other).source)
                    && this.flag == ((LayoutModifierElement) other).flag
                    && this.order == ((LayoutModifierElement) other).order;
        }
        return true;
    }

    @Override
    public final ModifierNode createState() {
        FontResolutionState fontResolutionState = new FontResolutionState();
        fontResolutionState.style = this.source;
        fontResolutionState.flag = this.flag;
        fontResolutionState.order = this.order;
        fontResolutionState.cachedWidth = -1;
        fontResolutionState.cachedHeight = -1;
        return fontResolutionState;
    }

    @Override
    public final void bindState(ModifierNode modifierNode) {
        FontResolutionState fontResolutionState = (FontResolutionState) modifierNode;
        StyleSpec current = fontResolutionState.style;
        StyleSpec element = this.source;
        // Updating only when a value changed avoids resolving the style again and invalidating the
        // node when it is rebound with the same values.
        if (!ObjectsUtil.areEqual(current, element)
                || fontResolutionState.flag != this.flag
                || fontResolutionState.order != this.order) {
            fontResolutionState.style = element;
            fontResolutionState.flag = this.flag;
            fontResolutionState.order = this.order;
            // The resolved style depends on both the new StyleSpec and the direction of the node's
            // owner.
            fontResolutionState.resolvedStyle = Lookup.resolve(element, NodeUtils.ownerOf(fontResolutionState).direction);
            fontResolutionState.dirty = true;
            Invalidator.invalidate(fontResolutionState);
        }
    }

    @Override
    public final int hashCode() {
        // Equivalent to (source.hashCode() * 31 + flag) * 31 + order.
        return this.order + ((this.flag + (this.source.hashCode() * 31)) * 31);
    }
}
