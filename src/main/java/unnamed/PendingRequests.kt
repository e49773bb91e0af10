package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The ask_user questions waiting for an answer: the chat screen shows [pending] and answers one
 * with [answer]; the tool waits at most [timeoutMillis] for it (null: no answer).
 */
class PendingRequests(private val timeoutMillis: Long = DEFAULT_TIMEOUT_MILLIS) {
    private val waiting = java.util.concurrent.ConcurrentHashMap<String, CompletableDeferred<String?>>()
    private val _pending = MutableStateFlow<List<UserQuestion>>(emptyList())
    val pending: StateFlow<List<UserQuestion>> = _pending

    suspend fun requestWithTimeout(request: UserQuestion): String? {
        val answer = CompletableDeferred<String?>()
        waiting[request.id] = answer
        _pending.value = _pending.value + request
        try {
            return withTimeoutOrNull(timeoutMillis) { answer.await() }
        } finally {
            waiting.remove(request.id)
            _pending.value = _pending.value.filterNot { it.id == request.id }
        }
    }

    /** Answers a waiting question; false when none has this id (answered or timed out). */
    fun answer(id: String, text: String?): Boolean = waiting[id]?.complete(text) ?: false

    companion object {
        const val DEFAULT_TIMEOUT_MILLIS = 5 * 60 * 1000L

        /** The questions of the app's tool set (the chat screen answers them). */
        @JvmField
        val shared = PendingRequests()
    }
}
