// Stand-in for ML Kit's text recognition engine. ML Kit reads text in native code built for
// Android devices (libmlkit_google_ocr_pipeline), which cannot load on the JVM that runs this build.
// This task takes the engine's place behind the detector (`qd5`): it loads nothing and finds no
// text, so every image that passes the first commit's checks comes back as no lines.
package unnamed

import com.google.mlkit.common.sdkinternal.MLTask
import com.google.mlkit.vision.text.Text

class TextRecognizerEngine : MLTask<List<Text.Line>, uc1>() {
    override fun load() {}

    override fun release() {}

    override fun run(image: uc1): List<Text.Line> = emptyList()
}
