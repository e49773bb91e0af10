package unnamed

import android.content.Context
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.os.Handler
import android.os.Looper

/** The screen capture the user allowed: the MediaProjection, as MediaProjectionService got it. */
object ProjectionHolder {
    @JvmField
    @Volatile
    var projection: MediaProjection? = null
}

/**
 * The running screen capture: a virtual display mirroring the screen into an ImageReader (the
 * screenshots read its latest frame; a recording points the display at its recorder for a while).
 * Started by MediaProjectionService with the projection the user allowed; all handles are null
 * while no capture runs.
 */
object ScreenCaptureState {
    val projection: MediaProjection? get() = ProjectionHolder.projection

    @Volatile var virtualDisplay: VirtualDisplay? = null
    @Volatile var imageReader: ImageReader? = null
    @Volatile var context: Context? = null
    @Volatile var width: Int = 0
    @Volatile var height: Int = 0

    private val callback = object : MediaProjection.Callback() {
        override fun onStop() {
            stop()
        }
    }

    /** Mirrors the screen of [context] through [projection]; a capture already running is stopped first. */
    @Synchronized
    fun start(context: Context, projection: MediaProjection) {
        stop()
        val metrics = context.resources.displayMetrics
        val w = metrics.widthPixels
        val h = metrics.heightPixels
        val reader = ImageReader.newInstance(w, h, PixelFormat.RGBA_8888, 2)
        // Android 14 requires the callback before the display is created.
        projection.registerCallback(callback, Handler(Looper.getMainLooper()))
        val display = try {
            projection.createVirtualDisplay(
                "baic2-screen", w, h, metrics.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, reader.surface, null, null,
            )
        } catch (e: RuntimeException) {
            null
        }
        if (display == null) {
            reader.close()
            projection.unregisterCallback(callback)
            projection.stop()
            throw IllegalStateException("virtual_display_failed")
        }
        this.context = context.applicationContext
        width = w
        height = h
        imageReader = reader
        virtualDisplay = display
        ProjectionHolder.projection = projection
    }

    /** Ends the capture and releases its display, reader and projection. */
    @Synchronized
    fun stop() {
        val projection = ProjectionHolder.projection
        ProjectionHolder.projection = null
        virtualDisplay?.release()
        virtualDisplay = null
        imageReader?.close()
        imageReader = null
        context = null
        width = 0
        height = 0
        if (projection != null) {
            projection.unregisterCallback(callback)
            projection.stop()
        }
    }
}
