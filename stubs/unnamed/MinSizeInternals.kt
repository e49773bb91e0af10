// Stand-ins: the foundation-internal node that MinSizeModifierElement (a renamed Compose copy) creates
// and updates, with only the members the element uses. Compose keeps the node internal and no job
// drives the copy; none of this is a working copy of the library.
@file:Suppress("unused")

package unnamed

/** The value of the composition local the node reads (ThresholdKey.THRESHOLD). */
interface ThresholdValue

/** The node: its text style (resolved by layout direction), the local's value, and its state. */
class MinSizeNode(@JvmField var style: StyleSpec) : ModifierNode() {
    @JvmField var threshold: ThresholdValue? = null
    @JvmField var minSizeState: MinSizeState? = null

    fun update(style: StyleSpec, threshold: ThresholdValue?) {
        this.style = style
        this.threshold = threshold
    }
}

/** The node's state; copyWith updates the style in place. */
class MinSizeState {
    @JvmField var style: StyleSpec? = null

    companion object {
        @JvmStatic fun copyWith(state: MinSizeState, first: Any?, second: Any?, style: StyleSpec?, mask: Int) {
            if (style != null) state.style = style
        }
    }
}
