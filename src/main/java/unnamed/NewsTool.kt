/*
 * Fetches Google News RSS for a topic or for the top stories and turns the first items into a
 * numbered plain-text list for the model. execute checks the arguments, builds the feed URL, reads
 * it through WebClient.getText on the IO dispatcher, parses it as XML, and formats each item's
 * title, source, date and link. Bad input and fetch errors come back as ToolResult.Failure rather
 * than as exceptions.
 */
package unnamed

import com.garveno.baic2.core.model.DangerLevel
import com.garveno.baic2.core.model.ToolResult
import com.garveno.baic2.core.model.ToolSpec
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import org.jsoup.Jsoup
import org.jsoup.parser.Parser

/** get_news: the latest headlines (Google News RSS), on a topic or the top stories. */
class NewsTool(private val web: WebClient) : ToolHandler {

    override val spec = ToolSpec(
        name = "get_news",
        description = "Latest news headlines with source, time and link; give a topic, or none for the top stories.",
        inputSchemaJson = """{"type":"object","properties":{
  "topic":{"type":"string"},
  "max":{"type":"integer","description":"1-15 headlines (default 5)"},
  "language":{"type":"string","description":"en (default) or zh"}
}}""",
        readOnly = true,
        dangerLevel = DangerLevel.LOW,
    )

    override suspend fun execute(input: JsonObject, context: ToolContext): ToolResult = withContext(Dispatchers.IO) {
        val topic = input.argString("topic")?.trim().orEmpty()
        // Out-of-range counts are clamped rather than rejected: 40 gives 15, and 0 or -3 gives 1.
        val max = (input.argInt("max") ?: 5).coerceIn(1, 15)
        // A blank value picks the US edition; any unknown language fails before a request is made.
        val edition = when (input.argString("language")?.trim()?.lowercase()) {
            null, "", "en" -> "hl=en-US&gl=US&ceid=US:en"
            "zh" -> "hl=zh-CN&gl=CN&ceid=CN:zh-Hans"
            else -> return@withContext ToolResult.Failure("language must be en or zh")
        }
        // For example, topic "climate change" gives .../rss/search?q=climate+change&hl=en-US...,
        // because URLEncoder writes spaces as +.
        val url = if (topic.isEmpty()) "$FEED?$edition" else "$FEED/search?q=${URLEncoder.encode(topic, "UTF-8")}&$edition"
        val xml = web.getText(url).getOrElse {
            // The failure is marked retryable, and it shows the exception's class name when the
            // exception has no message.
            return@withContext ToolResult.Failure("News service unavailable: ${it.message ?: it.javaClass.simpleName}", retryable = true)
        }
        val items = Jsoup.parse(xml, "", Parser.xmlParser()).select("item").take(max)
        if (items.isEmpty()) return@withContext ToolResult.Success(if (topic.isEmpty()) "No headlines." else "No news about '$topic'.")
        ToolResult.Success(buildString {
            append(if (topic.isEmpty()) "Top stories:" else "News about '$topic':")
            items.forEachIndexed { i, item ->
                val source = item.selectFirst("source")?.text().orEmpty()
                // Feed titles end with " - Source", so "Rates rise - Reuters" with source Reuters
                // becomes "Rates rise".
                val title = item.selectFirst("title")?.text().orEmpty().removeSuffix(" - $source")
                append("\n${i + 1}. $title")
                val meta = listOf(source, item.selectFirst("pubDate")?.text().orEmpty()).filter { it.isNotBlank() }
                if (meta.isNotEmpty()) append(" (${meta.joinToString(", ")})")
                item.selectFirst("link")?.text()?.takeIf { it.isNotBlank() }?.let { append("\n   $it") }
            }
        })
    }

    companion object {
        const val FEED = "https://news.google.com/rss"
    }
}
