// Adapters: OkHttp's Request.Builder, MediaType and RequestBody under the names the app's Java files
// use (wo = HttpCallBuilder = Request.Builder, gw1 = ContentMediaType = MediaType).
package unnamed

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/** Request.Builder; the byte of the R8-merged constructor is not used. */
open class HttpCallBuilder(@Suppress("UNUSED_PARAMETER") kind: Byte) : Request.Builder()

/** Request.Builder under its obfuscated method names: p = url, l = header, n = method, f = build. */
class wo(kind: Byte) : HttpCallBuilder(kind) {
    fun p(url: String): wo = apply { url(url) }
    fun l(name: String, value: String): wo = apply { header(name, value) }
    fun n(method: String, body: RequestBody?): wo = apply { method(method, body) }
    fun f(): Request = build()
}

/** A MediaType as the Java files hold it. */
class ContentMediaType(@JvmField val mediaType: MediaType) {
    override fun toString() = mediaType.toString()

    companion object {
        @JvmStatic fun of(text: String): ContentMediaType = ContentMediaType(text.toMediaType())
    }
}

/** RequestBody.create(String, MediaType). */
object RequestBodies {
    @JvmStatic fun create(content: String, type: ContentMediaType?): RequestBody = content.toRequestBody(type?.mediaType)
    @JvmStatic fun body(content: String, type: MediaType?): RequestBody = content.toRequestBody(type)
}
