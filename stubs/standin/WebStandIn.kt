// Stand-in web server (stubs/): the search engines, web pages, weather, news and exchange-rate
// services that the web tools read can't be reached here, so this small HTTP server on a free
// loopback port answers for all of them. WebClient's base-URL setting sends a request for
// https://{host}{path}?{query} to {base}/{host}{path}?{query}; the first path segment says which
// service is asked. Every answer is computed from the request, in the shape the app parses:
// - search engines (www.baidu.com/s?wd=, www.mojeek.com/search?q=, www.so.com/s?q=,
//   www.sogou.com/web?query=, lite.duckduckgo.com/lite/?q=, html.duckduckgo.com/html/?q=,
//   www.bing.com/search?q=): result pages with [results] hits whose titles and snippets hold the
//   query words and whose links lead to example.com pages named after the engine and the query;
//   a query holding "status:NNN" gets that HTTP status instead;
// - any other page: HTML whose title and text name its host and path; /status/NNN answers with
//   that status, /redirect?to=URL with a 302 to URL, /loop/N with a 302 to /loop/N+1;
// - geocoding-api.open-meteo.com/v1/search?name=: one place, its coordinates computed from the
//   name (none for a name starting with "nowhere");
// - api.open-meteo.com/v1/forecast?latitude=&longitude=: current conditions computed from the
//   coordinates ([temperature] etc.);
// - news.google.com/rss[/search?q=]: an RSS feed of headlines holding the topic;
// - open.er-api.com/v6/latest/{CODE}: rates computed from the currency codes ([rate]); an
//   unknown code ("XXX", or any code starting with Z) gets the service's error answer;
// - example.com/baic2/releases/latest.json: the app's update server, answering with the release
//   it publishes ([latestRelease]: its tag and page);
// - any path ending in /{id}.yaml: a skill manifest (skill.yaml) whose one tool, named after the
//   file, runs one step: the tool ?tool= (default compute) with its argument ?arg= (default
//   expression) filled from the skill's parameter ?param= (default input).
// Tests start it; so does the README's start command.
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Locale

