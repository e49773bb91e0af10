// Stand-ins: Compose foundation, material3, animation and navigation internals that the real
// libraries keep private (modifier nodes, tokens, coroutine owners), under the R8 or readable
// names that the first commit's renamed copies of those libraries use. The app never drives these copies (it runs the real libraries);
// each class here has exactly the members those copies use, so that they compile. None is a
// working copy of the library.
@file:Suppress("ClassName", "unused", "UNUSED_PARAMETER", "PropertyName")

package unnamed

/** The base that LayoutOwner (an oriented layout's owner) extends. */
interface LayoutBase

/** LayoutWeightNode: the weight and fill of a Row or Column child. */
class FloatFlagState : ModifierNode() {
    @JvmField var value: Float = 0f
    @JvmField var flag: Boolean = false
}

/** foundation's HoverableNode: s = its interaction source, T0 = tryEmitExit. */
class HoverableNode : ModifierNodeR8() {
    @JvmField var s: MutableInteractionSourceAdapter? = null
    fun T0() {}
}

/** A material3 chip token: b = the spacing between a chip's elements (dp). */
object ChipTokens {
    @JvmField val b: Float = 8f
}

/** The text node state whose z (the font resolution state) FontStateGuard checks. */
class FontStateNode : ModifierNodeR8() {
    @JvmField var z: Any? = null
}

/** A Row or Column child's cross-axis alignment. */
class CrossAlignment(@JvmField val alignment: Any)

/** LazyLayoutPrefetchState under the name the prefetch-state element holds. */
class PrefetchState

/** The node that the prefetch-state element creates. */
class PrefetchStateNode : ModifierNode() {
    @JvmField var prefetchState: PrefetchState? = null
}

// --- androidx.collection (ArraySetCollection, ElementIterator) -----------------------

/** An indexed collection its iterator walks: size, get (key), getAlternate (value), removeAt. */
abstract class ElementList {
    @JvmField var size: Int = 0
    abstract fun get(index: Int): Any?
    abstract fun getAlternate(index: Int): Any?
    abstract fun removeAt(index: Int): Any?
}

/** ArraySet: valueAt, indexOfValue, clear, isEmpty as its collection view calls them. */
abstract class ArraySet : ElementList() {
    abstract fun valueAt(index: Int): Any?
    abstract fun indexOfValue(value: Any?): Int
    abstract fun clear()
    fun isEmpty(): Boolean = size == 0
}

/** An array-backed list: items, size, removeAt. */
abstract class ArrayContainer {
    @JvmField var items: Array<Any?> = arrayOf()
    @JvmField var size: Int = 0
    abstract fun removeAt(index: Int): Any?
}

// --- material3 tokens ------------------------------------------------------------------------------

/** ColorSchemeKeyTokens: the two keys ProgressIndicatorTokens names. */
enum class ColorSchemeKeys { Primary, SecondaryContainer }

/** The value ProgressIndicatorTokens.a is asked about. */
interface cp2

/** The lazy-layout lambda (kind 3) whose value LazyStateHolder derives; the app never reads it. */
class SourceLambda(@JvmField val source: StateSource, @JvmField val kind: Byte) : Function0Adapter {
    override fun a(): Any? = throw UnsupportedOperationException("a lazy-layout lambda the app never runs")
}

// --- lifecycle, navigation ---------------------------------------------------------------------------

/** LiveData's observer map (SafeIterableMap). */
class SubscriberList

/** LiveData's Observer. */
interface ValueObserver : androidx.lifecycle.Observer<Any?>

/** The id of a back-stack entry's destination (f.a). */
class EntryKey(@JvmField val a: Any?)

/** NavBackStackEntry: f holds its key. */
open class NavBackStackEntryAdapter {
    @JvmField var f: EntryKey = EntryKey(null)
}

/** NavigatorState's entries by key. */
class BackStackState {
    @JvmField val entriesByKey: MutableMap<Any?, Any?> = LinkedHashMap()
}

