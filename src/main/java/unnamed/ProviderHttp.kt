package unnamed

import com.garveno.baic2.core.model.ProviderError
import java.io.IOException
import java.time.Duration
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/** Starts the request that [build] makes on [client], off the main thread; the call comes back to cancel it. */
suspend fun executeCall(client: OkHttpClient, build: () -> Request): Pair<Call, Response> =
    executeOn(Dispatchers.IO) { client.newCall(build()) }

/** Executes the call that [open] makes, on [dispatcher]. */
suspend fun executeOn(dispatcher: CoroutineDispatcher, open: () -> Call): Pair<Call, Response> =
    withContext(dispatcher) {
        val call = open()
        call to call.execute()
    }

/** Enqueues the call and suspends until its response; cancelling the coroutine cancels the call. */
suspend fun Call.await(): Response = suspendCancellableCoroutine { continuation ->
    continuation.invokeOnCancellation { cancel() }
    enqueue(object : Callback {
        override fun onResponse(call: Call, response: Response) = continuation.resume(response) { _, _, _ -> response.close() }

        override fun onFailure(call: Call, e: IOException) = continuation.resumeWithException(e)
    })
}

/** The error of a non-2xx reply: its status, the server's message (else "HTTP <code>") and Retry-After. */
fun httpError(retryAfter: String?, code: Int, message: String?): ProviderError {
    val kind = when {
        code == 401 || code == 403 -> ProviderError.Kind.AUTH
        code == 429 -> ProviderError.Kind.RATE_LIMITED
        code >= 500 -> ProviderError.Kind.SERVER
        else -> ProviderError.Kind.BAD_REQUEST
    }
    return ProviderError(kind, message?.takeIf { it.isNotBlank() } ?: "HTTP $code", code, retryAfterSeconds(retryAfter))
}

/** The error of a failed connection or read. */
fun ioError(e: IOException): ProviderError =
    ProviderError(ProviderError.Kind.NETWORK, e.message ?: e.javaClass.simpleName)

/** Retry-After is either delta-seconds or an HTTP date; anything else is ignored. */
private fun retryAfterSeconds(value: String?): Long? {
    val text = value?.trim()?.takeIf { it.isNotEmpty() } ?: return null
    text.toLongOrNull()?.let { return it.coerceAtLeast(0) }
    return runCatching {
        Duration.between(ZonedDateTime.now(), ZonedDateTime.parse(text, DateTimeFormatter.RFC_1123_DATE_TIME)).seconds.coerceAtLeast(0)
    }.getOrNull()
}
