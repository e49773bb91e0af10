// Stand-ins: internals of kotlin, kotlinx.coroutines and other libraries that the real libraries
// keep private, under the
// R8 or readable names that the first commit's renamed copies of those libraries use. The app never
// drives these copies (it runs the real libraries); each class here has exactly the members those
// copies use, so that they compile. None is a working copy of the library.
@file:Suppress("ClassName", "unused", "UNUSED_PARAMETER")

package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted

// --- holders and markers (MappedRunnable, PlaceholderSubtype, RecordBinder, Request*, Track*) ----

interface Target

/** The target MappedRunnable updates with 9 or 0. */
interface StateUpdater : Target {
    fun update(value: Int)
}

open class PlaceholderBase

interface Binder2

/** A measure result kept across lookahead passes (RecordBinder, LookaheadLayoutNode). */
class ResultHolder() {
    @JvmField var result: Any? = null
    @JvmField var owner: Any? = null

    /** LookaheadLayoutNode's: a result and the placeable it belongs to. */
    constructor(result: Any?, owner: Any?, unused: Any?) : this() {
        this.result = result
        this.owner = owner
    }
}

class HandlerRequest

class RawRequest

class TransformedRequest

class Track

class TrackContext

class TrackConfig

class ea5

class StreamSource

class StreamBuffer

// --- switch maps (ScrollDirectionSwitchMap, SwitchMapHolder) -------------------------------------

enum class ScrollDirection { FORWARD, BACKWARD }

enum class ScrollEdge { START, END, NONE }

enum class StateKind { IDLE, ACTIVE, DONE }

// --- kotlinx.coroutines symbols (SemaphoreConstants, SentinelValues) -------------------------------

/** kotlinx.coroutines' Symbol: a named marker (kind 4 selects its toString body). */
class NamedMarker(@JvmField val name: String, @JvmField val kind: Byte) {
    override fun toString() = "<$name>"
}

/** kotlinx.coroutines' systemProp(name, default), with R8's default mask. */
object SystemProps {
    @JvmStatic fun intProperty(default: Int, name: String, mask: Int): Int =
        System.getProperty(name)?.toIntOrNull() ?: default
}

/** kotlinx.coroutines' StateFlowImpl, as MutableStateFlow(value) makes it. */
class ValueStateFlow(@JvmField val value: Any?)

/** kotlinx.coroutines' NULL symbol of a state flow. */
object NullSentinel {
    @JvmField val INSTANCE = NamedMarker("NULL", 4)
}

/** Compose's SlotReader: parent, current group end and the group moves. */
abstract class SlotCursor {
    @JvmField var parent: Int = 0
    @JvmField var currentGroupEnd: Int = 0
    abstract fun skipToGroupEnd(): Int
    abstract fun isNode(index: Int): Boolean
    abstract fun endGroup()
}

// --- transformers (TimedTransformer) -----------------------------------------------------------------

class FlowInput

open class TransformResult

class TimedResult(@JvmField val upstream: TransformResult, @JvmField val timeoutMillis: Long) : TransformResult()

interface TransformerBase {
    fun transform(request: FlowInput): TransformResult
}

interface Transformer : TransformerBase

// --- continuation owners: the suspend functions whose state machines the first commit keeps -------

abstract class ContinuationLink(completion: ContinuationBase?) : ContinuationBase(completion)

/** Also the slider's drag state: value = the position a range update last set. */
class DecoderState {
    @JvmField var value: Float = 0f
}

class SharedSlot

class SlotCounter

class PendingWork

class FlowStage

class TimerRef

abstract class SuspendEngine {
    abstract fun perform(first: Any?, second: Any?, start: Float, end: Float, continuation: Any?): Any?

    companion object {
        @JvmStatic fun run(a: Any?, b: Any?, c: Any?, d: Any?, e: Any?, time: Long, continuation: Any?): Any? =
            throw AbstractMethodError("SuspendEngine.run")
    }
}

object SessionRunner {
    @JvmStatic fun run(a: Any?, b: Any?, c: Any?, flags: Int, continuation: Any?): Any? =
        throw AbstractMethodError("SessionRunner.run")
}

interface SuspendOwner {
    fun continueWith(value: Any?, continuation: Any?): Any?
}

/** The suspend function whose state machine SuspendContinuation5 keeps. */
interface SuspendRunner {
    fun run(value: Any?, continuation: Any?): Any?

    /** The overload ContinuationWrapper2 resumes. */
    fun run(first: Any?, second: Any?, continuation: Continuation2): Any?
}

interface SuspendingSource {
    fun load(value: Any?, continuation: Any?): Any?
}

// --- suspend helpers of the Kotlin copies (PollingCollector, ScopedRunner, ScopeCloseTask, StepRunner)

interface NotificationSource {
    fun next(): Any?
}

interface PendingTask {
    suspend fun await(): Any?
}

/** A scope that closes once, in its own context (ScopeCloseTask). */
abstract class ClosableScope(@JvmField val context: CoroutineContext) {
    @JvmField val closed = AtomicBoolean(false)
    abstract fun close(): Any?
}

enum class StepKind { SHIFT, ANALYZE, EVER }

