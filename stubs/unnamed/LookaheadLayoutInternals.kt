// Stand-ins: the Compose UI layout internals under the readable names that the first commit's copy of
// LookaheadCapablePlaceable (LookaheadLayoutNode, LookaheadLayout, and its placement scope
// DelegatingDensityScope) uses: the placeable base, the layout node and its coordinator, rulers and
// their tables, measure results. Compose keeps them internal; the app runs the real Compose, and no
// job drives this copy, so each class here has only the members the copy uses and is no working copy
// of the library. Snapshot observation hands on to the real SnapshotStateObserver, the layout
// direction is the real one.
@file:Suppress("unused", "UNUSED_PARAMETER")

package unnamed

import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.unit.LayoutDirection

// ---------- packed offsets and sizes (two ints, or two floats, in one long) ----------

private fun packInts(x: Int, y: Int): Long = (x.toLong() shl 32) or (y.toLong() and 0xFFFFFFFFL)

/** Offset.round: each float coordinate rounded to an int. */
object Offsets {
    @JvmStatic fun round(offset: Long): Long =
        packInts(Math.round(Float.fromBits((offset ushr 32).toInt())), Math.round(Float.fromBits(offset.toInt())))
}

object IntOffsets {
    @JvmStatic fun equal(a: Long, b: Long): Boolean = a == b
}

object IntSizes {
    @JvmStatic fun equal(a: Long, b: Long): Boolean = a == b
}

/** IntOffset equals and plus. */
object PositionUtils {
    @JvmStatic fun equal(a: Long, b: Long): Boolean = a == b

    @JvmStatic fun add(a: Long, b: Long): Long = packInts((a shr 32).toInt() + (b shr 32).toInt(), a.toInt() + b.toInt())
}

// ---------- rulers ----------

/** A ruler (JsonDescriber reads one too). */
open class Ruler

/** A ruler as a placement scope reads it: its own calculation, and its value moved between coordinates. */
abstract class AlignmentRuler : Ruler() {
    @JvmField var calculation: TwoArgFunction? = null

    abstract fun transform(value: Float, from: Coordinates, to: Coordinates): Float
}

/** A vertical alignment line. */
open class VerticalLine : AlignmentLine()

/** The ruler values a placeable provides: keys and values side by side. */
class ArrayPair {
    @JvmField var keys: Array<Ruler?> = arrayOfNulls(0)
    @JvmField var values: FloatArray = FloatArray(0)
}

/** The ruler entries of a measure pass: keys, values and states (3 = changed, 2 = stale), and the sets the pass fills. */
class RulerValueTable : vi {
    @JvmField var size: Int = 0
    @JvmField var keys: Array<Ruler?> = arrayOfNulls(0)
    @JvmField var values: FloatArray = FloatArray(0)
    @JvmField var states: ByteArray = ByteArray(0)
    @JvmField val affectedOwners = OpenHashSet()
    @JvmField val changedKeys = OpenHashSet()

    fun invalidate(ruler: Ruler) {
        val index = keys.indexOf(ruler)
        if (index in 0 until size) states[index] = 3
    }

    override fun d(ruler: Ruler) = invalidate(ruler)
}

/** The reader of a ruler that a placeable records while it is observed. */
class RulerReadTracker(@JvmField var node: LayoutTreeNode, @JvmField val owner: LookaheadLayoutNode, @JvmField val line: AlignmentRuler)

/** The size and offset a ruler was last read at. */
class TrackedState(@JvmField val owner: LookaheadLayoutNode) {
    @JvmField var used: Boolean = false
    @JvmField var offset: Long = 0
    @JvmField var size: Long = 0
}

// ---------- collections (like OpenHashMap: the scanned arrays stay empty) ----------

class OpenHashSet {
    @JvmField var elements: Array<Any?> = arrayOfNulls(0)
    @JvmField var metadata: LongArray = LongArray(0)
    private val items = LinkedHashSet<Any?>()

    fun add(element: Any?): Boolean = items.add(element)
    fun addAll(other: OpenHashSet): Boolean = items.addAll(other.items)
    fun isEmpty(): Boolean = items.isEmpty()
    fun removeElementAt(index: Int) {}
    fun clear() = items.clear()
}

class KeyedMap {
    private val entries = HashMap<Any?, Any?>()

    fun get(key: Any?): Any? = entries[key]
    fun put(key: Any?, value: Any?): Any? = entries.put(key, value)
}

object MapConstants {
    @JvmField val EMPTY_METADATA = longArrayOf(-9187201950435737345L)
}

/** A weak reference to a layout node that reads a ruler. */
class NodeReference(node: LayoutTreeNode) : java.lang.ref.WeakReference<LayoutTreeNode>(node)

// ---------- the layout node, its coordinators and its owner ----------

