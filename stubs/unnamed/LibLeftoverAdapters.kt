// Adapters and stand-ins for the names that a few renamed copies of Compose, AndroidX and kotlin
// internals (VisibleRangeState, ...) use and no other file holds; they hand on to the real
// libraries where one does the work. The app never drives these copies.
package unnamed

import androidx.compose.material3.SelectableChipColors
import androidx.compose.material3.SelectableChipElevation
import androidx.compose.ui.unit.LayoutDirection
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

/** foundation's InsetsValues: left, top, right, bottom, compared by value. */
data class InsetsValues(@JvmField val left: Int, @JvmField val top: Int, @JvmField val right: Int, @JvmField val bottom: Int)

/** material3's MenuPosition.Horizontal: the menu's x from the anchor's bounds (AnchorAlignmentOffsetHorizontal). */
interface MenuPositionHorizontal {
    fun a(anchorBounds: IntBounds, windowSize: Long, menuWidth: Int, layoutDirection: LayoutDirection): Int
}

/** Compose's PopupPositionProvider: a = calculatePosition(anchorBounds, windowSize, layoutDirection, popupContentSize). */
interface dm2 {
    fun a(anchorBounds: IntBounds, windowSize: Long, layoutDirection: LayoutDirection, popupContentSize: Long): Long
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
    @JvmStatic fun b(selected: Boolean, onClick: Function0Adapter, label: ComposableLambdaHolder, modifier: ModifierAdapter?, enabled: Boolean, shape: ShapeAdapter?, colors: SelectableChipColors?,
                     elevation: SelectableChipElevation?, border: gt?, source: MutableInteractionSourceAdapter?, composer: ComposerAdapter, changed: Int, changed1: Int, defaults: Int) = emit(composer) {
        androidx.compose.material3.FilterChip(selected, { onClick.invoke() }, { label.invoke(ComposerAdapter.wrap(androidx.compose.runtime.currentComposer), 0) },
            ModifierRef.unwrap(modifier), defaults and 16 != 0 || enabled,
            shape = if (defaults and 32 != 0 || shape == null) androidx.compose.material3.FilterChipDefaults.shape else shape,
            interactionSource = source)
    }
}

/** foundation's BorderStroke (a chip's border); FilterChipAdapter.b reads none. */
class gt
