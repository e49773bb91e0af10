package unnamed

/** Text as the memory stores it: runs of whitespace made one space, the ends trimmed. */
object TextUtil {
    private val whitespace = Regex("\\s+")

    @JvmStatic
    fun convert(text: String): String = text.replace(whitespace, " ").trim()
}
