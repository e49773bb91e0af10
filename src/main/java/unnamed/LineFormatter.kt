package unnamed

import com.google.mlkit.vision.text.Text

/** Item formatters that R8 merged into one class (the byte picks the body). Kind 1: a recognized line's text. */
class LineFormatter(private val kind: Byte) : (Any?) -> CharSequence {
    override fun invoke(item: Any?): CharSequence = when (kind.toInt()) {
        1 -> (item as Text.Line).text
        else -> throw IllegalArgumentException("LineFormatter kind $kind")
    }
}
