// Stand-ins and adapters for the renamed kotlin, coroutines, kotlinx.serialization, okio, OkHttp,
// jsoup, Hilt and androidx internals that the first commit's library copies (files A..L of the
// lib-kotlin-rest section) are written against. The app never drives these copies: it runs the
// real libraries. Where the library keeps a name private, the class here has exactly the members
// the copies use and is no working copy of it; where the name is a real class under another name
// or shape, it extends or hands on to the real one.
@file:Suppress("ClassName", "unused", "UNUSED_PARAMETER")

package unnamed

import java.io.File

// --- empty bases of empty subclasses ----------------------------------------------------------

abstract class eb5

abstract class AbstractDelegate

abstract class AbstractFeature

/** A one-byte-kind option (EmptyOption is its kind-2 singleton). */
abstract class BaseOption(@JvmField val kind: Byte)

/** okio's writable half (BufferedSink) of a readable and writable pair. */
interface WritableSource

// --- kotlin stdlib ----------------------------------------------------------------------------

/** kotlin.io's FileTreeWalk.WalkState (private there). */
abstract class FileEntry(@JvmField val file: File) {
    abstract fun nextFile(): File?
}

/** kotlin's String.toIntOrNull. */
object StringParsing {
    @JvmStatic fun parseIntOrNull(value: String): Int? = value.toIntOrNull()
}

/** kotlin.collections.IntIterator. */
abstract class PrimitiveIntIterator : IntIterator()

/** The int collection an IntIterator walks (get and size only). */
interface IntCollection {
    fun get(index: Int): Int
    fun getSize(): Int
}

// --- kotlinx.coroutines -----------------------------------------------------------------------

/** kotlinx.coroutines' DisposableHandle. */
interface Releasable : kotlinx.coroutines.DisposableHandle

/** The parent Job a ChildHandle points at. */
interface ParentHandle : kotlinx.coroutines.Job

// --- Hilt / Dagger ----------------------------------------------------------------------------

/** javax.inject's Provider, under the name Dagger's DelegateFactory reads its delegate by. */
interface ValueSource : InstanceProvider

/** Dagger's internal Provider (a javax.inject Provider). */
interface Provider : ValueSource

// --- kotlinx.serialization --------------------------------------------------------------------

/** kotlinx.serialization's PrimitiveArrayBuilder (its constructor is internal there). */
abstract class PrimitiveArrayBuilder {
    abstract fun toArray(): Any?
    abstract fun ensureCapacity(capacity: Int)
    abstract fun size(): Int
}

// --- owners of suspend functions whose continuations stand in the first commit -----------------

interface LongProcessor {
    fun process(value: Long, continuation: ContinuationBase): Any?
}

interface JobRunner {
    fun run(first: Any?, offset: Long, second: Any?, continuation: Continuation2): Any?
}

class JobSupervisor

interface v54 {
    fun i(index: Int)
}

/** Posts (code, payload) events to its target. */
class DispatchOwner(@JvmField val target: Any?)

interface EventReceiver {
    fun onEvent(code: Byte, payload: Any?)
}

// --- unknown owners ---------------------------------------------------------------------------

class SampleQueue(@JvmField val size: Int = 0) {
    constructor() : this(0)
}

abstract class BaseClock

class SimpleClock : BaseClock()

abstract class ClockSource {
    abstract fun time(): Long
    abstract fun clock(): BaseClock
}

// --- kotlin stdlib iterators (ArrayIterator, KeySet) ------------------------------------------

/** A read-only list as its iterator reads it. */
interface ReadOnlyList {
    fun count(): Int
    fun get(index: Int): Any?
}

interface IndexedSource {
    fun count(): Int
    fun elementAt(index: Int): Any?
}

/** A stack's size and slots, read from the top. */
abstract class SizedStore {
    @JvmField var size: Int = 0
    @JvmField var items: Array<Any?> = emptyArray()
}

class SizedStoreView : SizedStore()

/** kotlin's boxed UByte, UShort, UInt and ULong. */
class UnsignedByteBox(@JvmField val data: Byte)

