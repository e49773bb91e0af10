/*
 * Modifier element that carries a minimum-size spec. It creates a MinSizeNode and, on each bind,
 * pushes the spec to that node after resolving it against the node's layout direction. Equality
 * and hashing depend only on the spec, so two elements with equal specs count as the same.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

final class MinSizeModifierElement extends BaseStateHolder {

    public final StyleSpec minSize;

    public MinSizeModifierElement(StyleSpec minSize) {
        this.minSize = minSize;
    }

    /**
     * Проверяет на равенство по значению
     */
    @Override
    public final boolean equals(Object obj) {

        if (this == obj) {
            return true;
        } else {
            if (!(obj instanceof MinSizeModifierElement)) {
                return false;
            } else {
                StyleSpec other = ((MinSizeModifierElement) obj).minSize;
                return ObjectsUtil.areEqual(this.minSize, other);
            }
        }

    }

    @Override
    public final ModifierNode createState() {
        return new MinSizeNode(this.minSize);
    }
    /**
     * The node is updated with the resolved size and the current threshold value before the state
     * check, so a missing minSizeState throws only after that update has already happened. Once
     * the state has been given the size, the node is invalidated.
     */
    @Override
    public final void bindState(ModifierNode node) {
        MinSizeNode minSizeNode = (MinSizeNode) node;
        LayoutDirection direction = NodeUtils.requireLayoutNode(minSizeNode).layoutDirection;
        StyleSpec size = Lookup.resolve(this.minSize, direction);
        minSizeNode.update(size, (ThresholdValue) PreferenceLookup.currentValueOf(minSizeNode, ThresholdKey.THRESHOLD));
        MinSizeState state = minSizeNode.minSizeState;
        if (state != null) {
            MinSizeState.copyWith(state, null, null, size, 23);
            Invalidator.invalidate(minSizeNode);
        } else {
            throw Hash.illegalState("Min size state is not set.");
        }
    }

    /**
     * Хеш расчитывается на основании данных
     */
    @Override
    public final int hashCode() {
        // Uses only minSize, which matches equals.
        return this.minSize.hashCode();
    }

}
