package unnamed

import android.graphics.Bitmap
import android.media.Image
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Screenshots from the running screen capture (ScreenCaptureState, started by
 * MediaProjectionService once the user allowed it): the latest frame of its ImageReader as PNG.
 */
class ScreenCapture {
    val isRunning: Boolean get() = ScreenCaptureState.projection != null && ScreenCaptureState.imageReader != null

    /** The screen as PNG bytes; fails with "screen_capture_not_running" while no capture runs. */
    suspend fun capture(): Result<ByteArray> = withContext(Dispatchers.IO) {
        runCatching {
            val bitmap = latestFrame()
            try {
                ByteArrayOutputStream().use { out ->
                    check(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) { "png_encoding_failed" }
                    out.toByteArray()
                }
            } finally {
                bitmap.recycle()
            }
        }
    }

    /** Captures the screen into `screenshots/shot-<time>.png` under [dir] and returns the file. */
    suspend fun captureTo(dir: File): Result<File> = capture().mapCatching { png ->
        withContext(Dispatchers.IO) {
            val folder = File(dir, "screenshots").also { it.mkdirs() }
            File(folder, Hash.format(System.currentTimeMillis(), "shot-", ".png")).also { it.writeBytes(png) }
        }
    }

    /**
     * Waits up to a second for the capture to run (MediaProjectionService starts it after the
     * consent, ActionDispatcher case 13 captures at once) and for the display's first frame.
     */
    private suspend fun latestFrame(): Bitmap {
        repeat(FRAME_ATTEMPTS) {
            val reader = ScreenCaptureState.imageReader
            val image = if (ScreenCaptureState.projection == null || reader == null) null else reader.acquireLatestImage()
            if (image != null) return image.use { toBitmap(it) }
            delay(FRAME_WAIT_MS)
        }
        throw IllegalStateException(if (isRunning) "no_frame" else NOT_RUNNING)
    }

    /** An RGBA_8888 frame as a bitmap of its own size (the rows of the buffer may be padded). */
    private fun toBitmap(image: Image): Bitmap {
        val plane = image.planes[0]
        val rowPixels = plane.rowStride / plane.pixelStride
        val padded = Bitmap.createBitmap(rowPixels, image.height, Bitmap.Config.ARGB_8888)
        padded.copyPixelsFromBuffer(plane.buffer.rewind())
        if (rowPixels == image.width) return padded
        return Bitmap.createBitmap(padded, 0, 0, image.width, image.height).also { padded.recycle() }
    }

    companion object {
        const val NOT_RUNNING = "screen_capture_not_running"
        private const val FRAME_ATTEMPTS = 10
        private const val FRAME_WAIT_MS = 100L
    }
}
