package unnamed

/**
 * A text shown on the screen and its bounds in screen pixels, as the accessibility tree reports
 * it (a node's text, or its content description when it has no text).
 */
class TextBox(
    @JvmField val text: String,
    @JvmField val left: Int,
    @JvmField val top: Int,
    @JvmField val right: Int,
    @JvmField val bottom: Int,
) {
    val centerX: Int get() = (left + right) / 2
    val centerY: Int get() = (top + bottom) / 2

    override fun toString(): String = "\"$text\" [$left,$top][$right,$bottom]"
}
