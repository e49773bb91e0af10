// Stand-ins for R8-merged library internals that the app never drives.
//
// DispatchTask and DispatchTask3 are R8-merged lambda classes: besides the app's own cases
// (provider requests, clicks), their other cases are bodies of Compose, navigation, kotlin and
// kotlinx.serialization lambdas, written against those libraries' private state (layout nodes,
// slot tables, accessibility bookkeeping, selection managers, NavigatorState, StateFlow slots,
// Result.Failure, ...). The real libraries run their own copies of these lambdas; the app never
// creates these cases. Each class here has exactly the members those cases use, so that the app's
// cases compile; none is a working copy of the library.
@file:Suppress("ClassName", "unused", "UNUSED_PARAMETER")

package unnamed

import android.app.PendingIntent
import android.content.Context
import android.graphics.Rect
import android.view.KeyEvent
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.compose.runtime.State
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlinx.serialization.descriptors.SerialDescriptor

// --- kotlin / kotlinx.serialization ---------------------------------------------------------

/** kotlin's Ref.ObjectRef. */
class JobRef<T> {
    @JvmField var value: Any? = null
}

/** kotlin's Result.Failure. */
class ParseFailure(@JvmField val exception: Throwable) : java.io.Serializable

/** kotlinx's JsonNames annotation as its internal name map reads it. */
interface JsonAlternativeNames {
    fun names(): Array<String>?
}

/** kotlinx's internal check of the naming strategy against a descriptor. */
object JsonNameChecks {
    @JvmStatic fun check(json: JsonCodec, descriptor: SerialDescriptor) {}
}

class EnumDescriptorHolder(@JvmField val values: Array<Enum<*>>)

// --- Compose ui: modifier nodes, layout nodes --------------------------------------------------

open class ModifierNode : ModifierNodeR8(), NodeRef {
    @JvmField var kindSet: Int = 0
    @JvmField var childKindSet: Int = 0
    @JvmField var aggregateChildKindSet: Int = 0

    /** DelegatableNode.node: a node's own node is itself. */
    @JvmField val node: ModifierNode = this
    @JvmField var child: ModifierNode? = null
    @JvmField var sibling: ModifierNode? = null
}

open class DelegatingModifierNode : ModifierNode() {
    @JvmField var firstDelegate: ModifierNode? = null
}

class ModifierChain(@JvmField val head: ModifierNode, @JvmField val tail: ModifierNode)

class UiNode(@JvmField val nodes: ModifierChain)


class FrameEventData : FrameEvent() {
    @JvmField var startedFresh: Boolean = false
    @JvmField var merged: Boolean = false
}

interface FrameListener {
    fun resetsConfig(): Boolean = false
    fun mergesConfig(): Boolean = false
    fun applyTo(event: FrameEvent) = onFrame(event)
    fun onFrame(event: FrameEvent): Unit = throw AbstractMethodError("FrameListener.applyTo")

    /** SemanticsModifierNode.applySemantics (the scroll node sets its axis range). */
    fun applySemantics(receiver: FrameEvent) {}
}

/** MutableVector: content holds its first size items (a stack of nodes, or a layout node's children). */
class NodeList(initial: Array<ModifierNode?>) {
    @JvmField var content: Array<Any?> = arrayOfNulls(maxOf(initial.size, 1))
    @JvmField var size: Int = 0

    fun add(node: Any?): Boolean {
        if (size == content.size) content = content.copyOf(size * 2)
        content[size++] = node
        return true
    }

    fun pop(): ModifierNode? = if (size == 0) null else (content[--size] as ModifierNode?).also { content[size] = null }
}

object NodeUtils {
    @JvmStatic fun pop(list: NodeList?): ModifierNode? = list?.pop()

    /** The layout node a modifier node is attached to (ActionLambda kind 12). */
    @JvmStatic fun requireTreeNode(node: Any?): TreeNode = throw UnsupportedOperationException("Compose internal")

    /** The layout node a text node is attached to (LayoutModifierElement). */
    @JvmStatic fun ownerOf(node: Any?): NodeOwner = throw UnsupportedOperationException("Compose internal")

    /** The layout node a modifier node is attached to (MinSizeModifierElement). */
    @JvmStatic fun requireLayoutNode(node: Any?): LayoutTreeNode = throw UnsupportedOperationException("Compose internal")

    /** The autofill node of a focus target, if it has one. */
    @JvmStatic fun findNode(node: FocusNode): ViewNode? = null
}

fun interface NodeTracker {
    fun track(node: ModifierNode)
}

object KeyEventHandler {
    @JvmStatic fun handle(handler: Any?, event: KeyEvent): Any? = false
}

// --- Compose ui: accessibility ------------------------------------------------------------------

class Sample(@JvmField val value: Function0<Any?>)