class StepContext

interface StepHandler {
    suspend fun analyze(context: StepContext, index: Int)
    suspend fun setHistory(context: StepContext, index: Int)
}

// --- kotlin's platform checks (ThrowableUtil) ---------------------------------------------------------

/** kotlin's platform implementations: the Android SDK level, and Throwable.addSuppressed. */
object PlatformVersion {
    @JvmField val sdkLevel: Int? = android.os.Build.VERSION.SDK_INT
}

object SuppressedReflection {
    @JvmField val addSuppressed: java.lang.reflect.Method? =
        Throwable::class.java.getMethod("addSuppressed", Throwable::class.java)
}

// --- androidx.sqlite (TransactionalDatabase) --------------------------------------------------------

/** The lazy reflective lookups of FrameworkSQLiteDatabase: 15 = getThreadSession, 16 = the session's beginTransaction. */
class ValueInitializer(@JvmField val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = runCatching {
        val threadSession = android.database.sqlite.SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession")
        if (kind.toInt() == 15) threadSession else threadSession.returnType.getDeclaredMethod(
            "beginTransaction", Int::class.java, android.database.sqlite.SQLiteTransactionListener::class.java,
            Int::class.java, android.os.CancellationSignal::class.java,
        )
    }.getOrNull()
}

/** androidx.sqlite's SupportSQLiteStatement under R8's name, as a marker (SqliteStatementWrapper). */
interface SupportStatementMarker

// --- TaskRunnerJob, TimedRequestJob -----------------------------------------------------------------------

/** The host whose view holds the two tasks TaskRunnerJob starts or runs. */
class TaskHost(@JvmField val view: TaskHostView)

class TaskHostView(@JvmField val firstTask: kotlinx.coroutines.Job, @JvmField val secondTask: Runnable)

/** The log TimedRequestJob hands its block: the target and the running coroutine's context. */
class ScopedLog(@JvmField val target: LogSource, @JvmField val context: CoroutineContext)

// --- kotlinx.coroutines' DispatchedCoroutine (SafeContinuation) ---------------------------------------

/** The caller's continuation a scoped coroutine resumes. */
interface CoroutineEnvironment : kotlin.coroutines.Continuation<Any?>

object UnsafeAccess {
    @JvmField val unsafe: sun.misc.Unsafe =
        sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
}

object ContinuationUtils {
    @JvmStatic fun intercepted(continuation: kotlin.coroutines.Continuation<Any?>): kotlin.coroutines.Continuation<Any?> =
        continuation.intercepted()
}

/** kotlinx's resumeCancellableWith, as a plain resume: result is the unboxed value of a success. */
object ResumeDispatcher {
    @JvmStatic fun dispatch(continuation: kotlin.coroutines.Continuation<Any?>, result: Any?) =
        continuation.resumeWith(Result.success(result))
}

// --- androidx.datastore's MutablePreferences (PreferencesMap) ----------------------------------------

/** The frozen flag of a preferences map: value holds its AtomicBoolean. */
class FrozenFlag {
    @JvmField var value: Any? = null
}

/** The formatter of PreferencesMap.toString (kind 9): one "  name = value" line an entry. */
class EntryFormatter(@JvmField val kind: Byte) : (Any?) -> CharSequence {
    override fun invoke(entry: Any?): CharSequence {
        val value = (entry as Map.Entry<*, *>).value
        return "  ${(entry.key as TagName).value} = ${if (value is ByteArray) value.contentToString() else value}"
    }
}

// --- SuspendableTask -----------------------------------------------------------------------------------

class TaskSource

class TaskSettings

/** The transitions a task keeps for its next run (a merged lambda holder; kind selects its body). */
class PendingTransitions(@JvmField val kind: Int)

/** A batch of input events; consumeAll consumes each. */
class EventBatch(@JvmField val events: List<BatchEvent>)

class BatchEvent {
    @JvmField var consumed = false

    fun consume() {
        consumed = true
    }
}

// --- okio (SegmentedByteString) --------------------------------------------------------------------------

/** okio's ByteString: the bytes, the cached hash, and the members SegmentedByteString overrides. */
open class ByteSequence(@JvmField val data: ByteArray) {
    @JvmField var cachedHashCode = 0

    open fun size(): Int = data.size
    open fun utf8(): String = String(data, Charsets.UTF_8)
    open fun toByteArray(): ByteArray = data.copyOf()
    open fun getByte(pos: Int): Byte = data[pos]

    open fun rangeEquals(offset: Int, other: ByteArray, otherOffset: Int, byteCount: Int): Boolean =
        offset >= 0 && offset <= data.size - byteCount && otherOffset >= 0 && otherOffset <= other.size - byteCount &&
            (0 until byteCount).all { data[offset + it] == other[otherOffset + it] }

    open fun startsWith(other: ByteSequence, size: Int): Boolean = other.rangeEquals(0, data, 0, size)
    open fun toAsciiLowercase(): ByteSequence = ByteSequence(String(data, Charsets.ISO_8859_1).lowercase().toByteArray(Charsets.ISO_8859_1))
    open fun write(buffer: SegmentList, size: Int) = buffer.push(BufferSegment(data, 0, size, true), size)

