package unnamed

import android.app.Application
import android.graphics.Bitmap
import androidx.test.core.app.ApplicationProvider
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** OCR of image bytes (BytesDecoder over the BitmapTextRecognizer stand-in: ML Kit is not available). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextRecognitionTest {
    private val decoder = BytesDecoder(ApplicationProvider.getApplicationContext<Application>(), BitmapTextRecognizer())

    private fun png(w: Int, h: Int): ByteArray =
        ByteArrayOutputStream().also { Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()

    private fun failure(bytes: ByteArray): String? = runBlocking { decoder.decodeBytes(bytes, 0) }.exceptionOrNull()?.message

    @Test
    fun imagesAreCheckedThenTheMissingRecognizerIsReported() {
        assertEquals("undecodable_image", failure("not an image".toByteArray()))
        assertEquals("InputImage width and height should be at least 32!", failure(png(31, 64)))
        assertEquals("ocr_unavailable: ML Kit text recognition is not in this build", failure(png(64, 64)))
        val joined = runBlocking { BitmapTextRecognizer.recognize(BitmapTextRecognizer(), png(64, 64)) }
        assertEquals("ocr_unavailable: ML Kit text recognition is not in this build", joined.exceptionOrNull()?.message)
    }
}
