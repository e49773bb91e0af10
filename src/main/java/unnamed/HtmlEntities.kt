package unnamed

/**
 * HTML character references in text: named ones (&amp; &lt; &gt; &quot; &apos; &nbsp;) and numeric
 * ones (&#39; &#x27;). MemoryDbQuery calls decodeEntities on MemoryText, which in the first commit
 * decodes a note's entities column into a list, so that caller points here.
 */
object HtmlEntities {
    private val reference = Regex("&(#[0-9]+|#[xX][0-9a-fA-F]+|amp|lt|gt|quot|apos|nbsp);")

    fun decodeEntities(text: String): String = reference.replace(text) { match ->
        val name = match.groupValues[1]
        when {
            name.startsWith("#x") || name.startsWith("#X") -> codePoint(name.substring(2).toIntOrNull(16), match.value)
            name.startsWith("#") -> codePoint(name.substring(1).toIntOrNull(), match.value)
            name == "amp" -> "&"
            name == "lt" -> "<"
            name == "gt" -> ">"
            name == "quot" -> "\""
            name == "apos" -> "'"
            else -> "\u00a0"
        }
    }

    private fun codePoint(value: Int?, original: String): String =
        if (value != null && Character.isValidCodePoint(value)) String(Character.toChars(value)) else original
}
