package unnamed

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withTimeoutOrNull

/** A question the assistant puts to the user (ask_user): up to four quick choices, or free text. */
data class UserQuestion(
    val id: String,
    val question: String,
    val options: List<String>,
    val runId: Long,
)

/**
 * The questions waiting for the user. ask_user asks through [requestWithTimeout] and waits; the
 * chat screen shows [pending] and hands the picked option or the typed text back with [answer].
 * A question not answered in time, or skipped, gets no answer (null).
 */
class PendingRequests(private val timeoutMs: Long = DEFAULT_TIMEOUT_MS) {
    private val answers = ConcurrentHashMap<String, CompletableDeferred<String?>>()
    private val questions = MutableStateFlow<List<UserQuestion>>(emptyList())

    /** The open questions, oldest first. */
    val pending: StateFlow<List<UserQuestion>> get() = questions

    suspend fun requestWithTimeout(question: UserQuestion): String? {
        val answer = CompletableDeferred<String?>()
        answers[question.id] = answer
        questions.update { it + question }
        return try {
            withTimeoutOrNull(timeoutMs) { answer.await() }
        } finally {
            answers.remove(question.id)
            questions.update { open -> open.filterNot { it.id == question.id } }
        }
    }

    /** The user's answer (null to skip); false when the question is no longer waiting. */
    fun answer(id: String, text: String?): Boolean = answers[id]?.complete(text) ?: false

    companion object {
        const val DEFAULT_TIMEOUT_MS = 5 * 60 * 1000L

        /** The questions of the app's tool set (the chat screen answers them). */
        @JvmField
        val shared = PendingRequests()
    }
}