// --- pointer input (CollectSelectionJob) --------------------------------------------------------

/** isPointerUp: the pointer with this id is absent from the event or no longer pressed. */
object PointerUpCheck {
    @JvmStatic fun f(event: androidx.compose.ui.input.pointer.PointerEvent, id: androidx.compose.ui.input.pointer.PointerId): Boolean =
        event.changes.firstOrNull { it.id == id }?.pressed != true
}

// --- MutatorMutex (GuardedRunner) -------------------------------------------------------------------

/** The priority a mutation runs at. */
interface LeaseOwner

/** A running mutation: its priority and job. */
class Lease(@JvmField val owner: LeaseOwner, @JvmField val job: kotlinx.coroutines.Job)

/** MutatorMutex: the current mutation and the lock that serialises them. */
class LeaseHolder {
    val current = java.util.concurrent.atomic.AtomicReference<Lease?>(null)
    val mutex = kotlinx.coroutines.sync.Mutex()

    /** Makes the lease current and cancels the one it replaces. */
    fun acquire(lease: Lease) {
        current.getAndSet(lease)?.job?.cancel()
    }
}

// --- scrollable (ThrottledSource, TimestampAdjustCoroutine) --------------------------------------

/** A Velocity's packed bits as the scroll copies pass it; sub and minus subtract x and y. */
class LongResult(@JvmField val packedValue: Long) {
    fun sub(other: LongResult): LongResult = LongResult(minus(packedValue, other.packedValue))

    companion object {
        @JvmStatic fun minus(a: Long, b: Long): Long {
            fun x(v: Long) = Float.fromBits((v ushr 32).toInt())
            fun y(v: Long) = Float.fromBits(v.toInt())
            return ToolConfig.pack(x(a) - x(b), y(a) - y(b))
        }
    }
}

/** NestedScrollConnection in packed Offset and Velocity bits. */
interface LongSource {
    fun onPostScroll(source: Int, consumed: Long, available: Long): Long
    suspend fun onPostFling(consumed: Long, available: Long): LongResult
}

/** ScrollableState as the scrolling logic calls it. */
interface ScrollableTarget {
    fun isScrollInProgress(): Boolean
    fun dispatchRawDelta(delta: Float): Float
}

/** The nested-scroll dispatcher: pre-fling (awaitValue) and post-fling (resumeOnSuspend). */
interface FlingDispatcher {
    suspend fun awaitValue(available: LongResult): LongResult
    suspend fun resumeOnSuspend(source: LongResult, target: LongResult): LongResult
}

/**
 * ScrollingLogic: the members the scroll connection and the fling adjust call (StepContinuation
 * holds one too); the fling's scroll scope (DelegatingFloatAnimation) reads scrollCheck (is the
 * node attached) and calls toAxis and reverseIfNeeded under other names.
 */
abstract class ScheduleState(@JvmField val scrollCheck: AnimationJob) {
    abstract val scrollable: ScrollableTarget
    abstract val isFlinging: Boolean
    abstract val provider: FlingDispatcher
    abstract fun toOffset(value: Float): Long
    abstract fun toAxis(offset: Long): Float
    abstract fun reverseIfNeeded(value: Float): Float
    abstract suspend fun fling(available: Long): LongResult
    abstract suspend fun computeOffset(available: LongResult): LongResult
    fun offsetToFloat(offset: Long): Float = toAxis(offset)
    fun reverseInput(value: Float): Float = reverseIfNeeded(value)
    fun reverseOutput(value: Float): Float = reverseIfNeeded(value)
}

// --- text field (TextFieldAction) -------------------------------------------------------------------

/** A text field's text. */
class TextFieldContent(@JvmField val text: String)

/** The state a text field controller reads its content from. */
class TextFieldSnapshot(@JvmField val content: TextFieldContent)