/** A layout node (LayoutNodeAdapter): its owner, direction, state and passes. */
abstract class LayoutTreeNode : LayoutNodeAdapter() {
    @JvmField var owner: NodeOwner? = null
    @JvmField var layoutDirection: LayoutDirection = LayoutDirection.Ltr
    @JvmField val layoutDelegate = NodeLayoutDelegate()

    abstract fun isAttached(): Boolean
    abstract fun requestRemeasure(forceRequest: Boolean)
    abstract fun requestLookaheadRemeasure(forceRequest: Boolean)

    // IntrinsicMeasurer's reads: the measure policy, the children, the intrinsics policy and the node chain.
    @JvmField var measurePolicy: MeasureRules? = null
    @JvmField var nodes: NodeChain? = null
    abstract fun children(): NodeList
    abstract fun lookaheadChildren(): List<Any?>
    abstract fun intrinsicsPolicy(): SlotPair
}

abstract class LayoutNodeHandle : LayoutTreeNode()

/** A layout node's layout state and pending lookahead layouts (IntrinsicMeasurer reads them from a lookahead pass). */
open class LayoutDelegateState {
    @JvmField var layoutState: LayoutState = LayoutState.Idle
    @JvmField var lookaheadLayoutPending: Boolean = false
    @JvmField var lookaheadLayoutPendingForAlignment: Boolean = false
}

/** A layout node's measure and layout state. */
class NodeLayoutDelegate : LayoutDelegateState() {
    @JvmField var lookaheadPass: LookaheadPassDelegate? = null
    @JvmField var measurePassDelegate = PassDelegate()
    @JvmField var measurePass: PassDelegate = measurePassDelegate
    @JvmField var animator: NodeAnimator? = null
}

open class PassDelegate {
    @JvmField var width: Int = 0
    @JvmField var alignmentLines: AlignmentLineTracker? = null
    @JvmField var lookahead: LookaheadPassDelegate? = null

    fun lookaheadPassDelegate(): PassDelegate? = lookahead
}

/** The lookahead pass of a layout node: its parent's usage, alignment query, state, inner coordinator and layout. */
abstract class LookaheadPassDelegate : PassDelegate() {
    @JvmField var measuredByParent: ParentUsage = ParentUsage.NotUsed
    @JvmField var inAlignmentQuery: Boolean = false
    @JvmField var delegateState: LayoutDelegateState = LayoutDelegateState()
    abstract fun innerCoordinator(): CoordinatorNode
    abstract fun layoutChildren()
    abstract fun replace()
}

/** Whether a node's alignment lines must be computed again. */
class AlignmentLineTracker : AlignmentTracker() {
    fun onAlignmentsChanged() {
        dirty = true
    }

    fun reset() {
        dirty = false
    }
}

abstract class NodeAnimator {
    @JvmField val alignmentTracker = AlignmentLineTracker()

    abstract fun invalidate()
}

/** A coordinator as a layout request walks it: its layout node and the coordinator wrapping it. */
abstract class LayoutRequest(@JvmField val layoutNode: LayoutNodeHandle) {
    @JvmField var parent: LayoutRequest? = null
}

/** A coordinator as a LookaheadLayout reads it: the wrapped and wrapping ones, its lookahead node, its density. */
abstract class NodeWrapper(layoutNode: LayoutNodeHandle) : LayoutRequest(layoutNode) {
    @JvmField var child: NodeWrapper? = null
    @JvmField var parentWrapper: NodeWrapper? = null

    abstract fun getLookaheadNode(): LookaheadLayout?
    abstract fun getDensity(): Float
    abstract fun getFontScale(): Float
    abstract fun getParentData(): Any?
}

/** LayoutCoordinates: a packed offset to root coordinates, and the packed size. */
interface Coordinates {
    fun localToRoot(offset: Long): Long
    fun getSize(): Long
}

/** A LookaheadLayout's coordinates: offsets add up the positions to the outermost lookahead layout. */
class LookaheadCoordinates(@JvmField val owner: LookaheadLayout) : Coordinates {
    override fun localToRoot(offset: Long): Long {
        var root: LookaheadLayout = owner
        while (true) root = root.getParentLayoutNode() as? LookaheadLayout ?: break
        val distance = owner.distanceTo(root, false)
        val x = Float.fromBits((offset ushr 32).toInt()) + (distance shr 32).toInt()
        val y = Float.fromBits(offset.toInt()) + distance.toInt()
        return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
    }

    override fun getSize(): Long = owner.getMeasuredSize()
}

/** SnapshotStateObserver.observeReads, for the copy's function shapes. */
class ReadObserver(@JvmField val real: SnapshotStateObserver) {
    fun observeReads(scope: Any, onChanged: (Any?) -> Any?, block: () -> Any?) =
        real.observeReads(scope, { onChanged(it) }, { block() })
}

open class SnapshotObserver(@JvmField val observer: ReadObserver)

