/*
 * Turns encoded image bytes into recognized text. The bytes are first decoded into a Bitmap and
 * wrapped as an input image. The time taken to build that wrapper is logged at most once every 30
 * seconds. The image is then submitted to the lazily created detector state, and the coroutine
 * suspends until the resulting task reports success or failure. Undecodable bytes fail with
 * IllegalArgumentException; a closed detector or an undersized image produces an already-failed
 * task. The companion recognize joins a successful list into newline-separated text.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.SystemClock
import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.common.MlKitException
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** 解码图片字节并交给检测器处理，结果逐项按行拼接。 */
class BitmapTextRecognizer() {
    /**
     * The detector state is created on the first access to value in decodeAndRecognize and is
     * reused by every later call on this instance.
     */
    val recognizer: kotlin.Lazy<Any?> = lazy(LazyInitializer(21.toByte()))

    companion object {
        /** 处理 [bytes]，成功时把各项以换行拼接，失败时原样返回失败结果。 */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        suspend fun recognize(recognizer: BitmapTextRecognizer, bytes: ByteArray): Result<String> {
            // A failure passes through map unchanged; only a success list is joined, each element
            // rendered by LineFormatter, so two items give two lines separated by one newline.
            val result = recognizer.decodeAndRecognize(bytes)
            return result.map { list ->
                list.joinToString(
                    separator = "\n",
                    transform = LineFormatter(1.toByte()) as (Any?) -> CharSequence,
                )
            }
        }
    }

    suspend fun decodeAndRecognize(bytes: ByteArray): Result<List<*>> {
        return suspendCancellableCoroutine<Result<List<*>>> { cont ->
            var bmp: Bitmap? = null
            try {
                // decodeByteArray returns null for bytes it cannot decode; the catch maps thrown
                // errors to null as well, so both cases reach the same failure below.
                bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            } catch (e: Throwable) {
                bmp = null
            }

            val bmp2 = bmp
            if (bmp2 == null) {
                // Resuming and returning here means no logging or detector work happens, and the
                // lazy detector is not created for undecodable input.
                cont.resume(Result.failure(IllegalArgumentException("undecodable_image")))
                return@suspendCancellableCoroutine
            }

            val recognizerLazy = recognizer
            // This first access builds the detector state; the cast requires the lazy initializer
            // to yield a MobileVisionBaseState.
            val lazyValue = recognizerLazy.value as MobileVisionBaseState

            // 构建输入图像，并最多每 30 秒上报一次构建耗时
            val startedAt = SystemClock.elapsedRealtime()
            val inputImage = BitmapInputImage(bmp2)
            val height = bmp2.height
            val width = bmp2.width
            // Height, width and byte count are read from the bitmap and used only for the log
            // record.
            val byteCount = bmp2.allocationByteCount
            val logger = synchronized(LoggerRegistry::class.java) {
                val options = CacheKey()
                // Both locks are on the same class object, so the inner one re-enters; the
                // registry is created once and kept in LoggerRegistry.a.
                synchronized(LoggerRegistry::class.java) {
                    var registry = LoggerRegistry.a
                    if (registry == null) {
                        registry = ComponentCache(0.toByte())
                        LoggerRegistry.a = registry
                    }
                    registry.g(options) as VisionEventLogger
                }
            }
            // The elapsed time covers both wrapper construction and logger lookup, because
            // startedAt was taken before both.
            val elapsed = SystemClock.elapsedRealtime() - startedAt
            val event = VisionLogEvent.INPUT_IMAGE_CONSTRUCTION
            val idTask = logger.e
            val now = SystemClock.elapsedRealtime()
            val lastLogged = logger.i
            // Throttled per event type: it logs when no timestamp exists or the last one is more
            // than 30000 ms old. For example, last=10000 and now=45000 gives 35000 and logs;
            // now=40000 gives exactly 30000 and skips.
            if (lastLogged[event] == null || now - (lastLogged[event] as Long) > 30000L) {
                lastLogged[event] = now
                val details = im()
                details.c_2 = InputImageFormat.BITMAP
                details.b = InputImageSource.BITMAP
                // Masking with 0x7fffffff clears the sign bit, so the stored values are never
                // negative; non-negative sizes pass through unchanged.
                details.d = byteCount and 0x7fffffff
                details.f = height and 0x7fffffff
                details.e = width and 0x7fffffff
                details.a = 0x7fffffffffffffffL and elapsed
                details.g = 0
                val imageInfo = ImageInfo(details)
                val eventBuilder = ThreeFieldHolder()
                eventBuilder.c = imageInfo
                val payload = BigTextStyleAdapter(eventBuilder)
                val tag = if (idTask.c()) idTask.a() as String else ModelNameRegistry.c.a(logger.g)
                MlKitStatics.a(1, LogEventRunnable(logger, payload, tag))
            }

            // 检测器已关闭或图像边长小于 32 时直接得到失败的任务
            val task: TaskAdapter = synchronized(lazyValue) {
                // A closed detector yields an already-failed task with code 14 instead of
                // submitting work, decided while holding the lock on the detector state.
                if (lazyValue.e.get()) {
                    val error = MlKitException("This detector is already closed!", 14)
                    val failed = TaskAdapter()
                    failed.d(error)
                    failed
                } else if (inputImage.b >= 32 && inputImage.c >= 32) {
                    lazyValue.f.a(lazyValue.h, DetectionCallable(lazyValue, inputImage), lazyValue.g.e)
                } else {
                    val error = MlKitException("InputImage width and height should be at least 32!", 3)
                    val failed = TaskAdapter()
                    failed.d(error)
                    failed
                }
            }

            // 任务成功或失败时在主线程执行器上恢复协程
            val executor = TaskExecutors.MAIN_THREAD
            // On success, the continuation resumes with the task result cast to a list; the
            // listener runs through the main-thread executor.
            task.b.b(SuccessListener(executor) { result ->
                cont.resume(Result.success(result as List<*>))
            })
            task.i()
            // On failure, the continuation resumes with the task's exception, which reaches
            // callers as a Result.failure.
            task.b.b(FailureListener(executor) { e ->
                cont.resume(Result.failure(e))
            })
            task.i()
        }
    }
}
