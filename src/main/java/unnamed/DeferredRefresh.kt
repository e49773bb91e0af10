package unnamed

import kotlinx.coroutines.delay

class DeferredRefresh(delayMs: Long, val owner: AgentSyncTaskOwner) {
    val delayMillis: Short = delayMs.toInt().toShort()

    suspend fun run() {
        delay(delayMillis.toLong())
        val state = owner.state.value as AgentSyncState
        // Refreshes only when a base URL is set and an API key is either present or prefilled.
        if (!state.apiKey.isNotBlank() && !state.keyPrefilled) return
        if (!state.baseUrl.isNotBlank()) return
        owner.refresh()
    }
}
