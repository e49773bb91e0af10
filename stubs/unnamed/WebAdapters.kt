// Adapters for the web-search and web-fetch code (SearchTask, MultiEngineSearch, SafeHttpFetcher):
// OkHttp's client, call, request, response and URL classes, okio's source and buffer, jsoup's
// parse/select/text, and the kotlin helpers (Result, setOf, Regex.find) under
// the names and shapes those files use. Each hands on to the real library; the jsoup nodes are
// wrapped (DocumentRef = Document, ElementRef = Element) where the library hands them over.
@file:Suppress("ClassName", "FunctionName", "UNUSED_PARAMETER")

package unnamed

import java.io.Closeable
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import java.util.regex.Matcher
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import org.jsoup.select.Selector

/** Step57Task (MultiEngineSearch) is SearchTask's modes 0-3. */
fun Step57Task(client: SearchClient, query: String, limit: Int, mode: Int): SearchTask =
    SearchTask(client, query, limit, null, mode.toByte())

/** Runs the suspend lambda SearchTask in the caller's scope: invoke(scope, continuation) = apply2. */
suspend operator fun SearchTask.invoke(scope: CoroutineScope): Any? =
    suspendCoroutineUninterceptedOrReturn { cont -> apply2(scope, unnamed.Continuation.of(cont)) }

/** kotlin.ResultKt.throwOnFailure: a failed Result (ParseFailure) throws its exception. */
object ResultThrowsKt {
    @JvmStatic fun throwOnFailure(result: Any?) = ResultChecker.check(result)

    /** The same, as DispatchLambda names it. */
    @JvmStatic fun throwIfFailure(result: Any?) = ResultChecker.check(result)

    @JvmStatic fun ensureSuccess(result: Any?) {
        if (result is ParseFailure) throw result.exception
    }

    /** kotlin's ResultKt.throwOnFailure, as the coroutine bodies begin. */
    @JvmStatic fun check(result: Any?) {
        ensureSuccess(result)
        ResultChecker.check(result)
    }
}

/** kotlin's Result box; failureOf = exceptionOrNull of an unboxed result. */
open class ResultBox(@JvmField val value: Any?) {
    companion object {
        @JvmStatic fun failureOf(result: Any?): Throwable? = (result as? ParseFailure)?.exception
    }
}

/** kotlin's Result box under the name BytesDecoderContinuation gives it. */
class SuspendResult(value: Any?) : ResultBox(value)

/** jsoup's Document, as SearchTask holds it. */
class DocumentRef(@JvmField val document: Document)

/** jsoup's Element, as SearchTask holds it; L = text(). */
class ElementRef(@JvmField val element: Element) {
    fun L(): String = element.text()
}

/** kotlin.collections.setOf(vararg) and copyInto (SegmentedByteString). */
object ArrayUtils {
    @JvmStatic fun <T> setOf(items: Array<T>): Set<T> = items.toSet()

    @JvmStatic fun indexOf(array: Array<*>, element: Any?): Int = array.indexOf(element)

    /** listOfNotNull(vararg). */
    @JvmStatic fun <T : Any> nonNullList(items: Array<T?>): List<T> = listOfNotNull(*items)

    @JvmStatic fun copyInto(source: ByteArray, destination: ByteArray, destinationOffset: Int, startIndex: Int, endIndex: Int): ByteArray =
        source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

/** The companion object SafeHttpFetcher keeps (it holds no state). */
class FetcherCompanion

/** OkHttp's Duration check: a timeout in milliseconds. */
object Durations {
    @JvmStatic fun toMillis(amount: Long, unit: TimeUnit): Int = unit.toMillis(amount).toInt()
}

/** The charsets SafeHttpFetcher reads with: SNIFF keeps every byte for the charset search. */
object TextCharsets {
    @JvmField val SNIFF: Charset = Charsets.ISO_8859_1
    @JvmField val DEFAULT: Charset = Charsets.UTF_8
}

/** The group values of a match (kotlin's MatchResult.groupValues). */
interface MatchGroups : List<String>

/** Regex(matcher's pattern).find(input, from), as kotlin's internal findNext reaches it. */
object RegexMatching {
    @JvmStatic fun find(matcher: Matcher, from: Int, input: CharSequence): RegexMatch? =
        matcher.pattern().toRegex().find(input, from)?.let { MatcherMatch(it) }
}

/** kotlin.io.closeFinally. */
object Closeables {
    @JvmStatic fun closeFinally(closeable: Closeable?, cause: Throwable?) {
        if (closeable == null) return
        if (cause == null) closeable.close() else try { closeable.close() } catch (e: Throwable) { cause.addSuppressed(e) }
    }
}

/** OkHttpClient under the name SafeHttpFetcher gives it. */
class HttpClient(@JvmField val okHttp: OkHttpClient) {
    constructor(builder: HttpClientBuilder) : this(builder.build())

