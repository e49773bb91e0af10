package unnamed

import org.jsoup.Jsoup

/** The readable text of an HTML page: scripts, styles and forms dropped, blocks on their own lines. */
object HtmlText {
    private val BLOCKS = "p, div, li, h1, h2, h3, h4, h5, h6, tr, br, article, section, pre, blockquote"

    @JvmStatic
    fun toPlainText(html: String): String {
        val document = Jsoup.parse(html)
        document.select("script, style, noscript, template, svg, form, iframe").remove()
        val title = document.title().trim()
        document.select(BLOCKS).forEach { it.appendText("\n") }
        val body = document.body()?.wholeText().orEmpty()
        val lines = body.lines().map { it.replace(Regex("\\s+"), " ").trim() }.filter { it.isNotEmpty() }
        val text = lines.joinToString("\n")
        return if (title.isNotEmpty() && !text.startsWith(title)) "$title\n$text" else text
    }
}