class DragTracker(@JvmField val nodeId: Int, @JvmField val horizontal: Sample?, @JvmField val vertical: Sample?) {
    @JvmField var lastHorizontal: Float? = null
    @JvmField var lastVertical: Float? = null
}


class Bounds(@JvmField val layoutNode: UiNode?)

class LayoutRecord(@JvmField val bounds: Bounds?)

abstract class TouchHelper(@JvmField val view: View) {
    @JvmField var focusedVirtualId: Int = Int.MIN_VALUE
    @JvmField var hoveredVirtualId: Int = Int.MIN_VALUE
    @JvmField var focusedHolder: Holder? = null
    @JvmField var hoveredHolder: Holder? = null
    @JvmField val horizontalRanges: MutableMap<Int, Sample> = HashMap()
    @JvmField val verticalRanges: MutableMap<Int, Sample> = HashMap()
    abstract fun resolveId(id: Int): Int
    abstract fun currentNodes(): Map<Int, Any?>
    abstract fun boundsOf(record: LayoutRecord): Rect
    abstract fun onNodeChanged(node: UiNode)
}

// --- Compose ui: layout, geometry ---------------------------------------------------------------

class LayoutDirectionScope(@JvmField val source: ReadableSource) {
    fun getLayoutDirection(): Any? = null
}

fun interface LayoutFactory {
    fun create(value: Any?, direction: Any?, scope: LayoutDirectionScope): Any?
}

class LayoutHolder(@JvmField val factory: LayoutFactory) {
    @JvmField var layout: Any? = null
}

class BoundsRect @JvmOverloads constructor(
    @JvmField val left: Float = 0f,
    @JvmField val top: Float = 0f,
    @JvmField val right: Float = 0f,
    @JvmField val bottom: Float = 0f,
)

class Coordinator(@JvmField val attached: Boolean)

abstract class ComposeNode {
    @JvmField var measuredSize: Long = 0L
    abstract fun coordinator(): Coordinator
}

object SizeUtils {
    @JvmStatic fun fromOffsetAndSize(offset: Long, size: Long): BoundsRect = BoundsRect()
}

object SizeValue {
    @JvmStatic fun toSize(intSize: Long): Long = intSize
}

open class LayoutSpec

class LayoutConstraintsInfo

/** A measure result; its rulers block, action and placement (LookaheadLayoutNode) are null unless a subclass gives them. */
open class MeasureOutcome(@JvmField val spec: LayoutSpec?, @JvmField val alignmentLines: Map<*, *>, @JvmField val constraints: LayoutConstraintsInfo?) {
    open fun getRulerBlock(): EventSink? = null
    open fun getRulerAction(): BiAction? = null
    open fun getRulerPlacement(): EventSink? = null
}

// --- Compose runtime: slot table, composition locals, state -------------------------------------


abstract class Cursor {
    @JvmField var groups: IntArray = IntArray(0)
    @JvmField var groupLimit: Int = 0
    @JvmField var slotsSize: Int = 0
    abstract fun hasGroupData(group: Int): Boolean
    abstract fun groupData(group: Int): Any?
    abstract fun slotAt(group: Int, slot: Int): Any?
    abstract fun close()
}

/**
 * The slot table (DispatchTask3 reads its groups through a cursor); SetAwareProcessor names the
 * runtime's scope-to-keys map Table too, and puts a scope's keys into it.
 */
open class Table {
    @JvmField var groupCount: Int = 0
    open fun openCursor(): Cursor = throw UnsupportedOperationException("no slot table")
    private val entries = HashMap<Any?, Any?>()
    fun put(key: Any?, value: Any?) { entries[key] = value }
}

abstract class SlotComposer(@JvmField val slotTable: Table) {
    @JvmField var active: Boolean = false
    abstract fun extraEntries(): List<Any?>
}

open class ComposerHolder(@JvmField val composer: SlotComposer)

class SlotMatch(@JvmField val group: Int, @JvmField val slot: Int?)

class ComposeResult(@JvmField val entries: List<*>, @JvmField val active: Boolean)

object SlotTableUtils {
    @JvmStatic fun slotAnchor(groups: IntArray, group: Int): Int = groups[group * 5 + 4]
}

object SlotSearch {
    @JvmStatic fun collect(cursor: Cursor, group: Int, slot: Int?): ArrayList<Any?> = ArrayList()
}

interface ReadableSource {
    fun current(): Any?
}

interface ReadableHandle

class l23

object DefaultLookup

object dj2 {
    @JvmField val a: Any = Any()
}

object PreferenceLookup {
    @JvmStatic fun lookup(handle: ReadableHandle, fallback: Any?): Any? = null
    @JvmStatic fun lookup(handle: l23, fallback: Any?): Any? = null

