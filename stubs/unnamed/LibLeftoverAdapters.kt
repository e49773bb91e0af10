// Adapters and stand-ins for the names that a few renamed copies of Compose, AndroidX and kotlin
// internals (VisibleRangeState, ...) use and no other file holds; they hand on to the real
// libraries where one does the work. The app never drives these copies.
package unnamed

import androidx.compose.material3.SelectableChipColors
import androidx.compose.material3.SelectableChipElevation
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.unit.round

/** kotlin's IntRange (final, so not extendable) as VisibleRangeState's range. */
class Range(first: Int, last: Int) : ClosedRange<Int> by first..last

/** Compose's StructuralEqualityPolicy. */
object StructuralPolicy : SnapshotMutationPolicy<Any?> by structuralEqualityPolicy()

/** Compose's SnapshotStateList (final in the library) as ParcelCreator's kind 0 reads one from a Parcel. */
class ParcelValueList(items: List<Any?>) : MutableList<Any?> by items.toMutableStateList() {
    constructor() : this(emptyList())
}

/** The persistent list's builder that ParcelCreator fills. */
class ValueListBuilder : ArrayList<Any?>() {
    fun build(): List<Any?> = this
}

/** persistentListOf's factory: FACTORY.newBuilder(). */
object ValueLists {
    @JvmField val FACTORY: ValueLists = this

    fun newBuilder(): ValueListBuilder = ValueListBuilder()
}

/** foundation's BorderModifierNode (internal in the library): the fields BorderModifierElement updates. */
class BorderNode(@JvmField var width: Float, @JvmField var brush: StrokeBrush, @JvmField var shape: Shape) : ModifierNode() {
    @JvmField val drawCache = DrawCacheNode()
}

/** The border's CacheDrawModifierNode. */
class DrawCacheNode {
    fun invalidateDrawCache(): Unit = throw UnsupportedOperationException("Compose internal")
}

/** invalidateDraw of a node. */
object NodeInvalidator {
    @JvmStatic fun invalidateDraw(node: ModifierNode): Unit = throw UnsupportedOperationException("Compose internal")
}

/** foundation's WindowInsets as NamedRect (ValueInsets) implements it: a = bottom, b = top, c = right, d = left. */
interface s24 {
    fun a(density: wj0): Int
    fun b(density: wj0): Int
    fun c(density: wj0, layoutDirection: cj1): Int
    fun d(density: wj0, layoutDirection: cj1): Int
}

/** foundation's InsetsValues: left, top, right, bottom, compared by value. */
data class kd1(@JvmField val a: Int, @JvmField val b: Int, @JvmField val c: Int, @JvmField val d: Int)

/** material3's MenuPosition.Horizontal: the menu's x from the anchor's bounds (j7). */
interface sz1 {
    fun a(anchorBounds: ae1, windowSize: Long, menuWidth: Int, layoutDirection: cj1): Int
}

/** Compose's PopupPositionProvider: a = calculatePosition(anchorBounds, windowSize, layoutDirection, popupContentSize). */
interface dm2 {
    fun a(anchorBounds: ae1, windowSize: Long, layoutDirection: cj1, popupContentSize: Long): Long
}

/** A State of a packed Offset that SmoothedTimeSource reads (b = its value). */
interface OffsetState {
    fun b(): Long
}

/** Offset.round: a packed Offset to a packed IntOffset. */
object OffsetRounding {
    @JvmStatic fun c(offset: Long): Long = androidx.compose.ui.geometry.Offset(offset).round().packedValue
}

/**
 * material3's FilterChip in R8's shape (FilterChipAdapter.b): selected, onClick, label, modifier, enabled, shape,
 * colours (SelectableChipColors), elevation (SelectableChipElevation), border (gt), interaction source, the composer, two changed masks
 * and the defaults mask (bit 4: enabled, bit 5: shape). The colours, elevation and border keep the
 * library's defaults.
 */
object FilterChipAdapter {
    @JvmStatic fun b(selected: Boolean, onClick: n11, label: ComposableLambdaHolder, modifier: g22?, enabled: Boolean, shape: l73?, colors: SelectableChipColors?,
                     elevation: SelectableChipElevation?, border: gt?, source: h42?, composer: u21, changed: Int, changed1: Int, defaults: Int) = emit(composer) {
        androidx.compose.material3.FilterChip(selected, { onClick.invoke() }, { label.invoke(u21.wrap(androidx.compose.runtime.currentComposer), 0) },
            ModifierRef.unwrap(modifier), defaults and 16 != 0 || enabled,
            shape = if (defaults and 32 != 0 || shape == null) androidx.compose.material3.FilterChipDefaults.shape else shape,
            interactionSource = source)
    }
}

/** foundation's BorderStroke (a chip's border); FilterChipAdapter.b reads none. */
class gt
