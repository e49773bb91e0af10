// Adapters and stand-ins (stubs/, GUIDE step 2): ML Kit's vision detector and the gms Tasks under
// the R8 names of the first commit's BitmapTextRecognizer, which inlines MobileVisionBase.processBase
// and InputImage.fromBitmap (with the image-construction logging of vision-common). They hand on to
// the real ML Kit and play-services-tasks (MLTask's load-then-run queue, Task, the main-thread
// executor, MlKitException, LibraryVersion, LazyInstanceMap). TrampolineExecutorService is MlKitThreadPool;
// its thread factory and task wrapper are private there and stand here. Where the real class keeps its state
// private (MobileVisionBase's fields, InputImage's constructor, the Task implementation, vision-common's
// event logger and its log records), the class here holds that state under the first commit's names.
@file:Suppress("ClassName", "unused")

package unnamed

import android.graphics.Bitmap
import com.google.android.gms.common.internal.LibraryVersion
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.mlkit.common.MlKitException
import com.google.mlkit.common.sdkinternal.LazyInstanceMap
import com.google.mlkit.common.sdkinternal.MLTask
import com.google.mlkit.common.sdkinternal.MLTaskExecutor
import com.google.mlkit.common.sdkinternal.MLTaskInput
import java.util.ArrayDeque
import java.util.Deque
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicBoolean

// ---------- the detector ----------

/** InputImage made from a bitmap (its constructor is private): the bitmap, its width and height. */
class BitmapInputImage(@JvmField val a: Bitmap) : MLTaskInput {
    @JvmField val b: Int = a.width
    @JvmField val c: Int = a.height
}

/**
 * MobileVisionBase's state: e = closed, f = the detection task, g = its cancellation source,
 * h = the executor the task runs on. The task is pinned, as MobileVisionBase pins it.
 */
class MobileVisionBaseState(@JvmField val f: MLTask<*, BitmapInputImage>, @JvmField val h: Executor) {
    @JvmField val e = AtomicBoolean(false)
    @JvmField val g = CancellationTokenSource()

    init {
        f.pin()
    }
}

/** CancellationTokenSource.getToken(). */
val CancellationTokenSource.e: CancellationToken get() = token

/** ModelResource.callAfterLoad: loads the task if needed, then runs the callable on the executor. */
fun MLTask<*, *>.a(executor: Executor, callable: Callable<Any?>, token: CancellationToken): TaskAdapter =
    TaskAdapter(callAfterLoad(executor, callable, token))

/** MobileVisionBase's detection callable: runs the task on the image. */
class DetectionCallable(private val detector: MobileVisionBaseState, private val image: BitmapInputImage) : Callable<Any?> {
    override fun call(): Any? = detector.f.run(image)
}

/**
 * The Task implementation of play-services-tasks (package-private there) over a real Task:
 * d = setException, a = getResult, c = isSuccessful, b = its listener queue, i = flush (the real
 * task runs each listener when it is added to a completed task, or on completion).
 */
class TaskAdapter private constructor(@JvmField val task: Task<Any?>, private val source: TaskCompletionSource<Any?>?) {
    constructor(task: Task<Any?>) : this(task, null)
    constructor() : this(TaskCompletionSource<Any?>())
    private constructor(source: TaskCompletionSource<Any?>) : this(source.task, source)

    @JvmField val b = CompletionListeners(task)

    fun d(e: Exception) = source!!.setException(e)

    fun a(): Any? = task.result

    fun c(): Boolean = task.isSuccessful

    fun i() {}
}

class CompletionListeners(private val task: Task<Any?>) {
    fun b(listener: SuccessListener) {
        task.addOnSuccessListener(listener.executor, listener.listener)
    }

    fun b(listener: FailureListener) {
        task.addOnFailureListener(listener.executor, listener.listener)
    }
}

/** A success listener with the executor it runs on (play-services-tasks' zzm). */
class SuccessListener(@JvmField val executor: Executor, @JvmField val listener: OnSuccessListener<Any?>)

/** A failure listener with the executor it runs on (play-services-tasks' zzk, merged into SuccessListener by R8). */
class FailureListener(@JvmField val executor: Executor, @JvmField val listener: OnFailureListener)

// ---------- vision-common's event logger, as InputImage.fromBitmap logs the image's construction ----------