    /** currentValueOf(local) of a modifier node (MinSizeModifierElement). */
    @JvmStatic fun currentValueOf(node: ModifierNode, key: Any?): Any? = throw UnsupportedOperationException("Compose internal")
}

class RangeInput(@JvmField val range: Long, @JvmField val meta: Any?)

object RangeEquality {
    @JvmStatic fun same(a: Long, b: Long): Boolean = a == b
}

class ChainValue

class ChainMixer(@JvmField var value: ChainValue?)

class ListHolder : ArrayList<Any?>() {
    /** The storage of a packed list (AutofillViewTracker), and a pointer event's changes (RecognitionHandler). */
    @JvmField var values: Any? = null
    @JvmField var items: Any? = null
}

class ChainHolder(@JvmField val mixers: ListHolder) {
    @JvmField var current: ChainValue? = null
}

class ListenerHolder {
    fun dispatch(value: Any?) {}
}

class ChildRecord

class ChildHolder(@JvmField val listener: EventSink)

class StateObserver

class ObserverHolder(@JvmField val sink: EventSink)

/** An item with a text: set by DispatchTask3, read by PackageSignatureChecker's TextSelector. */
open class TextHolder {
    @JvmField var text: String? = null
    open fun setText(text: String) {
        this.text = text
    }
}

class TimeSpan

class LongHolder(@JvmField val value: Long)

interface TimeSourceRef {
    fun convert(span: TimeSpan): Any?
}

object TimeUtils {
    @JvmStatic fun toPacked(value: Any?): Long = 0L
}

// --- navigation -----------------------------------------------------------------------------------


class StackEntry

interface BackStackManager {
    fun pop(entry: StackEntry, saveState: Boolean)
}

/** StateFlowImpl's value slot, replaced under NavigatorState's lock. */
class MutableEnabledState(initial: Any?) {
    private var value: Any? = initial
    fun getValue(): Any? = value
    fun replace(expected: Any?, update: Any?): Boolean {
        value = update
        return true
    }
}

/**
 * navigation's NavigatorState: its lock and back stack (e its read-only view, as Navigator reads it);
 * f = push, d = pop (DispatchTask case 0 is pop's body).
 */
class NavigatorStateAdapter(@JvmField val b: MutableEnabledState) {
    @JvmField val a = Any()
    @JvmField val e = ReadonlyBackStack(b)

    fun f(entry: BackStackEntry) {
        synchronized(a) { b.replace(null, (b.getValue() as List<*>) + entry) }
    }

    fun d(entry: BackStackEntry, saveState: Boolean) {
        DispatchTask(this, entry, false).run()
    }
}

/** A StateFlow's read-only view (kotlinx's ReadonlyStateFlow): e is the flow it shows. */
class ReadonlyBackStack(@JvmField val e: MutableEnabledState)

// --- material3 sheet ------------------------------------------------------------------------------

enum class SheetPosition { Hidden, Expanded, PartiallyExpanded }

fun interface SheetAnchors {
    fun hasAnchor(position: SheetPosition): Any?
}

class SwipeState(@JvmField val anchors: SheetAnchors)

class SheetController(@JvmField val swipeState: SwipeState)

class SheetCoroutine(@JvmField val sheet: SheetController, completion: kotlin.coroutines.Continuation<*>?, @JvmField val kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? = Unit
}

// --- collection, activity, lifecycle ----------------------------------------------------------------

/** androidx.collection's ScatterSet storage: metadata (a) and elements (b). */
class ScatterSetStorage(@JvmField val a: LongArray, @JvmField val b: Array<Any?>) {
    /** add: the runtime's set of abandoned remember observers (ExecutionStep). */
    fun a(element: Any?): Boolean = false

    /** clear. */
    fun b() = b.fill(null)
}

fun interface ElementConsumer {
    fun accept(element: Any?)
}

fun interface CountHolder {
    fun get(): Int
}

class jj(@JvmField val f: Any?) {
    companion object {
        /** jsoup's Jsoup.parse(html, baseUri) (SearchTask). */
        @JvmStatic fun C(html: String, baseUri: String): DocumentRef = DocumentRef(org.jsoup.Jsoup.parse(html, baseUri))

        /**
         * StaticTextSelectionParams.copy (SelectionStaticTextNode), whose values f holds as a list:
         * the layout coordinates, a second value and the text layout; mask bit i keeps value i.
         */
        @JvmStatic fun g(params: jj, coordinates: NodeCoordinatorR8?, second: Any?, layout: TextLayoutResultStandIn?, mask: Int): jj {
            val old = params.f as? List<*> ?: listOf(null, null, null)
            return jj(listOf(if (mask and 1 != 0) old[0] else coordinates, if (mask and 2 != 0) old[1] else second,
                if (mask and 4 != 0) old[2] else layout))
        }
    }
}

fun interface PendingAction {
    fun run()
}

