/*
 * Loads at most four-minus-current-count of the URIs, reports each failed load to the error state,
 * then appends the loaded attachments to the controller's list atomically.
 */
package unnamed

import android.net.Uri
import com.garveno.baic2.core.model.Attachment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class AttachmentLoadCoroutine(
    private val viewModel: ChatController,
    private val uris: List<Uri>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val stateFlow = viewModel.attachments
        val existingCount = stateFlow.value.size
        val available = 4 - existingCount
        // At 5 existing, available is -1; clamping to 0 keeps take from throwing on a negative
        // count.
        val toLoad = maxOf(0, available)
        val loaded = mutableListOf<Attachment>()
        uris.take(toLoad).forEach { uri ->
            viewModel.loader.load(uri).fold(
                onSuccess = { loaded.add(it) },
                onFailure = { throwable: Throwable ->
                    viewModel._errorState.value =
                       ChatController.toErrorState(throwable)
                }
            )
        }
        // Retries until compareAndSet finds the list unchanged since it was read, so concurrent
        // updates aren't lost.
        while (true) {
            val current = stateFlow.value
            val next = (current as List<Attachment>) + loaded
            if (stateFlow.compareAndSet(current, next)) break
        }
        return
    }
}