/** The registry of loggers (its one field). */
class LoggerRegistry {
    companion object {
        @JvmField var a: ComponentCache? = null
    }
}

/** The logger's options: the library it logs for (LongRadixUtil's CacheKey). */
data class CacheKey(@JvmField val name: String = "vision-common")

/**
 * The loggers by options, each made on first use (LazyInstanceMap; LongRadixUtil's ComponentCache).
 * Kind 0 holds vision-common's logger; the barcode logger of kind 2 (BarcodeDetectorImpl) is not made
 * in this build, which reads no barcodes.
 */
class ComponentCache(private val kind: Byte) : LazyInstanceMap<Any, Any>() {
    override fun create(key: Any): Any =
        if (kind.toInt() == 0) VisionEventLogger(key as CacheKey) else throw UnsupportedOperationException("No barcode logger in this build")

    fun g(key: Any): Any = get(key)
}

/**
 * vision-common's event logger: e = the task that reads the library's version, g = the library's
 * name, i = when each event was last logged. ML Kit sends its usage events through Google's logging
 * transport (datatransport); that server is not rebuilt here, so [send] drops the event.
 */
class VisionEventLogger(options: CacheKey) {
    @JvmField val g: String = options.name
    @JvmField val e: TaskAdapter = TaskAdapter(MLTaskExecutor.getInstance().scheduleCallable { LibraryVersion.getInstance().getVersion(g) as Any? })
    @JvmField val i: HashMap<Any?, Any?> = HashMap()

    fun send(event: BigTextStyleAdapter, version: String) {}
}

/** An event a logger logs (BarcodeDetectorImpl's ModelKey). */
interface ModelKey

/** vision-common's logger's events. */
enum class VisionLogEvent : ModelKey { INPUT_IMAGE_CONSTRUCTION }

/** Where an image came from, and its format. */
enum class InputImageFormat { BITMAP }

enum class InputImageSource { BITMAP }

/** The image-info builder: format (c_2), source (b), size in bytes (d), height (f), width (e), elapsed ms (a), rotation (g). */
class im {
    @JvmField var c_2: InputImageFormat? = null
    @JvmField var b: InputImageSource? = null
    @JvmField var d: Int = 0
    @JvmField var f: Int = 0
    @JvmField var e: Int = 0
    @JvmField var a: Long = 0
    @JvmField var g: Int = 0
}

/** The image info built from [im]. */
class ImageInfo(@JvmField val info: im)

/** LibraryVersion.getInstance().getVersion (a = lookup = load: the copies' names for it). */
class ModelNameRegistry(private val versions: LibraryVersion) {
    fun a(library: String): String = versions.getVersion(library)

    fun lookup(library: String): String = a(library)

    fun load(library: String): String = a(library)

    companion object {
        @JvmField val c = ModelNameRegistry(LibraryVersion.getInstance())
        @JvmField val instance = c
    }
}

/** The logging runnable: hands the event and the library's version to the logger. */
class LogEventRunnable(private val logger: VisionEventLogger, private val event: BigTextStyleAdapter, private val version: String) : Runnable {
    override fun run() = logger.send(event, version)
}

// ---------- MlKitThreadPool's helpers (TrampolineExecutorService is the pool) ----------

/** The pool's thread factory: each thread installs its trampoline queue before it runs. */
class ThreadFactoryWrapper(private val factory: ThreadFactory) : ThreadFactory {
    override fun newThread(task: Runnable): Thread? = factory.newThread(TrampolineTask(task, 0))
}

/** kind 0: install a fresh trampoline queue on this thread, then run; 1: run through this thread's queue. */
class TrampolineTask(private val task: Runnable, private val kind: Byte) : Runnable {
    override fun run() {
        @Suppress("UNCHECKED_CAST")
        val queues = TrampolineExecutorService.trampolineQueue as ThreadLocal<Deque<Runnable>?>
        if (kind.toInt() == 0) {
            queues.set(ArrayDeque())
            task.run()
            return
        }
        val queue = queues.get() ?: return task.run()
        queue.add(task)
        if (queue.size > 1) return
        var next: Runnable? = task
        while (next != null) {
            next.run()
            queue.removeFirst()
            next = queue.peekFirst()
        }
    }
}