/** The undo history that records each edit. */
interface EditHistory {
    fun record(edit: TextEdit)
}

/** A text selection (a packed TextRange). */
class Selection(@JvmField val range: Long)

/** An edit: the selection (a packed TextRange) it leaves. */
class TextEdit(@JvmField val cursor: Long) {
    companion object {
        /** copy(selection = ...) in R8's default-mask form. */
        @JvmStatic fun copyWith(edit: TextEdit?, text: Any?, selection: Long, mask: Int): TextEdit = TextEdit(selection)
    }
}

/** TextRange(start, end), packed. */
object TextRanges {
    @JvmStatic fun range(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xffffffffL)
}

/** The text field's selection state: active flag, selection, value, history and end action. */
abstract class TextFieldController {
    @JvmField var isActive: Boolean = false
    @JvmField var selection: Selection? = null
    @JvmField var text: TextEdit? = null
    @JvmField var history: EditHistory? = null
    @JvmField var onEnd: AnimationJob? = null
    abstract fun state(): TextFieldSnapshot
    abstract fun updateState(notify: Boolean)

    companion object {
        /** The edit that selects range in content. */
        @JvmStatic fun applyEdit(content: TextFieldContent, range: Long): TextEdit = TextEdit(range)
    }
}

/** The owner of placeAnchored, the composable PlacementAction restarts. */
interface PlacementOwner {
    fun placeAnchored(anchor: Modifier, offsetX: Float, offsetY: Float, shape: Shape, size: Long, composer: Composer, changed: Int)
}

// --- animation core (DurationSource, LoopingTimeline) ---------------------------------------------------

/** An AnimationVector, under the three names the copies give it. */
abstract class mh

abstract class VectorValue : mh()

abstract class AnimationValue : VectorValue()

/**
 * VectorizedAnimationSpec: durationNanos, valueAt and velocityAt. The snap spec of
 * PackageSignatureChecker writes valueAt and velocityAt as selectByOrigin and chooseEnd; the
 * defaults bridge them.
 */
