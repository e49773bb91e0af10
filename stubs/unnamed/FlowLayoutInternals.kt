// Stand-ins and adapters: the Compose foundation-layout and material3 internals that the first
// commit's renamed copies of those libraries use (PercentConstants and TokenResolver = material3's
// default shapes and ShapeKeyTokens -> Shape; PaddingDefaults = rememberColumnMeasurePolicy;
// FlowRowMeasurePolicy = FlowRow's measure policy; AdaptiveLayoutNode = the scroll node), under the
// names those copies use. Nothing in the app drives these copies (it runs the real libraries);
// where a real class fits, the name holds it as `real`, otherwise each stand-in has exactly the
// members the copies call. None is a working copy of the library.
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("ClassName", "unused", "UNUSED_PARAMETER", "PropertyName", "UNCHECKED_CAST")

package unnamed

import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.material3.Shapes
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.ScrollAxisRange
import androidx.compose.ui.unit.Constraints

// ---- material3 shapes (PercentConstants, TokenResolver) ------------------------------------------

/** A default shape of material3 (a RoundedCornerShape), as PercentConstants holds it. */
class ArrangementStrategy(@JvmField val real: CornerBasedShape)

/** A corner size (foundation's CornerSize). */
open class Spacing(@JvmField val real: CornerSize)

/** The zero corner size. */
object DefaultArrangement : Spacing(ZeroCornerSize)

/** A CornerBasedShape; create = copy$default (a null corner with its mask bit set keeps the shape's). */
class ArrangementSpec(@JvmField val real: CornerBasedShape) : LayoutSpec() {
    companion object {
        @JvmStatic fun create(spec: ArrangementSpec, topStart: Spacing?, topEnd: Spacing?, bottomEnd: Spacing?, bottomStart: Spacing?, mask: Int) =
            ArrangementSpec(spec.real.copy(topStart?.real ?: spec.real.topStart, topEnd?.real ?: spec.real.topEnd,
                bottomEnd?.real ?: spec.real.bottomEnd, bottomStart?.real ?: spec.real.bottomStart))
    }
}

/** CircleShape (ShapeKeyTokens.CornerFull). */
object NoOpSpec : LayoutSpec() {
    @JvmField val real: Shape = CircleShape
}

/** RectangleShape (ShapeKeyTokens.CornerNone). */
object NoneSpec : LayoutSpec() {
    @JvmField val real: Shape = RectangleShape
}

/** material3 Shapes under the names TokenResolver reads. */
class TokenValues(@JvmField val real: Shapes) {
    @JvmField val primaryStart = ArrangementSpec(real.extraExtraLarge)
    @JvmField val primaryCenter = ArrangementSpec(real.extraLarge)
    @JvmField val primaryEnd = ArrangementSpec(real.extraLargeIncreased)
    @JvmField val secondaryStart = ArrangementSpec(real.extraSmall)
    @JvmField val secondaryCenter = ArrangementSpec(real.medium)
    @JvmField val secondaryEnd = ArrangementSpec(real.small)
    @JvmField val spaceAround = ArrangementSpec(real.large)
    @JvmField val spaceEvenly = ArrangementSpec(real.largeIncreased)
}

/** ShapeKeyTokens (TokenResolver switches on its ordinal). */
enum class TokenType

/** LocalShapes' default: material3's default Shapes. */
class DefaultResolver(kind: Byte) : () -> TokenValues {
    override fun invoke() = TokenValues(Shapes())
}

/** LocalShapes: consumed through the composer, it reads the theme's shapes. */
class ResolverKey(defaultValue: () -> TokenValues, kind: Byte) : ThemePart({ TokenValues(it.shapes) })

// ---- column and flow row (PaddingDefaults, FlowRowMeasurePolicy) ---------------------------------

/** Arrangement.Vertical as the copies type it (VerticalArrangement holds the real one). */
interface ModifierKey

/** Alignment.Horizontal as PaddingDefaults types it (AlignmentStrategy, HorizontalBias). */
interface ColorToken

/** The column measure policy that rememberColumnMeasurePolicy keeps (foundation-layout keeps it internal). */
class PaddingSpec(@JvmField val verticalArrangement: ModifierKey, @JvmField val horizontalAlignment: ColorToken)

