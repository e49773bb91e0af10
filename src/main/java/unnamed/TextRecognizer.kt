package unnamed

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Recognises the text of an image given by its content URI (through the OCR engine). */
class TextRecognizer(private val context: Context, private val ocrEngine: OcrEngine) {
    suspend fun recognize(uri: Uri): Result<String?> {
        val bytes = withContext(Dispatchers.IO) { context.contentResolver.openInputStream(uri)?.use { it.readBytes() } }
            ?: return Result.failure(IllegalArgumentException("Cannot read an image from $uri"))
        return ocrEngine.recognize(context, bytes)
    }
}
