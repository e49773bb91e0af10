package unnamed

import android.graphics.Bitmap

/**
 * Text recognition of images. The first commit recognises text with ML Kit, which this build
 * cannot have (it is served from Google's repository only), so recognition reports that.
 */
class OcrEngine {
    fun isAvailable(): Boolean = false

    fun recognize(bitmap: Bitmap): Result<String> =
        Result.failure(UnsupportedOperationException("Text recognition (ML Kit) is not available in this build"))
}
