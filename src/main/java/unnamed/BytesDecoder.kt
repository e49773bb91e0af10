package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BytesDecoder(
    val context: Context,
    val repository: BitmapTextRecognizer,
    ) {

    suspend fun decodeBytes(bytes: ByteArray, index: Int): Result<String?> {
        // Decoding runs on the IO dispatcher; anything thrown comes back as a failed Result.
        return withContext(Dispatchers.IO) {
           runCatching { BitmapTextRecognizer.recognize(repository, bytes).getOrThrow() }
        }
    }

    /**
     * decodeBytes as its decompiled state machine resumes it (BytesDecoderContinuation): resumed past
     * the withContext step, that step's result is the answer.
     */
    fun decodeBytes(bytes: ByteArray?, index: Int, continuation: BytesDecoderContinuation): Any? = continuation.result

    private companion object
}