class UnsignedShortBox(@JvmField val data: Short)

class UnsignedIntBox(@JvmField val data: Int)

class UnsignedLongBox(@JvmField val data: Long)

/** kotlin.collections' AbstractMutableSet, with `a` its size. */
abstract class AbstractMutableSetAdapter(kind: Int) : java.util.AbstractSet<Any?>() {
    abstract fun a(): Int

    override val size: Int get() = a()
}

/**
 * kotlin's MapBuilder (internal there), only as SetBuilder uses it: the keys in insertion order,
 * `m` their count; `a` adds a key (its index, negative if present), `g` finds one, `k` removes one
 * by index, `c` is the mutability check.
 */
class MapBuilder {
    @JvmField val keys = ArrayList<Any?>()
    @JvmField var m: Int = 0

    fun a(key: Any?): Int {
        val found = keys.indexOf(key)
        if (found >= 0) return -found - 1
        keys.add(key)
        m = keys.size
        return m - 1
    }

    fun c() {}

    fun g(key: Any?): Int = keys.indexOf(key)

    fun k(index: Int) {
        keys.removeAt(index)
        m = keys.size
    }

    fun containsKey(key: Any?): Boolean = key in keys

    fun isEmpty(): Boolean = keys.isEmpty()

    fun clear() {
        keys.clear()
        m = 0
    }

    companion object {
        @JvmField val r = MapBuilder()
    }
}

/** MapBuilder's key iterator. */
class MapBuilderKeyIterator(map: MapBuilder, kind: Byte) : MutableIterator<Any?> by map.keys.iterator()

// --- kotlinx.coroutines flows -----------------------------------------------------------------

/** A flow operator that collects its upstream with a wrapped collector. */
interface Collector {
    fun getSource(): FlowSource
    fun collect(collector: TwoArgFunction, continuation: SuspendLambda): Any?
}

/** The collector a Collector wraps around the downstream one. */
class CollectorScope(@JvmField val downstream: TwoArgFunction, @JvmField val state: Any?, @JvmField val kind: Byte) : TwoArgFunction {
    override fun apply2(obj: Any?, obj2: Any?): Any? = downstream.apply2(obj, obj2)
}

/** The state a DispatchContinuation keeps across its owner's suspension. */
class ResultState

class Delegate

/** kotlinx.coroutines' SendChannel, and kotlin's IndexedValue, as a merged flow's collectors send. */
typealias ResultChannel = kotlinx.coroutines.channels.SendChannel<Any?>

typealias IndexedItem = IndexedValue<Any?>

// --- OkHttp -----------------------------------------------------------------------------------

/** OkHttp's Protocol, as the ALPN adapter filters it; `e` is its ALPN name. */
enum class OkHttpProtocol(@JvmField val e: String) {
    HTTP_1_0("http/1.0"),
}

/** OkHttp's Platform as its JDK 9 subclass overrides it: `d` configureTlsExtensions, `f` getSelectedProtocol. */
abstract class OkHttpPlatform {
    abstract fun d(sslSocket: javax.net.ssl.SSLSocket, hostname: String?, protocols: List<*>)
    abstract fun f(sslSocket: javax.net.ssl.SSLSocket): String?
}

/** OkHttp's MediaType as its parser builds it: the text, and parameter names and values alternately. */
class ParsedMediaType(@JvmField val mediaType: String, @JvmField val parameterNamesAndValues: Array<String>) {
    companion object {
        private const val TOKEN = "([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)"
        private const val QUOTED = "\"([^\"]*)\""

        @JvmField val TYPE_SUBTYPE: java.util.regex.Pattern = java.util.regex.Pattern.compile("$TOKEN/$TOKEN")

        @JvmField val PARAMETER: java.util.regex.Pattern = java.util.regex.Pattern.compile(";\\s*(?:$TOKEN=(?:$TOKEN|$QUOTED))?")
    }
}

// --- okio -------------------------------------------------------------------------------------

