// Stand-in for the first commit's BitmapTextRecognizer.kt (still left out): ML Kit's text
// recognition, which that file drives, is served from Google's Maven repository only, which this
// project cannot reach. This plain stand-in keeps the file's checks (the bytes must decode to an
// image of at least 32 x 32 pixels) and then fails with "ocr_unavailable": it reads no text.
package unnamed

import android.graphics.BitmapFactory

class BitmapTextRecognizer {
    /** The detector; ML Kit's is not available, so this one only checks the image. */
    val recognizer: UnavailableTextDetector = UnavailableTextDetector()

    companion object {
        /** The recognized lines joined with "\n", or the failure. */
        @JvmStatic
        suspend fun recognize(recognizer: BitmapTextRecognizer, bytes: ByteArray): Result<String> =
            recognizer.decodeAndRecognize(bytes).map { lines -> lines.joinToString("\n") }
    }

    suspend fun decodeAndRecognize(bytes: ByteArray): Result<List<*>> =
        runCatching { listOfNotNull(recognizer.decodeAndRecognize(bytes)) }
}

/** Stand-in for ML Kit's text detector: decodes and checks the image, then fails with "ocr_unavailable". */
class UnavailableTextDetector {
    suspend fun decodeAndRecognize(bytes: ByteArray): String? {
        val bitmap = try {
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } catch (e: Throwable) {
            null
        } ?: throw IllegalArgumentException("undecodable_image")
        val (w, h) = bitmap.width to bitmap.height
        bitmap.recycle()
        if (w < 32 || h < 32) throw IllegalArgumentException("InputImage width and height should be at least 32!")
        throw UnsupportedOperationException("ocr_unavailable: ML Kit text recognition is not in this build")
    }
}