/** The composer's empty slot (Composer.Empty), as rememberedValue gives it. */
object EmptyComposerKeys {
    @JvmField val EMPTY: Any = AppDefaults.DEFAULT_ENTRY
}

/** Placeable: its size (measuredWidth/measuredHeight read the same size; PlaceableR8 is one). */
abstract class PlacedItem {
    @JvmField var width: Int = 0
    @JvmField var height: Int = 0
    fun measuredWidth(): Int = width
    fun measuredHeight(): Int = height
}

/** LayoutModifierNode under its readable names (SizeModifier): measure and the four intrinsic sizes. */
interface MeasuringNode {
    fun measure(measure: MeasureContext, measurable: MeasurableR8, constraints: Long): MeasureOutcome
    fun minIntrinsicWidth(scope: LookaheadLayoutNode, measurable: MeasurableR8, height: Int): Int
    fun maxIntrinsicWidth(scope: LookaheadLayoutNode, measurable: MeasurableR8, height: Int): Int
    fun minIntrinsicHeight(scope: LookaheadLayoutNode, measurable: MeasurableR8, width: Int): Int
    fun maxIntrinsicHeight(scope: LookaheadLayoutNode, measurable: MeasurableR8, width: Int): Int
}

/** A measured child's placement block (kind 13: placed at the origin). */
class PlacementLambda(@JvmField val placeable: PlacedItem, @JvmField val kind: Byte)

/** MeasureScope.layout's result under the copies' type: the size, alignment lines and placement block. */
class LaidOut(@JvmField val width: Int, @JvmField val height: Int, alignmentLines: Map<*, *>, @JvmField val placement: Any) :
    MeasureOutcome(LayoutSpec(), alignmentLines, LayoutConstraintsInfo())

/** Constraints(minWidth, maxWidth, minHeight, maxHeight) as packed bits. */
object ConstraintBuilder {
    @JvmStatic fun build(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long =
        ComposeInternals.constraints(minWidth, maxWidth, minHeight, maxHeight)
}

/** Constraints.fitPrioritizingWidth as packed bits. */
object ConstraintHelper {
    @JvmStatic fun create(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long =
        Constraints.fitPrioritizingWidth(minWidth, maxWidth, minHeight, maxHeight).let {
            ComposeInternals.constraints(it.minWidth, it.maxWidth, it.minHeight, it.maxHeight)
        }
}

/** No alignment lines. */
object EmptyLineMap {
    @JvmField val instance: Map<Any?, Any?> = EmptyLinesMap.INSTANCE
}

/** Arrangement.Horizontal: arrange in a measure scope (a Density). */
open class RowArrangement(@JvmField val real: Arrangement.Horizontal) {
    fun arrange(scope: MeasureContext, totalSize: Int, sizes: IntArray, layoutDirection: androidx.compose.ui.unit.LayoutDirection, outPositions: IntArray) =
        with(real) { scope.real.arrange(totalSize, sizes, layoutDirection, outPositions) }
}

/** FlowLineMeasurePolicy (internal): the row/column policy of a flow layout. */
interface LineMeasurePolicy {
    fun arrangeMainAxis(mainAxisLayoutSize: Int, childSizes: IntArray, positions: IntArray, scope: MeasureContext)
    fun makeConstraints(mainMin: Int, mainMax: Int, crossMax: Int, prioritize: Boolean): Long
    fun mainSize(placeable: PlacedItem): Int
    fun crossSize(placeable: PlacedItem): Int
    fun placeChildren(placeables: Array<PlacedItem>, scope: MeasureContext, positions: IntArray, width: Int, height: Int,
        crossOffsets: IntArray, lineIndex: Int, startIndex: Int, endIndex: Int): MeasureOutcome
}

/** FlowRowOverflow as the policy holds it (compared and hashed only). */
class FlowOverflow

/** LayoutOrientation (internal). */
class LayoutMode

object LayoutModes {
    @JvmField val defaultMode = LayoutMode()
}

/** A flow line's placement block (places a line's items; kept as given). */
class FlowPlacement(@JvmField val crossOffsets: IntArray, @JvmField val lineIndex: Int, @JvmField val startIndex: Int, @JvmField val endIndex: Int,
    @JvmField val placeables: Array<PlacedItem>, @JvmField val policy: FlowRowMeasurePolicy, @JvmField val height: Int,
    @JvmField val layoutDirection: LayoutDirection, @JvmField val positions: IntArray)

/** FlowLayoutBuildingBlocks' wrap info: whether the item ends its line, and whether it ends the layout. */
class LineCheck(@JvmField val endsLine: Boolean, @JvmField val stops: Boolean)

/**
 * FlowLayoutBuildingBlocks (internal): checkLine ends the line when the next item's main size
 * (the high half of the packed sizes) no longer fits, and stops after the last item; no item or
 * line limit (both Integer.MAX_VALUE) and no overflow indicator, so commitLine records nothing.
 */
class FlowLineHelper(overflow: FlowOverflow, constraints: Long, mainAxisSpacing: Int, crossAxisSpacing: Int) {
    fun checkLine(hasNext: Boolean, itemsInLine: Int, remaining: Long, nextSize: PackedIntPair?, lineIndex: Int, crossOffset: Int,
        lineCrossSize: Int, isLastInLine: Boolean, isLastInContainer: Boolean): LineCheck =
        if (nextSize == null) LineCheck(true, true) else LineCheck((remaining shr 32) < (nextSize.bits shr 32), false)