    override fun equals(other: Any?) = other is ByteSequence && other.size() == size() && other.rangeEquals(0, data, 0, size())
    override fun hashCode(): Int = data.contentHashCode()
    override fun toString() = "[size=${data.size}]"

    companion object {
        @JvmField val EMPTY = ByteSequence(ByteArray(0))
    }
}

/** okio's Segment: a shared slice of an array in a circular list. */
class BufferSegment(@JvmField val data: ByteArray, @JvmField val pos: Int, @JvmField val limit: Int, @JvmField val shared: Boolean) {
    @JvmField var prev: BufferSegment? = null
    @JvmField var next: BufferSegment? = null

    fun push(segment: BufferSegment): BufferSegment {
        segment.prev = this
        segment.next = next
        next?.prev = segment
        next = segment
        return segment
    }
}

/** okio's Buffer as a ByteString writes into it: the head of its segment list and its size. */
class SegmentList {
    @JvmField var head: BufferSegment? = null
    @JvmField var size = 0L

    fun push(segment: BufferSegment, byteCount: Int) {
        val head = head
        if (head == null) {
            segment.prev = segment
            segment.next = segment
            this.head = segment
        } else {
            head.prev!!.push(segment)
        }
        size += byteCount
    }
}

/** okio's segment search: the index of the segment that holds pos. */
object SegmentSearch {
    @JvmStatic fun segmentIndex(bytes: SegmentedByteString, pos: Int): Int {
        val index = java.util.Arrays.binarySearch(bytes.directory, 0, bytes.segments.size, pos + 1)
        return if (index >= 0) index else index.inv()
    }
}

/** okio's checkOffsetAndCount. */
object RangeChecks {
    @JvmStatic fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
        if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
            throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
        }
    }
}

// --- ViewTreeUtils ------------------------------------------------------------------------------------

/** The default callback ViewTreeUtils keeps (a merged lambda; kind selects its body). */
class CallbackGroup(@JvmField val kind: Int)

// --- datatransport, OkHttp's header reader (TransportContextWriter) -------------------------------------

/** datatransport's SQLiteEventStore.Function: a step run against the database. */
interface StoreFunction {
    fun apply(database: Any?): Any?
}

/** datatransport's TransportContext as the store reads it: backend name and priority. */
class TransportTarget(@JvmField val backendName: String, @JvmField val priority: com.google.android.datatransport.Priority)

class PayloadEncoding(@JvmField val name: String)

object LocalEventStore {
    @JvmField val DEFAULT_ENCODING = PayloadEncoding("proto")
}

/** Adapter: datatransport's PriorityMapping.toInt. */
object PriorityCodes {
    @JvmStatic fun toValue(priority: com.google.android.datatransport.Priority): Int =
        com.google.android.datatransport.runtime.util.PriorityMapping.toInt(priority)
}

/** Adapter: okio's BufferedSource as OkHttp's header and chunk readers read lines from it. */
class LineReader(private val source: okio.BufferedSource) {
    fun readLineStrict(limit: Long): String = source.readUtf8LineStrict(limit)

    fun readLine(): String = source.readUtf8LineStrict()

    fun readHexLong(): Long = source.readHexadecimalUnsignedLong()
}

/** OkHttp's Headers as the header reader builds them: names and values in order (kind 1). */
class HeaderReader(@JvmField val kind: Byte) {
    private val namesAndValues = ArrayList<String>()

    fun add(name: String, value: String) {
        namesAndValues += name
        namesAndValues += value.trim()
    }

    fun build() = HeaderMap(namesAndValues.toList())
}

class HeaderMap(@JvmField val namesAndValues: List<String>)

// --- kotlin's MapBuilder and kotlinx's persistent map builder (ViewCollection) ---------------------------

/** kotlin's MapBuilder as its values view reads it: size, the value search and removal, the mutability check. */
abstract class BuilderMap : MetaTable() {
    @JvmField var size = 0

    abstract fun clear()
    abstract fun containsValue(value: Any?): Boolean
    abstract fun isEmpty(): Boolean
    abstract fun checkMutable()
    abstract fun indexOfValue(value: Any?): Int
    abstract fun removeEntryAt(index: Int)
}

/** kotlinx.collections.immutable's PersistentHashMapBuilder as its values view reads it. */
abstract class TrieMapBuilder {
    @JvmField var size = 0

    abstract fun clear()
    abstract fun containsValue(value: Any?): Boolean
}

/** A cursor over one trie node level; kind 2 yields values. */
open class TrieNodeCursor(@JvmField val kind: Byte)

class TrieValueCursor(kind: Byte) : TrieNodeCursor(kind)

/** The values iterator of a trie map builder over its eight level cursors (the stand-in builder holds no trie, so none is left). */
class TrieValueIterator(@JvmField val builder: TrieMapBuilder, @JvmField val path: Array<TrieNodeCursor>) : MutableIterator<Any?> {
    override fun hasNext() = false

    override fun next(): Any? = throw NoSuchElementException()

    override fun remove() = throw UnsupportedOperationException()
}
