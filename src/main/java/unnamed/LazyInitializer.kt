package unnamed

import com.google.mlkit.common.sdkinternal.MLTaskExecutor

/**
 * Lazy initializers that R8 merged into one class (the byte picks the body). Kind 21 is
 * BitmapTextRecognizer's detector: ML Kit's text recognizer, its task on ML Kit's worker executor.
 */
class LazyInitializer(private val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = when (kind.toInt()) {
        21 -> MobileVisionBaseState(TextRecognizerEngine(), MLTaskExecutor.workerThreadExecutor())
        else -> throw IllegalArgumentException("LazyInitializer kind $kind")
    }
}
