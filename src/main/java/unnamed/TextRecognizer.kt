package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri

/** Recognises the text of an image given by its content URI (through the OCR engine). */
class TextRecognizer(private val context: Context, private val ocrEngine: OcrEngine) {
    fun recognize(uri: Uri): Result<String> {
        val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            ?: return Result.failure(IllegalArgumentException("Cannot read an image from $uri"))
        return ocrEngine.recognize(bitmap)
    }
}