interface VectorAnimationSpec {
    fun durationNanos(initialValue: mh, targetValue: mh, initialVelocity: mh): Long =
        computeMaxDuration(initialValue as AnimationVector, targetValue as AnimationVector, initialVelocity as AnimationVector)
    // ViewModelProvider2 writes durationNanos, valueAt, velocityAt and getEndVelocity under these names.
    fun computeMaxDuration(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): Long =
        throw AbstractMethodError("VectorAnimationSpec.durationNanos")
    fun computeValue(playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector =
        valueAt(playTimeNanos, initialValue, targetValue, initialVelocity) as AnimationVector
    fun updateVelocityWithAccel(playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector =
        velocityAt(playTimeNanos, initialValue, targetValue, initialVelocity) as AnimationVector
    fun computeEndVelocity(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector =
        throw AbstractMethodError("VectorAnimationSpec.getEndVelocity")
    fun valueAt(playTimeNanos: Long, initialValue: AnimationValue, targetValue: AnimationValue, initialVelocity: AnimationValue): AnimationValue =
        selectByOrigin(playTimeNanos, initialValue, targetValue, initialVelocity) as AnimationValue
    fun velocityAt(playTimeNanos: Long, initialValue: AnimationValue, targetValue: AnimationValue, initialVelocity: AnimationValue): AnimationValue =
        chooseEnd(playTimeNanos, initialValue, targetValue, initialVelocity) as AnimationValue
    fun selectByOrigin(playTimeNanos: Long, initialValue: VectorValue, targetValue: VectorValue, initialVelocity: VectorValue): VectorValue =
        throw AbstractMethodError("VectorAnimationSpec.valueAt")
    fun chooseEnd(playTimeNanos: Long, initialValue: VectorValue, targetValue: VectorValue, initialVelocity: VectorValue): VectorValue =
        throw AbstractMethodError("VectorAnimationSpec.velocityAt")
}

/** VectorizedAnimationSpec as an infinite repeatable spec implements it. */
interface TimedAnimation {
    fun getDurationNanos(initialValue: AnimationValue, targetValue: AnimationValue, initialVelocity: AnimationValue): Long
    fun isLooping(): Boolean
    fun valueAt(playTimeNanos: Long, initialValue: AnimationValue, targetValue: AnimationValue, initialVelocity: AnimationValue): AnimationValue
    fun velocityAt(playTimeNanos: Long, initialValue: AnimationValue, targetValue: AnimationValue, initialVelocity: AnimationValue): AnimationValue
}

/** RepeatMode. */
enum class LoopMode { Restart, Reverse }

// --- animation: enter/exit transitions (FloatSelectorFunction) ---------------------------------------

/** EnterExitState. */
enum class TransitionPhase { PreEnter, Visible, PostExit }

/** A transition's Fade (its alpha) and Scale (its scale). */
class AlphaSpec(@JvmField val value: Float)

class ScaleSpec(@JvmField val value: Float)

/** TransitionData: the fade and scale of an enter or exit transition. */
class TransitionData(@JvmField val alphaSpec: AlphaSpec?, @JvmField val scaleSpec: ScaleSpec?)

/** EnterTransition and ExitTransition, each with its data. */
class SourceTransition(@JvmField val data: TransitionData)

class TargetTransition(@JvmField val data: TransitionData)

/** The alpha and scale a transition without its own spec ends at. */
class FallbackValues(@JvmField val alpha: Float, @JvmField val scale: Float)

/** kotlin's failure of an exhaustive when that matched no branch. */
object WhenBranches {
    @JvmStatic fun unmatched(): Nothing = throw kotlin.NoWhenBranchMatchedException()
}

// --- text node (LayoutModifierElement) -----------------------------------------------------------------

/** A LayoutNode as a text node reads its layout direction. */
open class NodeOwner(@JvmField val direction: androidx.compose.ui.unit.LayoutDirection)

/** The text node: its style, the element's flag and order, cached sizes and the resolved style. */
class FontResolutionState : ModifierNode() {
    @JvmField var style: StyleSpec? = null
    @JvmField var flag: Byte = 0
    @JvmField var order: Int = 0
    @JvmField var cachedWidth: Int = 0
    @JvmField var cachedHeight: Int = 0
    @JvmField var resolvedStyle: StyleSpec? = null
    @JvmField var dirty: Boolean = false
}

/** invalidateMeasurement of a node. */
object Invalidator {
    @JvmStatic fun invalidate(node: ModifierNode): Unit = throw UnsupportedOperationException("Compose internal")
}

// --- activity's back dispatch (OnBackPressedDispatcher) --------------------------------------------------

/** The dispatcher's invoked (kinds 0 and 2) and cancelled (kind 1) callbacks. */
class BackActionHandler(@JvmField val owner: OnBackPressedDispatcher, @JvmField val kind: Byte) : Runnable {
    override fun run() = if (kind.toInt() == 1) owner.onBackCancelled() else owner.onBackPressed()
}

/** The dispatcher's back-started (kind 0) and back-progressed (kind 1) callbacks. */
class BackEventHandler(@JvmField val owner: OnBackPressedDispatcher, @JvmField val kind: Byte)

/** The predictive-back callback (API 34) that hands invoked and cancelled to the dispatcher. */
class AnimatedBackCallback(
    @JvmField val onStarted: BackEventHandler,
    @JvmField val onProgressed: BackEventHandler,
    @JvmField val onInvoked: BackActionHandler,
    @JvmField val onCancelled: BackActionHandler,
) : android.window.OnBackAnimationCallback {
    override fun onBackInvoked() = onInvoked.run()

    override fun onBackCancelled() = onCancelled.run()
}

/** The back callback (API 33) that hands invoked to the dispatcher. */
class BackInvokedAdapter(@JvmField val onInvoked: BackActionHandler, @JvmField val kind: Byte) : android.window.OnBackInvokedCallback {
    override fun onBackInvoked() = onInvoked.run()
}

/** Lifecycle.State. */
enum class LifecycleState { DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED }

/** A Lifecycle: its current state. */
class LifecycleTracker(@JvmField var state: LifecycleState)

/** LifecycleOwner. */
interface LifecycleProvider {
    fun getLifecycle(): LifecycleTracker
}

/** The dispatcher's LifecycleOnBackPressedCancellable: the callback tied to a lifecycle. */
class LifecycleCancellable(
    @JvmField val dispatcher: OnBackPressedDispatcher,
    @JvmField val lifecycle: LifecycleTracker,
    @JvmField val callback: BackCallback,
)

// --- context menu (AnchorContextMenuPosition) ------------------------------------------------------------

/** LayoutCoordinates in packed Offsets: isAttached, windowToLocal, localToWindow. */
interface LayoutCoords {
    fun isAttached(): Boolean
    fun windowToLocal(relativeToWindow: Long): Long
    fun localToWindow(relativeToLocal: Long): Long
}

/** The anchor's coordinates, set once it is placed. */
class ContextMenuAnchorState(@JvmField val anchorCoordinates: androidx.compose.runtime.State<Any?>)

/** An IntRect of a popup: its offset and size, packed. */
class PopupBounds(@JvmField val offset: Long, @JvmField val size: Long)

object PopupBoundsFactory {
    @JvmStatic fun fromOffset(offset: Long, size: Long): PopupBounds = PopupBounds(offset, size)
}

/** The popup position provider of a context menu at an anchor. */
class MenuPositionProvider(@JvmField val anchor: ContextMenuAnchorState)

object MenuPositionProviders {
    @JvmStatic fun forAnchor(anchor: ContextMenuAnchorState): MenuPositionProvider = MenuPositionProvider(anchor)
}

/** Where a context menu opens. */
interface ContextMenuPositioner {
    fun calculatePosition(offsetProvider: LayoutCoords): Long
    fun calculatePopupOffset(offsetProvider: LayoutCoords): PopupBounds
    fun createPositionProvider(): MenuPositionProvider
}

// --- wrapContent placement (CellOffsetTransform) ----------------------------------------------------------

/** A Placeable's measured width and height. */
class PlaceableArea(@JvmField val width: Int, @JvmField val height: Int)

/** IntSize and IntOffset, packed. */
class PackedIntSize(@JvmField val value: Long)

class PackedIntOffset(@JvmField val value: Long)

/** The wrap-content node's alignment: the offset for the leftover space and a layout direction. */
interface Aligner {
    fun align(space: PackedIntSize, layoutDirection: androidx.compose.ui.unit.LayoutDirection): Any
}

class AlignedLayout(@JvmField val alignment: Aligner)

/** The MeasureScope that gives the layout direction. */
interface DirectionalScope {
    fun getLayoutDirection(): androidx.compose.ui.unit.LayoutDirection
}

/** Placeable.PlacementScope: place(area, packed offset). */
abstract class PlacingScope {
    abstract fun placeAt(area: PlaceableArea, offset: Long)

    companion object {
        @JvmStatic fun place(scope: PlacingScope, area: PlaceableArea, offset: Long) = scope.placeAt(area, offset)
    }
}

// --- range slider (FloatRangeUpdater) ----------------------------------------------------------------------

/** A MutableFloatState under the setter name the range slider calls. */
class FloatSlot(private val real: androidx.compose.runtime.MutableFloatState) {
    fun setFloat(value: Float) {
        real.floatValue = value
    }
}

/** The range slider's state: its start and end. */
class RangeState(@JvmField val first: FloatSlot, @JvmField val second: FloatSlot)

class RangeHolder(@JvmField val range: RangeState)
