/*
 * Exercises screen capture under Robolectric. startCapture launches MediaProjectionService with
 * the consent result built by captureConsent, and the service fills ScreenCaptureState.
 * ShadowScreenFrame supplies pixels for any frame the test posts to that state's ImageReader
 * surface, and the screenshot and recording tools then work from the shared state.
 * ScreenCaptureState and the shadow's companion fields are global, so the @After hook stops the
 * capture and resets them, keeping each test independent of the others.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.Image
import android.media.projection.IMediaProjection
import android.os.Binder
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.garveno.baic2.core.model.ToolResult
import com.garveno.baic2.device.impl.projection.MediaProjectionService
import java.io.File
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowImageReader

/**
 * Stand-in for the frames the mirrored screen posts to the capture's ImageReader: Robolectric's
 * ImageReader posts images without pixels, so each image hands out [screen], the picture the
 * test puts "on the screen", as its RGBA plane.
 */
@Implements(className = "android.media.ImageReader\$SurfaceImage", isInAndroidSdk = false)
class ShadowScreenFrame : ShadowImageReader.ShadowSurfaceImage() {
    /**
     * The real Image behind this shadow. It is needed as the enclosing instance when the plane is
     * constructed.
     */
    @RealObject
    private lateinit var image: Image

    @Implementation
    protected fun getPlanes(): Array<Image.Plane> {
        // Counted on every planes request, so a test can tell how many frames were read.
        reads++
        val frame = screen ?: error("nothing on the screen")
        // copyPixelsToBuffer leaves the buffer's position at its end. rewind moves it back to 0 so
        // readers see the pixels from the start.
        val buffer = ByteBuffer.allocate(frame.byteCount).also { frame.copyPixelsToBuffer(it) }.rewind() as ByteBuffer
        // The plane class is not accessible, so its constructor is found by reflection and opened.
        // Its arguments are the enclosing image, the row stride, the pixel stride and the buffer.
        val plane = Class.forName("android.media.ImageReader\$SurfaceImage\$SurfacePlane")
            .getDeclaredConstructor(image.javaClass, Int::class.java, Int::class.java, ByteBuffer::class.java)
            .apply { isAccessible = true }
        // A pixel stride of 4 matches ARGB_8888's four bytes per pixel, and rowBytes gives the row
        // stride; a width of 320 gives 1280.
        return arrayOf(plane.newInstance(image, frame.rowBytes, 4, buffer) as Image.Plane)
    }

    companion object {
        /**
         * Must be set before a frame is posted, or getPlanes fails with "nothing on the screen".
         */
        var screen: Bitmap? = null
        var reads = 0
    }
}

