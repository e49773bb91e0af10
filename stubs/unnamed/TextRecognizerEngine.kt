// Stand-in for ML Kit's text recognition engine. ML Kit reads text in native code built for
// Android devices (libmlkit_google_ocr_pipeline), which cannot load on the JVM that runs this build.
// This task takes the engine's place behind the detector (`MobileVisionBaseState`) and hands the work on to Tesseract
// (Debian's `tesseract-ocr` with its English data, installed by tools/install-android-tools.sh):
// the image is written as PNG, the `tesseract` command reads it, and each line of its TSV report
// comes back as ML Kit's Text.Line (the line's words, its bounding box, the words' mean confidence).
// An image with no text gives no lines.
package unnamed

import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import com.google.mlkit.common.MlKitException
import com.google.mlkit.common.sdkinternal.MLTask
import com.google.mlkit.vision.text.Text
import java.io.File

class TextRecognizerEngine : MLTask<List<Text.Line>, BitmapInputImage>() {
    override fun load() {}

    override fun release() {}

    override fun run(image: BitmapInputImage): List<Text.Line> {
        val png = File.createTempFile("ocr", ".png")
        try {
            png.outputStream().use { image.a.compress(Bitmap.CompressFormat.PNG, 100, it) }
            val process = ProcessBuilder("tesseract", png.path, "stdout", "-l", "eng", "tsv")
                .redirectError(ProcessBuilder.Redirect.DISCARD).start()
            val report = process.inputStream.bufferedReader().readText()
            if (process.waitFor() != 0) throw MlKitException("Tesseract failed on the image", MlKitException.INTERNAL)
            // Columns: level, page, block, paragraph, line, word, left, top, width, height, confidence, text.
            val rows = report.lines().map { it.split('\t') }.filter { it.size == 12 }
            return rows.filter { it[0] == "4" }.mapNotNull { line ->
                val words = rows.filter { it[0] == "5" && it.subList(1, 5) == line.subList(1, 5) && it[11].isNotBlank() }
                if (words.isEmpty()) return@mapNotNull null
                val (left, top, width, height) = line.subList(6, 10).map(String::toInt)
                val confidence = words.map { it[10].toFloat() }.average().toFloat() / 100f
                Text.Line(
                    words.joinToString(" ") { it[11] }, Rect(left, top, left + width, top + height),
                    emptyList<Point>(), "und", null, emptyList<Text.Element>(), 0f, confidence,
                )
            }
        } finally {
            png.delete()
        }
    }
}
