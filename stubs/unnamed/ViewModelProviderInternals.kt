// What ViewModelProvider2 (a class R8 merged from emoji2's MetadataRepo, lifecycle's
// ViewModelProvider, OkHttp's Dispatcher, compose's VectorizedFloatAnimationSpec and
// DecayAnimationSpec, the nested-scroll dispatcher and more) calls. Nothing in the app uses that
// class. Where the library's class is public, the names point at it (okio's Source, lifecycle's
// ViewModelStore and CreationExtras, savedstate's registry,
// compose's FloatAnimationSpec); the rest are compile-only stand-ins with
// exactly the called members, for library internals kept private (emoji2's flatbuffer tables,
// compose's AnimationVector members and fling spline, kotlinx's job states, OkHttp's AsyncCall,
// lifecycle's saved-state attach):
// those that would have to answer throw UnsupportedOperationException.
package unnamed

import androidx.compose.animation.core.FloatAnimationSpec
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras.Key

private fun standIn(name: String): Nothing = throw UnsupportedOperationException("$name: compile-only stand-in")

// --- okio / OkHttp -----------------------------------------------------------------------------

typealias RawSource = okio.Source

/** A merged okio wrapper of a source (kind 1). */
class RawSourceAdapter(@JvmField val source: RawSource, @JvmField val kind: Byte)

/** OkHttp's RealCall.AsyncCall, as the dispatcher's running queue holds it. */
class PendingCall

/** OkHttp's util constants (internal to OkHttp, so their values). */
object HttpUtil {
    @JvmField val EMPTY_BYTES: ByteArray = ByteArray(0)

    @JvmField val clientName: String = "OkHttp"
}

// --- emoji2's metadata repo ---------------------------------------------------------------------

/** A merged scope lookup (kind 2) over its owner. */
class ScopeLookup(@JvmField val owner: ViewModelProvider2, @JvmField val kind: Byte)

/** emoji2's flatbuffer Table (MetadataList, MetadataItem): its buffer, position and vtable lookup. */
class MetadataBuffer(@JvmField val data: Any?, @JvmField val offset: Int) {
    fun offsetOf(vtableOffset: Int): Int = standIn("MetadataBuffer.offsetOf")
}

/** emoji2's MetadataRepo.Node: the codepoint trie. */
class CodepointSparseArray(@JvmField val capacity: Int) {
    fun put(sequence: CodepointSequence, start: Int, end: Int): Unit = standIn("CodepointSparseArray.put")
}

/** emoji2's TypefaceEmojiRasterizer(repo, index), made from the repo (CodepointSequence is its name). */
fun CodepointSequence(owner: ViewModelProvider2, index: Int): CodepointSequence = CodepointSequence()

fun CodepointSequence.metadataTable(): MetadataBuffer = standIn("CodepointSequence.metadataTable")

// --- lifecycle ------------------------------------------------------------------------------------

typealias ViewModelStore = androidx.lifecycle.ViewModelStore

typealias SavedStateRegistry = androidx.savedstate.SavedStateRegistry

/** The store's models by key, as a map: put hands the old model back (the store has cleared it). */
class StoreMap(private val store: ViewModelStore) {
    fun get(key: String): ViewModel? = store.get(key)

    fun put(key: String, model: ViewModel): ViewModel? = store.get(key).also { store.put(key, model) }
}

val ViewModelStore.map: StoreMap get() = StoreMap(this)

/** ViewModel.clear is the library's own: the store's put has already cleared the displaced model. */
fun ViewModelInstance.clear() {}

/** The provider's extras, copied into mutable extras for each creation. */
class CreationExtras2(@JvmField val real: androidx.lifecycle.viewmodel.CreationExtras)

fun CreationExtras(extras: CreationExtras2): CreationExtras = CreationExtras(MutableCreationExtras(extras.real))

class ExtrasMap(private val real: MutableCreationExtras) {
    fun <T> put(key: Key<T>, value: T) = real.set(key, value)
}

val CreationExtras.map: ExtrasMap get() = ExtrasMap(real as MutableCreationExtras)

/** ViewModelProvider's synchronization lock. */
class MonitorLock(@JvmField val kind: Byte)

object ClassKeys {
    @JvmStatic fun javaClassOf(key: ClassKey): Class<ViewModelInstance> = key.javaClass() as Class<ViewModelInstance>
}