/** What the system's consent screen hands back: a projection token in the result intent (its calls go to [calls]). */
fun captureConsent(calls: MutableList<String> = ArrayList()): Intent {
    // This Binder is the token itself. Attaching the proxy under the projection interface's
    // descriptor means a local lookup on the binder returns the proxy directly.
    val binder = Binder()
    // Every call is recorded by method name and answered by return type. A boolean gets true and
    // an int gets 0, except applyVirtualDisplayFlags, which returns its first argument unchanged.
    // asBinder gets the binder, and everything else gets null.
    val projection = Proxy.newProxyInstance(IMediaProjection::class.java.classLoader, arrayOf(IMediaProjection::class.java)) { _, method, args ->
        calls.add(method.name)
        when (method.returnType) {
            Boolean::class.javaPrimitiveType -> true
            Int::class.javaPrimitiveType -> if (method.name == "applyVirtualDisplayFlags") args[0] else 0
            else -> if (method.name == "asBinder") binder else null
        }
    } as IMediaProjection
    binder.attachInterface(projection, "android.media.projection.IMediaProjection")
    // The binder is placed under the extra key that carries the projection token.
    return Intent().putExtras(Bundle().apply { putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", binder) })
}

/** The screen capture (MediaProjectionService, ScreenCapture) and the screenshot tool of ServiceFactory case 8. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowScreenFrame::class])
class ScreenCaptureTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Filled by the fake projection with the names of the methods called on it. The stop test
     * reads it to find "stop".
     */
    private val projectionCalls = ArrayList<String>()

    private fun consent() = captureConsent(projectionCalls)

    /** Starts the service as ActionDispatcher case 13 does after the user's answer. */
    private fun startCapture(resultCode: Int, data: Intent?) =
        Robolectric.buildService(
            MediaProjectionService::class.java,
            Intent(app, MediaProjectionService::class.java).setAction(MediaProjectionService.ACTION_START)
                .putExtra("resultCode", resultCode).putExtra("data", data),
        ).create().startCommand(0, 1)

    /**
     * Runs the screenshot tool with empty arguments and returns its result as is, for direct
     * comparison.
     */
    private fun screenshot(): Any? = runBlocking { ScreenshotTool(ScreenCapture()).execute(JsonObject(emptyMap()), ToolContext(app)) }

    @After
    fun stop() {
        // Capture state is held outside any test instance. Without this reset, a running
        // projection would carry over into the next test.
        ScreenCaptureState.stop()
        ShadowScreenFrame.screen = null
        ShadowScreenFrame.reads = 0
    }

    @Test
    fun screenshotSavesWhatTheScreenShows() {
        startCapture(Activity.RESULT_OK, consent())
        // The capture is expected to be sized to the display metrics.
        val (w, h) = ScreenCaptureState.width to ScreenCaptureState.height
        assertEquals(app.resources.displayMetrics.widthPixels to app.resources.displayMetrics.heightPixels, w to h)
        // The shadow will hand out this bitmap as the frame's pixels, so it is made at the
        // capture's exact size.
        ShadowScreenFrame.screen = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).also { it.eraseColor(Color.BLUE) }
        // The display has mirrored a frame.
        ScreenCaptureState.imageReader!!.surface.let { it.unlockCanvasAndPost(it.lockCanvas(null)) }

        val text = (screenshot() as ToolResult.Success).text
        // The result names the saved path, then the size as WxH and the file size in KB. The path
        // is taken from the first group.
        val path = Regex("""Screenshot saved to (\S+) \(${w}x$h, \d+ KB\)""").matchEntire(text)!!.groupValues[1]
        val file = File(path)
        assertEquals(File(app.filesDir, "screenshots"), file.parentFile)
        val png = BitmapFactory.decodeFile(path)
        assertEquals(w to h, png.width to png.height)
        // (Robolectric's legacy bitmaps keep no pixels through PNG; the frame was read once.)
        assertEquals(1, ShadowScreenFrame.reads)
    }

    @Test
    fun aRecordingPointsTheDisplayAtTheRecorderAndBack() {
        startCapture(Activity.RESULT_OK, consent())
        val readerSurface = ScreenCaptureState.imageReader!!.surface
        // A 20 ms recording. The result must be a RecordedFile carrying that duration.
        val recorded = runBlocking { screenRecordCoroutine(20) }
        recorded as RecordedFile
        assertEquals(20L, recorded.durationMs)
        assertTrue(recorded.filePath, Regex(".*/recordings/rec-\\d+\\.mp4").matches(recorded.filePath))
        assertEquals(File(app.filesDir, "recordings"), File(recorded.filePath).parentFile)
        // Once recording ends, the virtual display renders into the reader's surface again, so
        // screenshots keep working after a recording.
        assertTrue(readerSurface === ScreenCaptureState.virtualDisplay!!.surface)
    }

    @Test
    fun withoutConsentNothingIsCapturedAndTheToolAsksForIt() {
        // The failure expected while no projection exists.
        val notRunning = ToolResult.Failure("Screen capture is not running. Ask the user to allow it (chat menu → Analyse screen), then retry.")
        assertEquals(notRunning, screenshot())
        // A cancelled consent, and then an OK result without data, must both leave no projection
        // behind.
        startCapture(Activity.RESULT_CANCELED, consent())
        assertNull(ScreenCaptureState.projection)
        startCapture(Activity.RESULT_OK, null)
        assertNull(ScreenCaptureState.projection)
        assertEquals(notRunning, screenshot())
        // Recording likewise refuses with RecordingNotReady while nothing is captured.
        assertTrue(runBlocking { screenRecordCoroutine(1000) } is RecordingNotReady)
    }

    @Test
    fun stoppingTheServiceEndsTheCapture() {
        val service = startCapture(Activity.RESULT_OK, consent())
        assertTrue(ScreenCapture().isRunning)
        // The capture is running but no frame has been posted, so the screenshot fails as
        // retryable with no_frame.
        assertEquals(ToolResult.Failure("Screenshot failed: no_frame", retryable = true), screenshot())
        // Destroying the service clears the projection and the display, and calls stop on the
        // projection.
        service.destroy()
        assertNull(ScreenCaptureState.projection)
        assertNull(ScreenCaptureState.virtualDisplay)
        assertTrue(projectionCalls.toString(), "stop" in projectionCalls)
    }
}
