/*
 * After the configured delay, reads the wizard state and calls owner.refresh only when the base
 * URL is non-blank and the API key is either non-blank or marked prefilled.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DeferredRefresh(delayMs: Long, val owner: AgentWizardViewModel) : suspend (CoroutineScope) -> Unit {
    val delayMillis: Short = delayMs.toInt().toShort()

    /** The connection check as ActionLambda kind 3 launches it (ConnectionCheckTask). */
    constructor(delayMs: Long, owner: AgentWizardViewModel, completion: Any?) : this(delayMs, owner)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        delay(delayMillis.toLong())
        val state = owner.state.value as AgentWizardUiState
        // A blank key that is not prefilled stops here.
        if (!state.apiKey.isNotBlank() && !state.keyPrefilled) return
        if (!state.baseUrl.isNotBlank()) return
        owner.refresh()
    }
}