    fun newBuilder(): HttpClientBuilder = HttpClientBuilder(okHttp.newBuilder())
}

/**
 * OkHttpClient.Builder with the fields SafeHttpFetcher and ServiceFactory's binding 10 set (R8 made
 * them public).
 */
class HttpClientBuilder(private val real: OkHttpClient.Builder) {
    constructor() : this(OkHttpClient.Builder())

    @JvmField var followRedirects: Boolean = true
    @JvmField var followSslRedirects: Boolean = true
    @JvmField var connectTimeoutMillis: Int = 10_000
    @JvmField var readTimeoutMillis: Int = 10_000
    @JvmField var callTimeoutMillis: Int = 0
    @JvmField var pingIntervalMillis: Int = 0
    @JvmField var retryOnConnectionFailure: Boolean = true

    fun build(): OkHttpClient = real
        .followRedirects(followRedirects)
        .followSslRedirects(followSslRedirects)
        .connectTimeout(connectTimeoutMillis.toLong(), TimeUnit.MILLISECONDS)
        .readTimeout(readTimeoutMillis.toLong(), TimeUnit.MILLISECONDS)
        .callTimeout(callTimeoutMillis.toLong(), TimeUnit.MILLISECONDS)
        .pingInterval(pingIntervalMillis.toLong(), TimeUnit.MILLISECONDS)
        .retryOnConnectionFailure(retryOnConnectionFailure)
        .build()
}

/** OkHttp's checkDuration: a duration in milliseconds, not negative, at most Int.MAX_VALUE, not rounded to 0. */
object TimeoutChecks {
    @JvmStatic
    fun toMillis(duration: Long, unit: TimeUnit): Int {
        require(duration >= 0L) { "timeout < 0" }
        val millis = unit.toMillis(duration)
        require(millis <= Int.MAX_VALUE) { "timeout too large" }
        require(millis != 0L || duration <= 0L) { "timeout too small" }
        return millis.toInt()
    }
}

/** HttpUrl: text = toString(), host. */
class ParsedUrl(@JvmField val url: HttpUrl) {
    @JvmField val text: String = url.toString()
    @JvmField val host: String = url.host

    override fun toString() = text
}

/** HttpUrl.Builder's parse(base, link): a Location resolved against the current URL. */
class UrlBuilder {
    private var result: HttpUrl? = null

    fun parse(base: ParsedUrl, link: String): UrlBuilder {
        result = base.url.resolve(link) ?: throw IllegalArgumentException("bad URL: $link")
        return this
    }

    fun build(): ParsedUrl? = result?.let { ParsedUrl(it) }
}

/** okhttp3.Request: url, newBuilder. */
class HttpRequest(@JvmField val request: Request) {
    @JvmField val url: ParsedUrl = ParsedUrl(request.url)

    fun newBuilder(): RequestBuilder = RequestBuilder(request.newBuilder(), url)
}

/** Request.Builder; the byte of the R8-merged constructor is not used. url is public as R8 left it. */
class RequestBuilder internal constructor(private val real: Request.Builder, @JvmField var url: ParsedUrl?) {
    constructor(kind: Byte) : this(Request.Builder(), null)

    fun setUrl(url: String): RequestBuilder = apply { this.url = ParsedUrl(url.toHttpUrl()) }
    fun addHeader(name: String, value: String): RequestBuilder = apply { real.addHeader(name, value) }
    fun method(method: String, body: RequestBody?): RequestBuilder = apply { real.method(method, body) }
    fun build(): HttpRequest = HttpRequest(real.url(requireNotNull(url) { "url == null" }.url).build())
}

/** Call.execute(). */
class HttpCall(private val client: HttpClient, private val request: HttpRequest) {
    fun execute(): HttpResponse = HttpResponse(client.okHttp.newCall(request.request).execute())
}

/** okhttp3.Response: code, body, request, isSuccessful, close; headerValue = header(name). */
class HttpResponse(private val real: Response) : Closeable {
    @JvmField val code: Int = real.code
    @JvmField val body: ResponseBody? = ResponseBody(real.body)
    @JvmField val request: HttpRequest = HttpRequest(real.request)

    fun isSuccessful(): Boolean = real.isSuccessful

    override fun close() = real.close()

    companion object {
        @JvmStatic fun headerValue(response: HttpResponse, name: String): String? = response.real.header(name)
    }
}

/** okhttp3.ResponseBody: source, contentType. */
class ResponseBody(private val real: okhttp3.ResponseBody) {
    fun source(): BufferedByteSource = BufferedByteSource(real.source())
    fun contentType(): okhttp3.MediaType? = real.contentType()
}

/** okio.BufferedSource: request, buffer. */
class BufferedByteSource(private val real: okio.BufferedSource) {
    fun request(byteCount: Long): Boolean = real.request(byteCount)
    fun getBuffer(): SegmentBuffer = SegmentBuffer(real.buffer)
}

/** okio.Buffer with its size as a field (R8 made it public). */
class SegmentBuffer(private val real: okio.Buffer) {
    @JvmField val size: Long = real.size

    fun copy(): SegmentBuffer = SegmentBuffer(real.copy())
    fun readByteArray(byteCount: Long): ByteArray = real.readByteArray(byteCount)
}