class WebStandIn : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The base URL to give WebClient.baseUrl. */
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    /** The version the update server publishes as its latest release. */
    @Volatile var latestRelease: String = "0.3.0"

    /** The requests received, as "host path?query", one entry a request. */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    fun start(): WebStandIn {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        server.executor = java.util.concurrent.Executors.newFixedThreadPool(8)
        server.start()
        return this
    }

    override fun close() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val full = exchange.requestURI.rawPath.removePrefix("/")
        val host = full.substringBefore('/')
        val path = "/" + full.substringAfter('/', "")
        val rawQuery = exchange.requestURI.rawQuery.orEmpty()
        val query = rawQuery.split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        requests += "$host $path" + (if (rawQuery.isEmpty()) "" else "?$rawQuery")
        val engine = ENGINES.entries.firstOrNull { (_, e) -> e.host == host && e.path == path }?.key
        when {
            engine != null -> {
                val q = query[ENGINES.getValue(engine).param].orEmpty()
                val status = Regex("""status:(\d{3})""").find(q)?.groupValues?.get(1)?.toInt()
                if (status != null) return send(exchange, status, "text/html", "<html><body>error $status</body></html>")
                send(exchange, 200, "text/html; charset=utf-8", searchPage(engine, q))
            }
            host == "geocoding-api.open-meteo.com" -> send(exchange, 200, JSON, geocode(query["name"].orEmpty()))
            host == "api.open-meteo.com" -> forecast(exchange, query)
            host == "news.google.com" -> send(exchange, 200, "application/rss+xml; charset=utf-8", news(query["q"]))
            host == "open.er-api.com" -> send(exchange, 200, JSON, rates(path.substringAfterLast('/')))
            host == "example.com" && path == "/baic2/releases/latest.json" -> send(exchange, 200, JSON,
                """{"tag_name":"v$latestRelease","html_url":"https://example.com/baic2/releases/tag/v$latestRelease"}""")
            path.endsWith(".yaml") -> send(exchange, 200, "application/yaml; charset=utf-8", skill(path.substringAfterLast('/').removeSuffix(".yaml"), query))
            path.startsWith("/status/") -> send(exchange, path.removePrefix("/status/").toIntOrNull() ?: 500, "text/html",
                "<html><body><p>status page $path</p></body></html>")
            path == "/redirect" -> redirect(exchange, query["to"].orEmpty())
            path.startsWith("/loop/") -> redirect(exchange, "/loop/" + ((path.removePrefix("/loop/").toIntOrNull() ?: 0) + 1))
            path.endsWith(".txt") -> send(exchange, 200, "text/plain; charset=utf-8", "Plain text of $host$path")
            else -> send(exchange, 200, "text/html; charset=utf-8", page(host, path))
        }
    }

    private fun redirect(exchange: HttpExchange, location: String) {
        exchange.responseHeaders.add("Location", location)
        send(exchange, 302, "text/html", "")
    }

    private fun send(exchange: HttpExchange, status: Int, type: String, body: String) {
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    private class Engine(val host: String, val path: String, val param: String)

    companion object {
        const val JSON = "application/json; charset=utf-8"

        /** How many hits every engine's result page holds. */
        const val RESULTS = 3

        private val ENGINES = linkedMapOf(
            "baidu" to Engine("www.baidu.com", "/s", "wd"),
            "mojeek" to Engine("www.mojeek.com", "/search", "q"),
            "360" to Engine("www.so.com", "/s", "q"),
            "sogou" to Engine("www.sogou.com", "/web", "query"),
            "ddg-lite" to Engine("lite.duckduckgo.com", "/lite/", "q"),
            "ddg" to Engine("html.duckduckgo.com", "/html/", "q"),
            "bing" to Engine("www.bing.com", "/search", "q"),
        )

        private fun esc(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

        private fun slug(text: String) = text.lowercase().replace(Regex("[^a-z0-9]+"), "-").trim('-').ifEmpty { "q" }

        /** The i-th hit (from 1) of an engine for a query: title, link, snippet. */
        fun hit(engine: String, query: String, i: Int): Triple<String, String, String> = Triple(
            "$query result $i from $engine",
            "https://example.com/$engine/${slug(query)}/$i",
            "About $query: page $i of the $engine results for ${query.split(' ').joinToString(", ")}.",
        )

        private fun searchPage(engine: String, q: String): String {
            val hits = (1..RESULTS).map { hit(engine, q, it) }.map { (t, u, s) -> Triple(esc(t), esc(u), esc(s)) }
            val nav = """<div class="result c-container"><a href="/s?wd=more">More results</a></div>"""
            val items = hits.joinToString("\n") { (t, u, s) ->
                when (engine) {
                    "baidu" -> """<div class="result c-container"><h3><a href="$u">$t</a></h3><div class="c-abstract">$s</div></div>"""
                    "mojeek" -> """<li class="result"><a class="title" href="$u">$t</a><p class="s">$s</p></li>"""
                    "360" -> """<li class="res-list"><h3><a href="$u">$t</a></h3><p class="res-desc">$s</p></li>"""
                    "sogou" -> """<div class="vrwrap"><h3><a href="$u">$t</a></h3><div class="str-text-info">$s</div></div>"""
                    "ddg-lite" -> """<tr><td><a class="result-link" href="$u">$t</a></td></tr><tr><td class="result-snippet">$s</td></tr>"""
                    "ddg" -> """<div class="result"><h2><a class="result__a" href="//duckduckgo.com/l/?uddg=${URLEncoder.encode(u.replace("&amp;", "&"), "UTF-8")}">$t</a></h2><a class="result__snippet">$s</a></div>"""
                    else -> """<li class="b_algo"><h2><a href="$u">$t</a></h2><div class="b_caption"><p>$s</p></div></li>"""
                }
            }
            val list = when (engine) {
                "mojeek" -> "<ul class=\"results-standard\">$items</ul>"
                "360", "bing" -> "<ol>$items</ol>"
                "ddg-lite" -> "<table>$items</table>"
                else -> items
            }
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>${esc(q)} - $engine</title></head>" +
                "<body>${if (engine == "baidu") nav else ""}$list</body></html>"
        }

        private fun page(host: String, path: String): String {
            val words = path.split('/').filter { it.isNotEmpty() }.joinToString(" ")
            return "<!DOCTYPE html><html><head><title>${esc("$host$path")}</title><style>p{color:red}</style></head><body>" +
                "<h1>${esc(words.ifEmpty { host })}</h1><script>var hidden = 'script text';</script>" +
                "<p>This page is ${esc(host + path)}.</p><p>It has ${path.length} characters of path.</p></body></html>"
        }

        /** A skill manifest: one tool named [id] whose step calls the tool the query names. */
        private fun skill(id: String, query: Map<String, String>): String {
            val param = query["param"] ?: "input"
            return """
                |id: $id
                |name: ${id.replace('-', ' ')} skill
                |version: 1
                |description: Runs ${query["tool"] ?: "compute"} for you
                |tools:
                |  - id: $id
                |    description: ${query["tool"] ?: "compute"} through the $id skill
                |    parameters:
                |      type: object
                |      properties:
                |        $param: {type: string}
                |      required: [$param]
                |    steps:
                |      - tool: ${query["tool"] ?: "compute"}
                |        args: {${query["arg"] ?: "expression"}: "{{$param}}"}
                |""".trimMargin()
        }

        /** The coordinates of a place name: computed from its letters. */
        fun coordinates(name: String): Pair<Double, Double> {
            val h = name.lowercase().fold(7) { acc, c -> (acc * 31 + c.code) and 0xFFFFF }
            return Pair(((h % 1400) - 700) / 10.0, (((h / 1400) % 3400) - 1700) / 10.0)
        }

        private fun geocode(name: String): String {
            if (name.isBlank() || name.lowercase().startsWith("nowhere")) return """{"generationtime_ms":0.1}"""
            val (lat, lon) = coordinates(name)
            return String.format(Locale.US,
                """{"results":[{"id":1,"name":"%s","latitude":%.4f,"longitude":%.4f,"country":"Standland","admin1":"%s Province"}]}""",
                name.replace("\"", ""), lat, lon, name.replace("\"", ""))
        }

        /** Current conditions at a place: temperature, apparent temperature, humidity, wind, WMO code. */
        fun conditions(lat: Double, lon: Double): List<Double> {
            val t = Math.round((30 - Math.abs(lat) / 2 + lon / 100) * 10) / 10.0
            return listOf(t, Math.round((t - 1.5) * 10) / 10.0, (Math.abs(lat * 10).toInt() % 60 + 30).toDouble(),
                Math.round(Math.abs(lon) % 40 * 10) / 10.0, listOf(0.0, 2.0, 3.0, 61.0, 71.0, 95.0)[Math.abs(lat.toInt()) % 6])
        }

        private fun HttpExchange.params(query: Map<String, String>) = Pair(query["latitude"]?.toDoubleOrNull(), query["longitude"]?.toDoubleOrNull())

        private fun WebStandIn.forecast(exchange: HttpExchange, query: Map<String, String>) {
            val (lat, lon) = exchange.params(query)
            if (lat == null || lon == null) {
                return send(exchange, 400, JSON, """{"error":true,"reason":"Parameter latitude and longitude required"}""")
            }
            val c = conditions(lat, lon)
            send(exchange, 200, JSON, String.format(Locale.US,
                """{"latitude":%.4f,"longitude":%.4f,"current_units":{"time":"iso8601","temperature_2m":"°C","apparent_temperature":"°C","relative_humidity_2m":"%%","wind_speed_10m":"km/h","weather_code":"wmo code"},""" +
                    """"current":{"time":"2026-01-01T12:00","temperature_2m":%.1f,"apparent_temperature":%.1f,"relative_humidity_2m":%d,"wind_speed_10m":%.1f,"weather_code":%d}}""",
                lat, lon, c[0], c[1], c[2].toInt(), c[3], c[4].toInt()))
        }

        private fun news(topic: String?): String {
            val about = topic?.takeIf { it.isNotBlank() } ?: "Top story"
            val items = (1..4).joinToString("") { i ->
                "<item><title>${esc("$about headline $i - Source $i")}</title><link>https://example.com/news/${slug(about)}/$i</link>" +
                    "<pubDate>Thu, 0$i Jan 2026 08:00:00 GMT</pubDate><source url=\"https://example.com\">Source $i</source></item>"
            }
            return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss version=\"2.0\"><channel><title>${esc(about)}</title>$items</channel></rss>"
        }

        /** The value of one unit of a currency in a common unit, computed from its code. */
        fun unitValue(code: String): Double = 0.5 + code.fold(0) { acc, c -> acc * 7 + (c - 'A') } % 97 / 20.0

        /** The rate from one currency to another, as the stand-in sends it. */
        fun rate(from: String, to: String): Double = Math.round(unitValue(from) / unitValue(to) * 1_000_000) / 1_000_000.0

        private val CODES = listOf("USD", "EUR", "CNY", "GBP", "JPY", "CHF", "HKD")

        private fun rates(base: String): String {
            if (base !in CODES && (base == "XXX" || base.startsWith("Z") || base.length != 3)) {
                return """{"result":"error","error-type":"unsupported-code"}"""
            }
            val rates = (CODES + base).distinct().joinToString(",") { "\"$it\":${rate(base, it)}" }
            return """{"result":"success","base_code":"$base","time_last_update_utc":"Thu, 01 Jan 2026 00:00:01 +0000","rates":{$rates}}"""
        }
    }
}