    fun commitLine(check: LineCheck, hasNext: Boolean, lineIndex: Int, crossOffset: Int, remainingMain: Int, itemsInLine: Int) {}
}

// ---- the scroll node (AdaptiveLayoutNode) ---------------------------------------------------------

/** MutableIntState: g = intValue, h = set intValue. */
class hg2(@JvmField val real: MutableIntState) {
    fun g(): Int = real.intValue
    fun h(value: Int) {
        real.intValue = value
    }
}

/**
 * ScrollState's states as the scroll node writes them: width = maxValue, height = value (kept at
 * most maxValue), min = the viewport size, max = the content size, indicator = whether a scroll
 * is in progress.
 */
class SizeState {
    @JvmField val width = hg2(mutableIntStateOf(0))
    @JvmField val height = hg2(mutableIntStateOf(0))
    @JvmField val min = hg2(mutableIntStateOf(0))
    @JvmField val max = hg2(mutableIntStateOf(Int.MAX_VALUE))
    @JvmField val indicator: MutableState<Boolean> = mutableStateOf(false)
}

/** checkScrollableContainerConstraints: a scrollable axis can't be measured with an infinite maximum. */
object ConstraintsUtil {
    @JvmStatic fun checkOrientation(constraints: Long, orientation: Orientation2) {
        val max = if (orientation == Orientation2.Vertical) Constraints(constraints).maxHeight else Constraints(constraints).maxWidth
        check(max != Constraints.Infinity) { "${orientation.name} scrollable component was measured with an infinity maximum constraint" }
    }
}

/** Packed Constraints: the maxima and copy with R8's default mask (bit 1 minWidth ... bit 8 maxHeight keep theirs). */
object SizeConstraints {
    @JvmStatic fun maxWidth(constraints: Long): Int = Constraints(constraints).maxWidth
    @JvmStatic fun maxHeight(constraints: Long): Int = Constraints(constraints).maxHeight
    @JvmStatic fun create(constraints: Long, minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int, mask: Int): Long =
        Constraints(constraints).let {
            ComposeInternals.constraints(if (mask and 1 != 0) it.minWidth else minWidth, if (mask and 2 != 0) it.maxWidth else maxWidth,
                if (mask and 4 != 0) it.minHeight else minHeight, if (mask and 8 != 0) it.maxHeight else maxHeight)
        }
}

/** A Snapshot, its read observer as an EventSink (see SnapshotObservation.java). */
class SnapshotHandle(@JvmField val real: Snapshot) {
    fun getReadObserver(): EventSink? = SnapshotObservation.readObserver(real)?.let { observer ->
        object : EventSink {
            override fun select(p1: Any?): Any? = observer(p1!!)
        }
    }
}

/** The scroll node's placement block: the child placed back by the scroll value (kind 2). */
class SizeUpdateAction(@JvmField val node: AdaptiveLayoutNode, @JvmField val overflow: Int, placeable: PlaceableR8, kind: Byte) : PlaceableLambda(placeable, kind)

/** The semantics properties' delegated references (12 = horizontalScrollAxisRange, 13 = verticalScrollAxisRange). */
object FrameSemantics {
    @JvmField val properties: Array<kotlin.reflect.KProperty<*>?> = arrayOfNulls(14)