/** okio's Segment (internal there), as the segment pool links it. */
class PoolSegment(@JvmField val data: ByteArray, @JvmField var pos: Int, @JvmField var limit: Int, @JvmField val shared: Boolean) {
    @JvmField var next: PoolSegment? = null
    @JvmField var prev: PoolSegment? = null

    constructor() : this(ByteArray(8192), 0, 0, false)
}

/** okio's Segment as Buffer.select walks the ring of them. */
class ByteSegment(@JvmField val data: ByteArray, @JvmField var pos: Int, @JvmField var limit: Int) {
    @JvmField var next: ByteSegment? = null
}

/** okio's Buffer as readUtf8Line and select read it: its head segment and three reads. */
abstract class BufferSource {
    @JvmField var head: ByteSegment? = null
    abstract fun getByte(pos: Long): Byte
    abstract fun readString(byteCount: Long, charset: java.nio.charset.Charset): String
    abstract fun skip(byteCount: Long)
}

/** okio's Options: its trie. */
class SelectOptions(@JvmField val trie: IntArray)

/** kotlin.text.Charsets. */
object CharsetConstants {
    @JvmField val UTF_8: java.nio.charset.Charset = Charsets.UTF_8
}

/** okio's ByteString as the Options trie writer reads its keys. */
interface TrieKey {
    fun size(): Int
    fun byteAt(pos: Int): Byte
}

/** okio.Buffer with its size as a field, as the Options trie writer fills it. */
class Buffer {
    @JvmField val real = okio.Buffer()
    @JvmField var size: Long = 0

    fun writeInt(value: Int) {
        real.writeInt(value)
        size = real.size
    }

    fun writeAll(source: Buffer) {
        real.writeAll(source.real)
        size = real.size
        source.size = 0
    }
}

/** kotlin's MapBuilder (internal there) as its iterators read it: slots in use, keys, values, modifications. */
open class MetaTable {
    @JvmField var count: Int = 0
    @JvmField var keys: Array<Any?>? = null
    @JvmField var values: Array<Any?> = emptyArray()
    @JvmField var modCount: Int = 0
}

/** One entry of a MetaTable. */
class MetadataEntry(@JvmField val table: MetaTable, @JvmField val index: Int)

/** MapBuilder's base iterator: its cursor over a MetaTable, every slot of which is in use here. */
abstract class MetadataTable(kind: Int) {
    @JvmField var table: Any? = null
    @JvmField var cursor: Int = 0
    @JvmField var lastIndex: Int = -1
    @JvmField var modCount: Int = 0

    fun hasNext(): Boolean = cursor < (table as MetaTable).count

    fun checkModified() {
        if ((table as MetaTable).modCount != modCount) throw ConcurrentModificationException()
    }

    fun advance() {}
}

// --- jsoup ------------------------------------------------------------------------------------

/** jsoup's Normalizer. */
object TextNormalizer {
    @JvmStatic fun normalize(text: String): String = org.jsoup.internal.Normalizer.normalize(text)
}

/** jsoup's Evaluator.AttributeKeyPair: the attribute key and the value an evaluator compares. */
abstract class AttributeEvaluator(key: String, value: String, trimValue: Boolean) {
    @JvmField val key: Any? = key
    @JvmField val value: Any? = value

    abstract fun matches(root: Element, element: Element): Boolean
    abstract fun cost(): Int
}

// --- kotlin property references ---------------------------------------------------------------

