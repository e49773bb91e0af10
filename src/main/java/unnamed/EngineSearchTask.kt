package unnamed

import java.net.URLEncoder
import kotlinx.coroutines.CoroutineScope
import org.jsoup.Jsoup

/**
 * The DuckDuckGo (lite and HTML) and Bing task of a web search (MultiEngineSearch's other engines
 * beside SearchTask's four): loads the engine's result page through the safe fetcher and reads at
 * most [limit] results from it. [region] is DuckDuckGo's kl code ("us-en", "wt-wt" for none); Bing
 * gets it as its market ("en-US").
 */
class EngineSearchTask(
    private val client: SearchClient,
    private val query: String,
    private val limit: Int,
    private val region: String,
    private val mode: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope): List<SearchResult> {
        val q = URLEncoder.encode(query, "UTF-8")
        val url = when (mode) {
            0 -> "https://lite.duckduckgo.com/lite/?q=$q" + regionParam("kl")
            1 -> "https://html.duckduckgo.com/html/?q=$q" + regionParam("kl")
            else -> "https://www.bing.com/search?q=$q" + market()
        }
        val body = SafeHttpFetcher.fetch(client.client, url)
        if (body is ParseFailure) throw IllegalStateException(body.exception.message ?: "")
        val document = Jsoup.parse(body as String, url)
        val results = ArrayList<SearchResult>()
        when (mode) {
            0 -> {
                // The lite page is a table: a row with the link, a later row with its snippet.
                val links = document.select("a.result-link")
                val snippets = document.select("td.result-snippet")
                links.forEachIndexed { i, link ->
                    val holder = link.parent() ?: return@forEachIndexed
                    val result = SearchClient.parseResult(ElementRef(holder), url, "a.result-link") ?: return@forEachIndexed
                    results += SearchResult.withSnippet(result, null, snippets.getOrNull(i)?.text().orEmpty(), 3)
                }
            }
            1 -> for (block in document.select("div.result, div.web-result")) {
                val result = SearchClient.parseResult(ElementRef(block), url, "a.result__a") ?: continue
                results += SearchResult.withSnippet(result, null, block.selectFirst(".result__snippet")?.text().orEmpty(), 3)
            }
            else -> for (block in document.select("li.b_algo")) {
                val result = SearchClient.parseResult(ElementRef(block), url, "h2 a") ?: continue
                results += SearchResult.withSnippet(result, null, block.selectFirst(".b_caption p, p")?.text().orEmpty(), 3)
            }
        }
        return results.take(limit)
    }

    private fun regionParam(name: String): String =
        if (region.isBlank() || region == "wt-wt") "" else "&$name=" + URLEncoder.encode(region, "UTF-8")

    private fun market(): String {
        val parts = region.split('-')
        if (region == "wt-wt" || parts.size != 2 || parts.any { it.isBlank() }) return ""
        return "&mkt=" + parts[1].lowercase() + "-" + parts[0].uppercase()
    }
}