    /** The receiver's null check (Kotlin's parameter check makes it). */
    @JvmStatic fun check(receiver: FrameEvent) {}
}

/** ScrollAxisRange(value, maxValue). */
class ToggleListener(value: ToggleHandler, maxValue: ToggleHandler) {
    @JvmField val real = ScrollAxisRange(value, maxValue)
}

/** The axis range's lambdas: kind 0 = the scroll value, kind 1 = its maximum. */
class ToggleHandler(@JvmField val node: AdaptiveLayoutNode, @JvmField val kind: Byte) : () -> Float {
    override fun invoke(): Float = (if (kind.toInt() == 0) node.state.height else node.state.width).g().toFloat()
}

// ---- the lookahead measure node (IntrinsicMeasurer) ------------------------------------------------

/** A node coordinator: its layout node and its lookahead delegate. */
abstract class CoordinatorNode(layoutNode: LayoutNodeHandle) : LayoutRequest(layoutNode) {
    @JvmField var lookaheadDelegate: AlignmentPlacement? = null
}

/** A lookahead delegate while its children are placed to read alignment lines. */
class AlignmentPlacement {
    @JvmField var placingForAlignment: Boolean = false
}

/** AlignmentLine (sealed in Compose) as a key of the alignment maps. */
class AlignmentKey

/** A node's alignment lines: whether they were read while measuring or laying out, and their values. */
open class AlignmentTracker {
    @JvmField var dirty: Boolean = false
    @JvmField var usedDuringMeasure: Boolean = false
    @JvmField var usedDuringLayout: Boolean = false
    @JvmField val lineValues: MutableMap<AlignmentKey, Int> = HashMap()
}

/** LayoutNode.UsageByParent. */
enum class ParentUsage { InMeasureBlock, InLayoutBlock, NotUsed }

/** MeasurePolicy: measure and the four intrinsic sizes. */
interface MeasureRules {
    fun measure(scope: LookaheadMeasureNode, measurables: List<Any?>, constraints: Long): MeasureOutcome
    fun minIntrinsicWidth(scope: CoordinatorNode?, measurables: List<Any?>, height: Int): Int
    fun minIntrinsicHeight(scope: CoordinatorNode?, measurables: List<Any?>, width: Int): Int
    fun maxIntrinsicWidth(scope: CoordinatorNode?, measurables: List<Any?>, height: Int): Int
    fun maxIntrinsicHeight(scope: CoordinatorNode?, measurables: List<Any?>, width: Int): Int
}

/** IntrinsicsPolicy: its layout node (primary) and measure policy. */
class SlotPair(@JvmField val primary: Any?, private val rules: MeasureRules) {
    fun policy(): MeasureRules = rules
}

/** A cache of alignment line values (put(value, line)). */
class AlignmentCache {
    private val values = HashMap<AlignmentKey, Int>()

    fun put(value: Int, line: AlignmentKey) {
        values[line] = value
    }
}

/** LookaheadDelegate: its coordinator, constraints, measure result and cached alignment lines. */
abstract class LookaheadMeasureNode(@JvmField val coordinator: CoordinatorNode) : PlacedItem() {
    @JvmField val cachedAlignments = AlignmentCache()
    @JvmField var constraints: Long = 0
    @JvmField var measureResult: MeasureOutcome? = null

    fun setConstraints(constraints: Long) {
        this.constraints = constraints
    }

    fun applyMeasureResult(result: MeasureOutcome) {
        measureResult = result
        if (result is LaidOut) {
            width = result.width
            height = result.height
        }
    }

    abstract fun applyLayout()
    abstract fun minIntrinsicWidth(size: Int): Int
    abstract fun minIntrinsicHeight(size: Int): Int
    abstract fun maxIntrinsicWidth(size: Int): Int
    abstract fun maxIntrinsicHeight(size: Int): Int
    abstract fun measure(constraints: Long): PlacedItem
    abstract fun computeAlignmentLine(alignmentLine: AlignmentKey): Int
}
