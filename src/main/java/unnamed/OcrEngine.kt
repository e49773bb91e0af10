package unnamed

import android.content.Context

/**
 * Text recognition of images (the session's OCR): the first commit's BitmapTextRecognizer, ML Kit's
 * text recognizer, run over image bytes by BytesDecoder.
 */
class OcrEngine {
    val recognizer = BitmapTextRecognizer()

    /** The recognized lines joined with "\n", or the recognizer's failure (undecodable_image, ...). */
    suspend fun recognize(context: Context, bytes: ByteArray): Result<String?> =
        BytesDecoder(context, recognizer).decodeBytes(bytes, 0)
}
