package unnamed

/** One hit of a web search: the title and URL of the page, and the engine's snippet. */
data class SearchResult(
    @JvmField val title: String,
    @JvmField val url: String,
    @JvmField val snippet: String,
) {
    companion object {
        /** copy(snippet = ...); the mask marks the defaulted arguments (1: title, 2: url). */
        @JvmStatic
        fun withSnippet(result: SearchResult, title: String?, snippet: String, mask: Int): SearchResult =
            result.copy(title = if (mask and 1 != 0 || title == null) result.title else title, snippet = snippet.trim())
    }
}
