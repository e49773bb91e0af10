package unnamed

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * What every engine task of a web search shares: the safe fetcher it loads result pages with, and
 * how one result block becomes a SearchResult.
 */
class SearchClient(@JvmField val client: SafeHttpFetcher) {

    companion object {
        /** The engines' own hosts: a link back into an engine is navigation, unless it is a redirect out. */
        @JvmField
        val hostSet: Set<String> = setOf(
            "www.baidu.com", "baidu.com", "www.mojeek.com", "www.so.com", "www.sogou.com",
            "lite.duckduckgo.com", "html.duckduckgo.com", "duckduckgo.com", "www.bing.com", "bing.com",
        )

        private val REDIRECT_PATHS = listOf("/link", "/l/", "/url", "/ck/", "/link?")

        /**
         * The first link of the block (titleSelector, else a heading's link, else any link) as a
         * result with an empty snippet; null when the block has no usable title or http(s) link.
         */
        @JvmStatic
        @JvmOverloads
        fun parseResult(block: ElementRef, pageUrl: String, titleSelector: String = "h3 a, h2 a, a[href]"): SearchResult? {
            val anchor = block.element.selectFirst(titleSelector) ?: return null
            val title = anchor.text().trim()
            if (title.isEmpty()) return null
            var href = anchor.absUrl("href").ifEmpty {
                pageUrl.toHttpUrlOrNull()?.resolve(anchor.attr("href"))?.toString().orEmpty()
            }
            val url = href.toHttpUrlOrNull() ?: return null
            // DuckDuckGo wraps the target in /l/?uddg=...
            url.queryParameter("uddg")?.let { href = it }
            val target = href.toHttpUrlOrNull() ?: return null
            if (target.host in hostSet && REDIRECT_PATHS.none { target.encodedPath.startsWith(it) }) return null
            return SearchResult(title, target.toString(), "")
        }
    }
}
