/*
 * Posts a JSON body to a URL with any extra headers and returns the parsed JSON reply. OkHttp's
 * execute() blocks the calling thread until the reply arrives. A status outside 200 to 299 becomes
 * an IOException that carries the code and at most 300 characters of the body.
 */
package unnamed

import kotlinx.serialization.json.JsonElement
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

/** Posts JSON to an HTTP endpoint over the shared HTTP client and parses the JSON reply. */
class ApiClient(private val httpClient: HttpClient, private val json: JsonCodec) {
    fun postJson(url: String, body: String, headers: Map<String, String> = emptyMap()): JsonElement {
        val request = Request.Builder().url(url).post(body.toRequestBody(JSON_TYPE))
        for ((name, value) in headers) request.header(name, value)
        // use closes the response even when the IOException is thrown or the parse fails.
        httpClient.okHttp.newCall(request.build()).execute().use { response ->
            val text = response.body.string()
            if (!response.isSuccessful) throw IOException("HTTP ${response.code}: ${text.take(300)}")
            return json.parse(text)
        }
    }

    private companion object {
        val JSON_TYPE = "application/json; charset=utf-8".toMediaType()
    }
}
