/*
 * Runs ScreenOcrTool over image files written into the app's files directory: a rendered PNG read
 * line by line, a blank image, undecodable and undersized images, a missing file, and a call with
 * no image at all. Images are drawn with Android's Canvas under native graphics mode, so the PNG
 * bytes are real. ocr runs the tool on an IO coroutine while the test thread keeps the main looper
 * moving, since the recognizer delivers its answers there.
 */
package unnamed

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.garveno.baic2.core.model.ToolResult
import java.io.File
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * screen_ocr over an image file: the first commit's BytesDecoder and BitmapTextRecognizer, through
 * ML Kit's task queue to the engine's stand-in (Tesseract), and the code's refusals.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextRecognitionTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * One tool serves every test; given no image argument it turns to its ScreenCapture, which is
     * never started here.
     */
    private val tool = ScreenOcrTool(ScreenCapture(), OcrEngine())

    private fun image(name: String, bytes: ByteArray) = File(app.filesDir, name).apply { writeBytes(bytes) }.path

    private fun png(w: Int, h: Int, vararg lines: String): ByteArray {
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap).apply { drawColor(Color.WHITE) }
        val paint = Paint().apply { color = Color.BLACK; textSize = 48f; isAntiAlias = true }
        // Lines are drawn black on white at 48 px with baselines 70 px apart from y = 70, so two
        // lines need a bitmap about 170 px tall, as the invoice image has.
        lines.forEachIndexed { i, line -> canvas.drawText(line, 20f, 70f + i * 70f, paint) }
        return java.io.ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }

    /** Runs the tool off the main thread; ML Kit answers on the main thread, which the test idles meanwhile. */
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class, kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    private fun ocr(path: String?): Any? {
        // A null path leaves the arguments empty, which sends the tool to screen capture.
        val args = JsonObject(if (path == null) emptyMap() else mapOf("image" to JsonPrimitive(path)))
        val call = GlobalScope.async(Dispatchers.IO) { tool.execute(args, ToolContext(app)) }
        // The result is posted to the main looper, so without idling it in 10 ms steps the call
        // would never complete and this loop would not end.
        while (!call.isCompleted) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        return call.getCompleted()
    }

    @Test
    fun drawnTextIsReadBackLineByLine() {
        val read = ocr(image("invoice.png", png(560, 170, "INVOICE 4471 PAID", "Due 2027-03-09")))
        assertEquals(ToolResult.Success("INVOICE 4471 PAID\nDue 2027-03-09"), read)
    }

    @Test
    fun anImageWithoutTextAndRefusedImagesGetTheRecognizersAnswers() {
        assertEquals(ToolResult.Success("No text found."), ocr(image("blank.png", png(64, 48))))
        // Empty bytes and text bytes both fail with undecodable_image, and a 31 px wide image is
        // one pixel short of the 32 px minimum named in the message.
        assertEquals(ToolResult.Failure("Text recognition failed: undecodable_image"), ocr(image("empty.png", ByteArray(0))))
        assertEquals(ToolResult.Failure("Text recognition failed: undecodable_image"), ocr(image("text.png", "not an image".toByteArray())))
        assertEquals(
            ToolResult.Failure("Text recognition failed: InputImage width and height should be at least 32!"),
            ocr(image("small.png", png(31, 64))),
        )
        assertEquals(ToolResult.Failure("No image file at /nowhere.png"), ocr("/nowhere.png"))
        assertEquals(ToolResult.Failure("Screen capture is not running. Ask the user to allow it (chat menu → Analyse screen), then retry."), ocr(null))
    }
}