fun ViewModelProviderFactory.createFromKey(key: ClassKey, extras: CreationExtras): ViewModelInstance =
    create(key.kotlinClass as kotlin.reflect.KClass<ViewModelInstance>, extras.real)

fun ViewModelProviderFactory.createWithExtras(modelClass: Class<ViewModelInstance>, extras: CreationExtras): ViewModelInstance =
    create(modelClass, extras.real)

/** SavedStateViewModelFactory's lifecycle and registry, which the library keeps private. */
val SavedStateFactory.lifecycle: Lifecycle? get() = standIn("SavedStateFactory.lifecycle")

val SavedStateFactory.registry: SavedStateRegistry? get() = standIn("SavedStateFactory.registry")

/** LegacySavedStateHandleController, internal to lifecycle. */
object SavedStateHandles {
    @JvmStatic fun attachIfNeeded(model: ViewModel, registry: SavedStateRegistry, lifecycle: Lifecycle): Unit =
        standIn("SavedStateHandles.attachIfNeeded")
}

// --- compose animation ------------------------------------------------------------------------

/** compose's AnimationVector, whose size, get, set and newVector the library keeps internal. */
abstract class AnimationVector : AnimationValue() {
    abstract fun size(): Int

    abstract fun get(index: Int): Float

    abstract fun set(value: Float, index: Int)

    abstract fun newZeroVector(): AnimationVector
}

/** VectorizedFloatAnimationSpec's per-dimension float specs. */
class SpecList(private val specs: List<FloatAnimationSpec>) {
    fun get(index: Int): FloatAnimationSpec = specs[index]
}

fun FloatAnimationSpec.computeMaxDuration(initialValue: Float, targetValue: Float, initialVelocity: Float): Long =
    getDurationNanos(initialValue, targetValue, initialVelocity)

fun FloatAnimationSpec.computeValue(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float): Float =
    getValueFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)

fun FloatAnimationSpec.updateVelocityWithAccel(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float): Float =
    getVelocityFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)

fun FloatAnimationSpec.computeEndVelocity(initialValue: Float, targetValue: Float, initialVelocity: Float): Float =
    getEndVelocity(initialValue, targetValue, initialVelocity)

/** The fling decay spec's calculator (compose's internal FlingCalculator). */
class SpeedConfig(@JvmField val calculator: Any?)

class DecayInfo(@JvmField val initialVelocity: Float, @JvmField val distance: Float, @JvmField val duration: Long)

class DecayCalculator {
    fun decayInfo(velocity: Float): DecayInfo = standIn("DecayCalculator.decayInfo")
}

/** The fling spline's position at a time fraction. */
class FloatFraction(@JvmField val scale: Float) {
    companion object {
        @JvmStatic fun of(fraction: Float): FloatFraction = standIn("FloatFraction.of")
    }
}

// --- nested scroll, kotlinx jobs, automation host ---------------------------------------------------

val LongResult.value: Long get() = packedValue

fun SuspendingEvaluator.parent(): SuspendingEvaluator? = standIn("SuspendingEvaluator.parent")

suspend fun SuspendingEvaluator.evaluateSingle(available: Long): Any? = standIn("SuspendingEvaluator.evaluateSingle")

suspend fun SuspendingEvaluator.evaluatePair(consumed: Long, available: Long): Any? = standIn("SuspendingEvaluator.evaluatePair")

/** kotlinx's CompletableDeferred as its state and completion are read. */
interface WorkHandle {
    fun state(): Any?

    fun complete(value: Any?): Boolean
}

abstract class WorkDispatcher : WorkHandle

/** kotlinx's incomplete job state. */
class ActiveState

/** kotlinx's Mutex (JobSupervisor is its name here). */
suspend fun JobSupervisor.lock(): Unit = standIn("JobSupervisor.lock")

fun JobSupervisor.unlock(owner: Any?): Unit = standIn("JobSupervisor.unlock")

class HostState

interface HostRunner {
    fun run(job: JobGroup): Any?
}

interface HostCache {
    fun update(state: HostState)
}

interface AutomationHost {
    fun runner(): HostRunner

    fun load(force: Boolean): Any?

    val cache: HostCache
}

class JobGroup(@JvmField val host: AutomationHost, @JvmField val owner: ViewModelProvider2, @JvmField val next: Any?)

// --- zxing ----------------------------------------------------------------------------------------

/** zxing's NotFoundException, whose constructor is private. */
class IndexSearchException : Exception() {
    companion object {
        @JvmStatic fun create(): IndexSearchException = IndexSearchException()
    }
}
