/*
 * Runs up to five queries across a chosen set of engines and formats the merged hits. execute
 * normalizes the arguments and hands queries, engines, the per-engine limit and the region to
 * MultiEngineSearch inside a supervisor scope. It then drops repeated URLs and keeps at most
 * MAX_SHOWN results. If asked, it appends page text fetched by SearchTask. When no results remain,
 * the engine summary decides between a failure and an empty success.
 */
package unnamed

import com.garveno.baic2.core.model.DangerLevel
import com.garveno.baic2.core.model.ToolResult
import com.garveno.baic2.core.model.ToolSpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * web_search: one or more queries over several engines at once (MultiEngineSearch), the results
 * merged without repeats, with each engine's tally; optionally the text of the top pages.
 */
class WebSearchTool(private val web: WebClient) : ToolHandler {

    override val spec = ToolSpec(
        name = "web_search",
        description = "Search the web. Give a query, or several independent queries as an array; " +
            "engines run in parallel and the results are merged. read_top fetches the text of the first pages.",
        inputSchemaJson = """{"type":"object","properties":{
  "query":{"type":"string"},
  "queries":{"type":"array","items":{"type":"string"},"description":"several queries at once"},
  "engines":{"type":"array","items":{"type":"string","enum":${ENGINES.joinToString(",", "[", "]") { "\"$it\"" }}}},
  "max_results":{"type":"integer","description":"per query and engine, 1-10 (default 5)"},
  "read_top":{"type":"integer","description":"fetch the text of this many top results, 0-3 (default 0)"},
  "region":{"type":"string","description":"region code such as us-en (default wt-wt, none)"}
}}""",
        readOnly = true,
        dangerLevel = DangerLevel.LOW,
    )

    override suspend fun execute(input: JsonObject, context: ToolContext): ToolResult {
        // Both arguments are merged, trimmed, stripped of blanks and deduplicated; e.g. queries
        // "a, b" plus query "a" gives [a, b].
        val queries = (strings(input, "queries") + listOfNotNull(input.argString("query")))
            .map { it.trim() }.filter { it.isNotEmpty() }.distinct()
        if (queries.isEmpty()) return ToolResult.Failure("Missing 'query' (or 'queries') argument")
        if (queries.size > MAX_QUERIES) return ToolResult.Failure("At most $MAX_QUERIES queries at once, not ${queries.size}")
        // An absent or empty engines list means all of ENGINES; given names are matched after
        // trimming and lowercasing.
        val engines = strings(input, "engines").map { it.trim().lowercase() }.ifEmpty { ENGINES }
        val unknown = engines.filter { it !in ENGINES }
        if (unknown.isNotEmpty()) {
            return ToolResult.Failure("Unknown engine(s) ${unknown.joinToString()}; use ${ENGINES.joinToString()}")
        }
        // max_results is clamped to 1..10 and read_top to 0..3, e.g. read_top 7 gives 3; a blank
        // region falls back to wt-wt.
        val max = (input.argInt("max_results") ?: 5).coerceIn(1, 10)
        val readTop = (input.argInt("read_top") ?: 0).coerceIn(0, 3)
        val region = input.argString("region")?.trim()?.lowercase()?.ifEmpty { null } ?: "wt-wt"

        val client = SearchClient(web.fetcher)
        val search = MultiEngineSearch(queries, engines.toSet(), client, max, region)
        // A failing engine must not cancel the others: MultiEngineSearch reads each one's failure.
        val outcome = withContext(Dispatchers.IO) { supervisorScope { search(this) } }
        // first holds the raw results of all queries and engines, and second holds the per-engine
        // summary text.
        val summary = outcome.second as String
        val seen = HashSet<String>()
        // Repeats are found by URL with any trailing slashes removed, so a URL with and without a
        // final slash counts once; the first one kept wins, then at most MAX_SHOWN remain.
        val results = (outcome.first as List<*>).filterIsInstance<SearchResult>()
            .filter { seen.add(it.url.trimEnd('/')) }
            .take(MAX_SHOWN)
        if (results.isEmpty()) {
            // The summary reads "ddg:+0 bing:FAIL(reason)": failed when no engine answered.
            val allFailed = !Regex("""(^| )[\w-]+:\+\d+""").containsMatchIn(summary)
            // Only the all-failed case is a retryable Failure; if any engine answered, even with
            // nothing, the search is an empty success.
            return if (allFailed) {
                ToolResult.Failure("web_search failed: $summary", retryable = true)
            } else {
                ToolResult.Success("No results for ${queries.joinToString(" | ")} [$summary]")
            }
        }
        val text = StringBuilder("Results for ${queries.joinToString(" | ")} [$summary]\n")
        // Results are numbered from 1, each with its title, then its URL and, when not blank, its
        // snippet on indented lines.
        results.forEachIndexed { i, r ->
            text.append("\n${i + 1}. ${r.title}\n   ${r.url}")
            if (r.snippet.isNotBlank()) text.append("\n   ${r.snippet}")
        }
        // Page text is fetched only when read_top is above 0, after the list is written, and
        // SearchTask's text is appended as it is.
        if (readTop > 0) {
            val bodies = withContext(Dispatchers.IO) {
                coroutineScope { SearchTask(results, readTop, client, null).invoke(this) }
            }
            text.append(bodies as String)
        }
        return ToolResult.Success(text.toString())
    }

    /**
     * An array gives its string elements unsplit; a single string is split on commas, so
     * "bing,ddg" and ["bing","ddg"] are the same; any other value gives an empty list.
     */
    private fun strings(input: JsonObject, key: String): List<String> = when (val value = input[key]) {
        is JsonArray -> value.mapNotNull { (it as? JsonPrimitive)?.contentOrNull }
        is JsonPrimitive -> listOfNotNull(value.contentOrNull).flatMap { it.split(',') }
        else -> emptyList()
    }

    companion object {
        val ENGINES = listOf("ddg-lite", "ddg", "bing", "baidu", "mojeek", "360", "sogou")
        /**
         * MAX_QUERIES bounds the distinct queries per call; MAX_SHOWN bounds the merged list after
         * repeats are removed.
         */
        const val MAX_QUERIES = 5
        const val MAX_SHOWN = 40
    }
}