/** kotlin's Regex with its pattern. */
class RegexWrapper(@JvmField val nativePattern: Pattern)

/** kotlin's Regex.find from a Matcher (findNext is private there). */
object RegexFindNext {
    @JvmStatic fun a(matcher: Matcher, from: Int, input: CharSequence): MatchResult? = matcher.pattern().toRegex().find(input, from)
}

/** PendingIntent.send as the text-classification link sends it. */
object PendingIntentSender {
    @JvmStatic fun b(intent: PendingIntent) = intent.send()
}

// --- Compose foundation text: selection -----------------------------------------------------------

/** Offset (a packed long). */
class PackedOffset(@JvmField val a: Long) {
    companion object {
        @JvmStatic fun a(first: Long, second: Long): Boolean = first == second
    }
}

class VectorMath(@JvmField val a: Long) {
    /** The packed offset under Offset's own name (DispatchLambda reads it so). */
    @JvmField val packedValue: Long = a

    companion object {
        @JvmStatic fun sameOffset(a: Long, b: Long): Boolean = a == b

        @JvmStatic fun formatOffset(offset: Long): String =
            androidx.compose.ui.geometry.Offset(offset).toString()

        /** Offset arithmetic on packed offsets (TransportContextWriter's drag slop). */
        @JvmStatic fun plus(a: Long, b: Long): Long = (androidx.compose.ui.geometry.Offset(a) + androidx.compose.ui.geometry.Offset(b)).packedValue

        @JvmStatic fun minus(a: Long, b: Long): Long = (androidx.compose.ui.geometry.Offset(a) - androidx.compose.ui.geometry.Offset(b)).packedValue

        @JvmStatic fun scale(factor: Float, offset: Long): Long = (androidx.compose.ui.geometry.Offset(offset) * factor).packedValue

        @JvmStatic fun distance(offset: Long): Float = androidx.compose.ui.geometry.Offset(offset).getDistance()
    }
}

enum class t51 { SelectionStart, SelectionEnd, Cursor }

class SelectionAnchors(@JvmField val a: Any?, @JvmField val b: Any?)

interface SelectionHolder {
    fun getSelection(): SelectionAnchors?
    fun getDraggingHandle(): t51?
}

object d75 {
    @JvmStatic fun c(holder: SelectionHolder, offset: Long, anchor: Any?): Long = 9205357640488583168L
}

class sh(@JvmField val f: String)

abstract class MultiParagraphInternals {
    abstract fun d(offset: Int): Int
    abstract fun f(line: Int): Float
    abstract fun b(line: Int): Float
}

abstract class TextLayoutInternals(@JvmField val b: MultiParagraphInternals) {
    abstract fun e(line: Int): Float
    abstract fun f(line: Int): Float
}

abstract class TextLayoutProxy(@JvmField val a: TextLayoutInternals) {
    abstract fun d(position: Long): Long
}

class Box2(@JvmField val b: Any?)

abstract class TextFieldStateInternals(@JvmField val a: Box2) {
    abstract fun d(): TextLayoutProxy?
    /** The handle and toolbar states a cancelled selection resets (CancelCallback). */
    abstract fun e(state: Int)
    abstract fun f(state: Int)
    /** ActionTask's reads (ActionTaskInternals.kt): b = has focus, c its input session, w its edit chain. */
    abstract fun b(): Boolean
    @JvmField var c: FieldInputSession? = null
    @JvmField var w: FieldEditChain? = null
}

fun interface OffsetMap {
    fun r(offset: Int): Int
}

class PackedRange(@JvmField val b: Long)

abstract class TextFieldSelectionInternals(@JvmField val b: OffsetMap, @JvmField val r: State<Any?>) {
    @JvmField var d: TextFieldStateInternals? = null
    abstract fun g(): VectorMath?
    abstract fun k(): sh?
    abstract fun l(): PackedRange
}

object rn3 {
    @JvmField val c: Int = 0
    @JvmField val b: Int = 0
}

// --- Compose ui text links ---------------------------------------------------------------------------

/** Compose's LinkAnnotation (its constructor is private there) as the app's copies extend it. */
abstract class LinkAnnotationAdapter {
    /** linkInteractionListener */
    open fun a(): androidx.compose.ui.text.LinkInteractionListener? = null
}

/** Another name of LinkAnnotationAdapter, with the styles of a link (UrlLinkAnnotation). */
abstract class LinkAnnotationBase : LinkAnnotationAdapter() {
    abstract fun getTarget(): LinkStyles?
}

/** Compose's TextLinkStyles. */
class LinkStyles

class LinkHolder(@JvmField val annotation: Any?)

class LinkHandler(@JvmField val context: Context)

/** Starts a job (BackgroundLoadCoroutine's default case). */
fun AnimationJob.start(): Any? = invoke()