/** kotlin's PropertyReference0Impl, under the name its copies extend. */
abstract class PropertyReferenceBase(receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    kotlin.jvm.internal.PropertyReference0(receiver, owner, name, signature, flags), ReflectionRef

/** The reflected callable a property reference hands back. */
interface ReflectionRef

interface PropertyAccessor {
    fun get(): Any?
    fun reflect(): ReflectionRef
    fun invoke(): Any?
}

// --- the suspend function FlowContinuation resumes ----------------------------------------------

class FlowState

class BufferState

object SuspendFunctions {
    /** The suspend function whose state machine FlowContinuation drives; never driven here. */
    @JvmStatic
    fun process(first: Any?, second: Any?, third: Any?, fourth: Any?, continuation: FlowContinuation): Any? =
        throw UnsupportedOperationException("coroutines internal")
}

/** okio's Timeout under the name OkHttp's codec copies use. */
open class Timeout : okio.Timeout() {
    companion object {
        @JvmField val NONE = Timeout()
    }
}

/** okio's ForwardingTimeout, its delegate a field. */
class ForwardingTimeout(@JvmField var delegate: Timeout) : Timeout()

/** okio's Sink, as OkHttp's chunked request body writes it. */
interface Sink {
    fun write(byteCount: Long, source: Buffer)
    fun flush()
    fun timeout(): Timeout
    fun close()
}

/** okio's BufferedSink: the writes a chunked body makes. */
abstract class BufferedSink {
    abstract fun timeout(): Timeout
    abstract fun writeUtf8(text: String): BufferedSink
    abstract fun writeHexadecimalUnsignedLong(value: Long): BufferedSink
    abstract fun write(byteCount: Long, source: Buffer)
    abstract fun flush()
}

/** OkHttp's Http1ExchangeCodec as its chunked sink uses it: the socket's sink and the codec state. */
class ChunkedWriter(@JvmField val bufferedSink: BufferedSink) {
    @JvmField var state: Int = 0
}

/** The job a CancellationSignal's listener cancels: `g` cancel(cause). */
interface CancelSignalJob {
    fun g(cause: Any?)
}

// --- Room (DeferredStarter: the block RoomDatabase.useConnection runs) ------------------------

typealias TransactionConnection = androidx.room.Transactor

typealias TransactionType = androidx.room.Transactor.SQLiteTransactionType

/** Room's RawConnectionAccessor (internal there), its connection read by a call. */
interface RawConnectionOwner {
    fun rawConnection(): androidx.sqlite.SQLiteConnection
}

/** RoomDatabase as useConnection reads it. */
interface Database {
    fun invalidationTracker(): TrackerState
}

/** Room's InvalidationTracker (internal parts): the database's close state, the trigger-based tracker, the refresh callbacks. */
class TrackerState(
    @JvmField val owner: TrackerOwner,
    @JvmField val implementation: TrackerImplementation,
    @JvmField val onRefreshScheduled: () -> Unit,
    @JvmField val onRefreshCompleted: () -> Unit,
)

class TrackerOwner {
    @JvmField val closeState = CloseState()
}

class CloseState {
    @JvmField val closed = java.util.concurrent.atomic.AtomicBoolean()
}

interface TrackerImplementation {
    suspend fun sync()
    fun refreshAsync(onRefreshScheduled: () -> Unit, onRefreshCompleted: () -> Unit)
}

object TrackerChecks {
    /** A write syncs the tracker of an open database only. */
    @JvmStatic fun verify(owner: TrackerOwner) = check(!owner.closeState.closed.get()) { "database is closed" }
}

/** Compose animation's AnimationState (Animatable's internal state, the real one in state): `j` isRunning. */
class hh(@JvmField val state: androidx.compose.runtime.State<Any?>) : androidx.compose.runtime.State<Any?> {
    override val value: Any? get() = state.value
    @JvmField var j: Boolean = false
}

// --- Compose's composition error context (CoroutineErrorHandler) ------------------------------

/** kotlin's AbstractCoroutineContextElement. */
abstract class ContextElementBase(key: kotlin.coroutines.CoroutineContext.Key<*>) :
    kotlin.coroutines.AbstractCoroutineContextElement(key)

/** CoroutineExceptionHandler's context key. */
object ErrorKey {
    @JvmField val KEY: kotlin.coroutines.CoroutineContext.Key<*> = kotlinx.coroutines.CoroutineExceptionHandler
}

/** The composition whose slot table an error's composition trace is read from. */
class ExceptionContext(composer: SlotComposer) : ComposerHolder(composer)

/** The parent context's elements, by key. */
class HandlerRegistry(@JvmField val handlers: Map<Any?, Any?>)

object CoroutineExceptions {
    /** Attaches the composition trace to an exception; the diagnostics are Compose's own, not kept here. */
    @JvmStatic fun handle(exception: Throwable, trace: AnimationJob) {}
}

/** emoji2's TypefaceEmojiRasterizer, as a span matcher takes it. */
class CodepointSequence

// --- OkHttp's HTTP/1 chunked response body (ChunkedSource) -------------------------------------

/** okio's Buffer and BufferedSource as the body source reads them. */
class DataBuffer

class ByteSource

/** Http1ExchangeCodec.AbstractSource: the exchange it reads for, its closed flag, the raw read and the discard of a broken body. */
abstract class SourceBase(exchange: ChunkExchange) {
    @JvmField var closed: Boolean = false

    open fun read(byteCount: Long, sink: DataBuffer): Long = -1L

    fun discard() {}

    abstract fun close()
}

/** Http1ExchangeCodec as its chunked source reads it. */
class ChunkExchange(
    @JvmField val reader: LineReader,
    @JvmField val trailerReader: TrailerReader,
    @JvmField val call: CallOwner,
    @JvmField val connection: ExchangeConnection,
) {
    @JvmField var trailers: HeaderMap? = null
}

interface TrailerReader {
    fun readTrailers(): HeaderMap
}

/** OkHttp's RealCall: its timeout. */
class CallOwner(@JvmField val timeout: CallTimeout)

class CallTimeout

interface ExchangeConnection {
    fun noNewExchanges()
}

object HeaderUtils {
    /** Hands the trailers to the cookie jar; OkHttp's own, not kept here. */
    @JvmStatic fun receiveTrailers(timeout: CallTimeout, source: ByteSource, trailers: HeaderMap?) {}
}

object IoUtils {
    @JvmField val SHARED_BYTES = ByteArray(0)

    /** Reads a body to its end within the time limit; false when it could not. */
    @JvmStatic fun discard(source: SourceBase, timeoutMillis: Int): Boolean = false

    /** kotlin.io's write of a text to a stream (ActionCoroutine's skill YAML). */
    @JvmStatic fun write(stream: java.io.OutputStream, text: String, charset: java.nio.charset.Charset) = stream.write(text.toByteArray(charset))
}

// --- CoroutineUtils: Compose pointer input, kotlinx.serialization JSON, play-services Dynamite --

/** Compose's AwaitPointerEventScope as the gesture helpers read it: the last event, the next one. */
abstract class PointerSession(@JvmField val state: PointerSessionState) {
    abstract suspend fun awaitNext(pass: FrameBatch): PointerEventList
}

class PointerSessionState(@JvmField val lastResult: PointerEventList)

/** A pointer event: its changes, `packed` = pressed. */
class PointerEventList(@JvmField val list: List<PointerItem>)

class PointerItem(@JvmField val packed: Boolean)

/** PointerInputScope.awaitPointerEventScope, on the change a detector is given; Compose's own. */
suspend fun GestureFrame.awaitSession(block: suspend PointerSession.() -> Unit): Unit =
    throw UnsupportedOperationException("Compose internal")

/** kotlinx.serialization.json's WriteMode. */
enum class CollectionKind { OBJ, LIST, MAP, POLY_OBJ }

/** kotlinx.serialization.json's Json, as the write-mode check takes it. */
typealias SerializerRegistry = kotlinx.serialization.json.Json

/** kotlinx.serialization.json's InvalidKeyKindException. */
fun invalidKeyKindError(keyDescriptor: kotlinx.serialization.descriptors.SerialDescriptor): Throwable =
    kotlinx.serialization.SerializationException(
        "Value of type '${keyDescriptor.serialName}' can't be used in JSON as a key in the map. " +
            "It should have either primitive or enum kind, but its kind is '${keyDescriptor.kind}'.",
    )

/** play-services' Dynamite loader thread, the holder of the module class loader. */
class LoaderThread(group: ThreadGroup, name: String) : Thread(group, name)
