package unnamed

import com.garveno.baic2.core.model.DangerLevel
import com.garveno.baic2.core.model.ToolResult
import com.garveno.baic2.core.model.ToolSpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject

/** web_fetch: the readable text of a public web page (SafeHttpFetcher refuses private hosts). */
class WebFetchTool(private val web: WebClient) : ToolHandler {

    override val spec = ToolSpec(
        name = "web_fetch",
        description = "Read a public web page (http or https) and return its text.",
        inputSchemaJson = """{"type":"object","properties":{
  "url":{"type":"string"},
  "max_chars":{"type":"integer","description":"cut the text at this length (default 8000, at most 20000)"}
},"required":["url"]}""",
        readOnly = true,
        dangerLevel = DangerLevel.LOW,
    )

    override suspend fun execute(input: JsonObject, context: ToolContext): ToolResult {
        var url = input.argString("url")?.trim().orEmpty()
        if (url.isEmpty()) return ToolResult.Failure("Missing 'url' argument")
        if (!url.contains("://")) url = "https://$url"
        // max_chars defaults to 8000 and is clamped to 200..20000; e.g. 50 becomes 200 and 50000
        // becomes 20000.
        val max = (input.argInt("max_chars") ?: 8000).coerceIn(200, 20_000)
        val page = withContext(Dispatchers.IO) { web.getText(url) }
        val body = page.getOrElse { e ->
            val reason = e.message ?: e.javaClass.simpleName
            // A reason starting with "blocked" is marked not retryable; any other fetch failure
            // may be retried.
            return ToolResult.Failure("Could not fetch $url: $reason", retryable = !reason.startsWith("blocked"))
        }
        val text = if (looksLikeHtml(body)) HtmlText.toPlainText(body) else body.trim()
        if (text.isBlank()) return ToolResult.Success("$url has no readable text.")
        // An ellipsis marks a cut; e.g. 9000 characters with max 8000 gives the first 8000 plus
        // "…".
        val cut = if (text.length > max) text.take(max) + "…" else text
        return ToolResult.Success("$url\n\n$cut")
    }

    private fun looksLikeHtml(body: String): Boolean {
        val head = body.trimStart().take(512).lowercase()
        // Only the first 512 characters are examined, lowercased; "<p" also matches other tags
        // that begin with p, such as <pre>.
        return head.startsWith("<!doctype html") || head.contains("<html") || head.contains("<body") || head.contains("<p")
    }
}
