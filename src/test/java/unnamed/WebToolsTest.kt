/*
 * Runs the web tools against a local WebStandIn server. Each test starts it, points
 * WebClient.baseUrl at it so tool requests go there, and empties HitCounter; afterwards baseUrl is
 * reset and the server closed. Expected texts are built from WebStandIn's own helpers (hit,
 * coordinates, conditions, rate), so the tests compare the tools' parsing and formatting rather
 * than fixed data. web.requests, recorded as host, a space, then path and query, shows which
 * requests a tool actually made.
 */
package unnamed

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.garveno.baic2.core.model.AppMode
import com.garveno.baic2.core.model.ToolResult
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.WebStandIn

/** The web tools (search, fetch, weather, news, currency) over the stand-in web server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebToolsTest {
    private val context = ToolContext(ApplicationProvider.getApplicationContext<Application>())
    private lateinit var web: WebStandIn

    @Before
    fun startWeb() {
        web = WebStandIn().start()
        WebClient.baseUrl = web.baseUrl
        // HitCounter keeps per-engine failure counts across calls, so it is emptied to keep one
        // test's failures out of another's assertions.
        HitCounter.counts.clear()
    }

    @After
    fun stopWeb() {
        // baseUrl is read by every WebClient and one test points it at an unreachable port, so it
        // is reset after each test.
        WebClient.baseUrl = null
        web.close()
    }

    /**
     * The cast makes a handler that returns something other than a ToolResult fail the test at
     * once.
     */
    private fun run(tool: ToolHandler, args: String): ToolResult = runBlocking {
        tool.execute(Json.parseToJsonElement(args).jsonObject, context) as ToolResult
    }

    private fun success(result: ToolResult): String {
        assertTrue("expected success: $result", result is ToolResult.Success)
        return (result as ToolResult.Success).text
    }

    private fun failure(result: ToolResult): String {
        assertTrue("expected failure: $result", result is ToolResult.Failure)
        return (result as ToolResult.Failure).message
    }

    @Test
    fun theWebToolsAreReadOnlyToolsOfTheResearchModes() {
        // As ServiceFactory's tool set builds them: a web client each, the weather tool with the JSON codec.
        val registry = ToolRegistryImpl(linkedSetOf(
            WebSearchTool(WebClient()), WebFetchTool(WebClient()), WeatherTool(WebClient(), JsonCodec.INSTANCE),
            NewsTool(WebClient()), CurrencyTool(WebClient()),
        ))
        val names = listOf("web_search", "web_fetch", "get_weather", "get_news", "convert_currency")
        assertEquals(names, registry.listTools(AppMode.CHAT_PLUS).map { it.name })
        assertEquals(emptyList<String>(), registry.listTools(AppMode.CHAT).map { it.name })
        // Limiting engines to 360 still returns that engine's third hit for the query.
        val text = success(runBlocking { registry.findByName("web_search")!!.execute(Json.parseToJsonElement("""{"query":"tide tables","engines":["360"]}""").jsonObject, context) as ToolResult })
        assertTrue(text, text.contains(WebStandIn.hit("360", "tide tables", 3).first))
    }

    @Test
    fun webSearchAsksEveryEngineAndMergesTheirResults() {
        val text = success(run(WebSearchTool(WebClient()), """{"query":"kotlin coroutines"}"""))
        // With no engines given, every engine in WebSearchTool.ENGINES is asked, and the header
        // counts three new results per engine.
        assertTrue(text, text.startsWith("Results for kotlin coroutines [ddg-lite:+3 ddg:+3 bing:+3 baidu:+3 mojeek:+3 360:+3 sogou:+3]"))
        for (engine in WebSearchTool.ENGINES) {
            val (title, url, snippet) = WebStandIn.hit(engine, "kotlin coroutines", 1)
            assertTrue("$engine in $text", text.contains("$title\n   $url\n   $snippet"))
        }
        // The engine's own navigation link (baidu's "More results") is not a result.
        assertFalse(text.contains("More results"))
        // Seven engines with three hits each give 21 numbered result lines.
        assertEquals(21, Regex("""(?m)^\d+\. """).findAll(text).count())
    }

    @Test
    fun severalQueriesAreCountedPerEngineAndCutToTheLimit() {
        // The repeated "alpha" is asked only once, so Bing gets two requests; two queries at
        // max_results 2 give +4 per engine, and a query's third hit is dropped.
        val text = success(run(WebSearchTool(WebClient()), """{"queries":["alpha","beta gamma","alpha"],"engines":["bing","mojeek"],"max_results":2}"""))
        assertTrue(text, text.startsWith("Results for alpha | beta gamma [bing:+4 mojeek:+4]"))
        assertTrue(text.contains(WebStandIn.hit("mojeek", "beta gamma", 2).first))
        assertFalse(text.contains(WebStandIn.hit("mojeek", "beta gamma", 3).first))
        assertEquals(2, web.requests.count { it.startsWith("www.bing.com /search") })
        // The region goes to DuckDuckGo as kl and to Bing as its market.
        success(run(WebSearchTool(WebClient()), """{"query":"wetter","engines":["ddg-lite","bing"],"region":"de-de"}"""))
        // Region de-de is passed to DuckDuckGo lite as kl=de-de and to Bing as mkt=de-DE, with the
        // country part upper-cased.
        assertTrue(web.requests.contains("lite.duckduckgo.com /lite/?q=wetter&kl=de-de"))
        assertTrue(web.requests.contains("www.bing.com /search?q=wetter&mkt=de-DE"))
    }

    @Test
    fun readTopAddsTheTextOfTheFirstPages() {
        // read_top 2 fetches the first two result pages and appends their text after the result
        // list, with script text removed; the third page is never read.
        val text = success(run(WebSearchTool(WebClient()), """{"query":"river","engines":["ddg"],"read_top":2}"""))
        val (title, url, _) = WebStandIn.hit("ddg", "river", 1)
        assertTrue(text, text.contains("\n\nTop result bodies:\n--- $title\n$url\n"))
        assertTrue(text, text.contains("This page is example.com/ddg/river/2."))
        assertFalse(text, text.contains("script text"))
        assertFalse(text.contains("/ddg/river/3."))
    }

    @Test
    fun failingEnginesAreReportedAndCounted() {
        val failed = failure(run(WebSearchTool(WebClient()), """{"query":"news status:503","engines":["bing","sogou"]}"""))
        // "status:503" in the query makes the server answer 503, and the failure lists every
        // failing engine with its URL, the query encoded with + for space and %3A for the colon.
        assertTrue(failed, failed.startsWith("web_search failed: bing:FAIL(HTTP 503 for https://www.bing.com/search?q=news+status%3A503"))
        assertTrue(failed, failed.contains(" sogou:FAIL(HTTP 503 for https://www.sogou.com/web?query="))
        // The failed search counts one failure for Bing, and a later working search removes Bing's
        // entry entirely.
        assertEquals(1, (HitCounter.counts.getValue("bing").first as Number).toInt())
        // A working search clears the engine's failure count.
        success(run(WebSearchTool(WebClient()), """{"query":"news","engines":["bing"]}"""))
        assertFalse(HitCounter.counts.containsKey("bing"))
    }

    @Test
    fun webSearchRejectsBadArguments() {
        val tool = WebSearchTool(WebClient())
        // A blank query, an unknown engine and six queries against a limit of five are refused
        // before any request is made.
        assertEquals("Missing 'query' (or 'queries') argument", failure(run(tool, """{"query":"  "}""")))
        assertTrue(failure(run(tool, """{"query":"x","engines":["altavista"]}""")).startsWith("Unknown engine(s) altavista"))
        assertTrue(failure(run(tool, """{"queries":["a","b","c","d","e","f"]}""")).startsWith("At most 5 queries"))
        assertTrue(web.requests.isEmpty())
    }

    @Test
    fun webFetchReturnsThePageText() {
        val tool = WebFetchTool(WebClient())
        val text = success(run(tool, """{"url":"https://example.org/docs/guide"}"""))
        // The reply is the URL, a blank line, then the page text with script and style content
        // dropped.
        assertTrue(text, text.startsWith("https://example.org/docs/guide\n\nexample.org/docs/guide\ndocs guide\nThis page is example.org/docs/guide."))
        assertFalse(text.contains("script text") || text.contains("color:red"))
        assertTrue(success(run(tool, """{"url":"docs.example.org/notes.txt"}""")).endsWith("Plain text of docs.example.org/notes.txt"))
        // A redirect to another public page is followed.
        val moved = success(run(tool, """{"url":"https://example.com/redirect?to=https://example.org/landing"}"""))
        assertTrue(moved, moved.contains("This page is example.org/landing."))
        // A redirect is followed to the public target, and both hops show up as requests.
        assertEquals(listOf("example.com /redirect?to=https://example.org/landing", "example.org /landing"), web.requests.takeLast(2))
    }

    @Test
    fun webFetchRefusesWhatSafeHttpFetcherRefuses() {
        val tool = WebFetchTool(WebClient())
        fun refusal(url: String) = failure(run(tool, """{"url":"$url"}"""))
        // Only public http(s) URLs pass: file:, the local server's own address and localhost are
        // refused by scheme or host alone.
        assertEquals("Could not fetch file:///etc/passwd: blocked_url: only public http(s) URLs are allowed", refusal("file:///etc/passwd"))
        assertTrue(refusal("${web.baseUrl}/example.com/x").endsWith("blocked_url: only public http(s) URLs are allowed"))
        assertTrue(refusal("http://localhost:8080/").endsWith("blocked_url: only public http(s) URLs are allowed"))
        // Names are resolved first: a private address or no address at all is refused.
        assertTrue(refusal("http://intranet.example/admin").endsWith("blocked_url: refusing a private or unresolvable host"))
        assertTrue(refusal("https://no-such-host.test/").endsWith("blocked_url: refusing a private or unresolvable host"))
        // Every redirect hop is checked.
        assertTrue(refusal("https://example.com/redirect?to=http://10.0.0.8/admin").endsWith("blocked_redirect: refusing to follow to a private address"))
        assertTrue(refusal("https://example.com/redirect?to=http://intranet.example/").endsWith("blocked_url: refusing a private or unresolvable host"))
        assertEquals("Could not fetch https://example.com/loop/0: too many redirects for https://example.com/loop/0", refusal("https://example.com/loop/0"))
        // None of the refused hosts received a request.
        assertTrue(web.requests.none { it.substringBefore(' ') in setOf("intranet.example", "10.0.0.8") })
    }

    @Test
    fun webFetchReportsHttpErrorsAndBadArguments() {
        val tool = WebFetchTool(WebClient())
        val notFound = run(tool, """{"url":"https://example.com/status/404"}""")
        // A 404 is a Failure marked retryable, while a missing url is a plain argument failure.
        assertEquals(ToolResult.Failure("Could not fetch https://example.com/status/404: HTTP 404 for https://example.com/status/404", retryable = true), notFound)
        assertEquals("Missing 'url' argument", failure(run(tool, "{}")))
    }

    @Test
    fun weatherIsReadFromTheGeocodedPlace() {
        val tool = WeatherTool(WebClient(), JsonCodec.INSTANCE)
        val (lat, lon) = WebStandIn.coordinates("Lisbon")
        val c = WebStandIn.conditions(lat, lon)
        // Values are formatted to one decimal in Locale.US, and the weather code in c[4] is turned
        // into words by WeatherTool.describe.
        val expected = String.format(Locale.US, "Weather in Lisbon, Lisbon Province, Standland at 2026-01-01T12:00: %.1f °C, feels like %.1f °C, humidity %.1f%%, wind %.1f km/h, %s",
            c[0], c[1], c[2], c[3], WeatherTool.describe(c[4].toInt()))
        assertEquals(expected, success(run(tool, """{"location":"Lisbon"}""")))
        // Coordinates given directly skip geocoding and are printed with four decimals.
        val direct = success(run(tool, """{"latitude":-33.5,"longitude":151.25}"""))
        assertTrue(direct, direct.startsWith(String.format(Locale.US, "Weather in -33.5000, 151.2500 at 2026-01-01T12:00: %.1f °C", WebStandIn.conditions(-33.5, 151.25)[0])))
    }

    @Test
    fun weatherErrors() {
        val tool = WeatherTool(WebClient(), JsonCodec.INSTANCE)
        // An unknown place, a lone latitude and a latitude of 95, outside its range, are refused
        // before any weather request.
        assertEquals("No place called 'Nowhere Town' was found", failure(run(tool, """{"location":"Nowhere Town"}""")))
        assertEquals("Give 'location' or both 'latitude' and 'longitude'", failure(run(tool, """{"latitude":10}""")))
        assertTrue(failure(run(tool, """{"latitude":95,"longitude":0}""")).startsWith("latitude must be within"))
        // The service can't be reached.
        WebClient.baseUrl = "http://127.0.0.1:1"
        val down = run(tool, """{"location":"Lisbon"}""") as ToolResult.Failure
        assertTrue(down.message, down.message.startsWith("Weather service unavailable: ") && down.retryable)
    }

    @Test
    fun newsHeadlinesOnATopic() {
        val tool = NewsTool(WebClient())
        // max 2 keeps two headlines, each with its source and date and the link beneath.
        val text = success(run(tool, """{"topic":"solar power","max":2}"""))
        assertEquals("News about 'solar power':\n1. solar power headline 1 (Source 1, Thu, 01 Jan 2026 08:00:00 GMT)\n   https://example.com/news/solar-power/1\n" +
            "2. solar power headline 2 (Source 2, Thu, 02 Jan 2026 08:00:00 GMT)\n   https://example.com/news/solar-power/2", text)
        // The topic goes into the search query with hl=en-US; no topic gives top stories, and a
        // language other than en or zh is refused.
        assertTrue(web.requests.last(), web.requests.last().startsWith("news.google.com /rss/search?q=solar+power&hl=en-US"))
        assertTrue(success(run(tool, "{}")).startsWith("Top stories:\n1. Top story headline 1"))
        assertEquals("language must be en or zh", failure(run(tool, """{"language":"fr"}""")))
    }

    @Test
    fun currencyIsConvertedAtTheServiceRate() {
        val tool = CurrencyTool(WebClient())
        val rate = WebStandIn.rate("USD", "EUR")
        // Expected value: 12.5 times the rate as an exact BigDecimal, rounded HALF_UP to four
        // decimals with trailing zeros stripped, matching the tool's formatting.
        val converted = BigDecimal(12.5 * rate).setScale(4, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
        assertEquals("12.5 USD = $converted EUR (rate $rate, updated Thu, 01 Jan 2026 00:00:01 +0000)",
            success(run(tool, """{"amount":12.5,"from":"usd","to":"eur"}""")))
        // Codes may be lower case, amount defaults to 1, and 0.1 is printed as 0.1, not in a
        // longer binary form.
        assertTrue(success(run(tool, """{"from":"GBP","to":"CNY"}""")).startsWith("1 GBP = "))
        assertTrue(success(run(tool, """{"amount":0.1,"from":"USD","to":"EUR"}""")).startsWith("0.1 USD = "))
    }

    @Test
    fun currencyErrors() {
        val tool = CurrencyTool(WebClient())
        // An unknown source code returns the service's own error, and a target missing from the
        // rates is named as such.
        assertEquals("No rates for ZZZ: unsupported-code", failure(run(tool, """{"from":"ZZZ","to":"USD"}""")))
        assertEquals("No rate from USD to ABC", failure(run(tool, """{"from":"USD","to":"ABC"}""")))
        // Names that are not codes and a non-numeric amount are refused.
        assertTrue(failure(run(tool, """{"from":"dollars","to":"EUR"}""")).startsWith("'from' and 'to' must be"))
        assertEquals("'amount' must be a number", failure(run(tool, """{"amount":"lots","from":"USD","to":"EUR"}""")))
    }
}