class NodeSnapshotObserver(observer: ReadObserver) : SnapshotObserver(observer)

// ---------- the placeable and its scopes ----------

/** Placeable as LookaheadCapablePlaceable extends it: position, measured size, placement and rulers. */
abstract class PlaceableBase {
    @JvmField var position: Long = 0
    @JvmField var measured: Long = 0
    @JvmField var skipChildPlacement: Boolean = false
    @JvmField var rulersDisabled: Boolean = false
    @JvmField var rulerValues: ArrayPair? = null

    fun setMeasuredSize(size: Long) {
        measured = size
    }

    fun getMeasuredWidth(): Int = (measured shr 32).toInt()

    abstract fun alignmentPosition(alignmentLine: AlignmentLine): Int
    abstract fun replace()
    abstract fun place(position: Long, zIndex: Float, layerBlock: Mapper?)
    abstract fun getCoordinates(): Coordinates

    /** The node a ruler read is recorded for: this placeable's layout node. */
    fun getCurrentNode(): LayoutTreeNode = (this as LookaheadLayoutNode).getLayoutNode()

    fun getParent(): LookaheadLayoutNode? = (this as LookaheadLayoutNode).getParentLayoutNode()

    fun trackRulerRead(node: LayoutTreeNode, line: AlignmentRuler) = (this as LookaheadLayoutNode).attachAlignmentOwner(node, line)
}

/** MeasureScope with its layout node (an IntrinsicMeasureScope, IntrinsicMeasureScopeR8). */
interface LayoutMeasureScope : IntrinsicMeasureScopeR8 {
    fun isLookaheadPass(): Boolean
    fun layout(width: Int, height: Int, alignmentLines: Map<*, *>, rulers: EventSink?, placementBlock: EventSink): MeasureOutcome
    fun getDensity(): Float
    fun getFontScale(): Float
    fun getDensityFactor(): Float = getDensity()
    fun getLayoutDirection(): LayoutDirection

    /** Dp.roundToPx (SizeModifier's intrinsic sizes). */
    fun roundToPx(dp: Float): Int = with(androidx.compose.ui.unit.Density(getDensity(), getFontScale())) { androidx.compose.ui.unit.Dp(dp).roundToPx() }
}

/** OwnerScope. */
interface ObserverScope {
    fun isValidOwnerScope(): Boolean
}

/** MotionReferencePlacementDelegate. */
interface RulerScopeOwner {
    fun updatePendingPlacement(lookaheadRoot: Boolean)
}

interface LookaheadMeasurable {
    fun getParentData(): Any?
}

/** Placeable.PlacementScope: the parent's width, direction and density, and ruler reads. */
abstract class AbstractPlacementScope : PlacementScope() {
    open fun readAlignmentLine(line: AlignmentRuler): Float = Float.NaN
    abstract fun getFontScale(): Float
    abstract fun getParentLayoutDirection(): LayoutDirection
    abstract fun getNodeCount(): Int
    abstract fun getDensityFactor(): Float
}

object PlacementDefaults {
    @JvmField val DEFAULT = PlacementScope()
}

// ---------- measure results ----------

/** MeasureResult: size, alignment lines, and placing the children. */
abstract class MeasureResult : MeasureOutcome(null, emptyMap<Any?, Any?>(), null) {
    abstract fun getWidth(): Int
    abstract fun getHeight(): Int
    abstract fun getAlignmentLines(): Map<*, *>
    abstract fun placeChildren()
}

/** The result layout() gives: the placement block runs in the owner's placement scope. */
class SizedMeasureOutcome(
    private val width: Int,
    private val height: Int,
    private val lines: Map<*, *>,
    private val rulers: EventSink?,
    private val placementBlock: EventSink,
    private val owner: LookaheadLayoutNode,
) : MeasureResult() {
    override fun getWidth(): Int = width
    override fun getHeight(): Int = height
    override fun getAlignmentLines(): Map<*, *> = lines
    override fun getRulerBlock(): EventSink? = rulers

    override fun placeChildren() {
        placementBlock.invoke(owner.placementObserver)
    }
}

/** The observed block of a ruler measure: runs the result's ruler block. */
class MeasureObserverBlock(
    @JvmField val owner: LookaheadLayoutNode,
    @JvmField val offset: Long,
    @JvmField val size: Long,
    @JvmField val pass: ResultHolder,
) : () -> Any? {
    override fun invoke(): Any? = (pass.result as MeasureOutcome).getRulerBlock()?.invoke(owner)
}

/** The observed block of a ruler read (kind 10): runs the node's ruler action for the ruler. */
class BoundAction(
    @JvmField val action: BiAction,
    @JvmField val cursor: JobRef<*>,
    @JvmField val line: AlignmentRuler,
    @JvmField val kind: Byte,
) : () -> Any? {
    override fun invoke(): Any? = action.invoke(cursor.value, line)
}
