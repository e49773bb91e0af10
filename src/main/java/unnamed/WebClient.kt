package unnamed

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

/**
 * The web tools' client: every page and API they read goes through its SafeHttpFetcher (public
 * http(s) hosts only, redirects checked hop by hop).
 *
 * Setting: [baseUrl] (system property `baic2.web.base`, unset by default) sends every request to
 * that base instead, as `{base}/{host}{path}?{query}`; the tests and the start command set it to
 * the stand-in web server. The app still sees the real URL in the response.
 */
class WebClient @JvmOverloads constructor(http: OkHttpClient = shared) {

    @JvmField val http: OkHttpClient = http.newBuilder().addInterceptor(Route).build()

    @JvmField val fetcher: SafeHttpFetcher = SafeHttpFetcher(HttpClient(this.http))

    /** The page or API answer at [url] as text; a failure carries the fetcher's reason. */
    fun getText(url: String): Result<String> = when (val body = SafeHttpFetcher.fetchText(fetcher, url)) {
        is ParseFailure -> Result.failure(body.exception)
        else -> Result.success(body as String)
    }

    private object Route : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val original = chain.request()
            val base = baseUrl?.trimEnd('/') ?: return chain.proceed(original)
            val url = original.url
            val target = (base + "/" + url.host + url.encodedPath + (url.encodedQuery?.let { "?$it" } ?: "")).toHttpUrl()
            val response = chain.proceed(original.newBuilder().url(target).build())
            return response.newBuilder().request(original).build()
        }
    }

    companion object {
        /** The connection pool and threads that the web clients share. */
        private val shared = OkHttpClient()

        /** Where every web request goes instead of its host; null: the real hosts. */
        @JvmStatic
        @Volatile
        var baseUrl: String? = System.getProperty("baic2.web.base")
    }
}
