package unnamed

import com.garveno.baic2.core.model.ProviderConfig

/**
 * A pool of provider slots that reports each slot's status (ProviderIdleState: "idle" or
 * "overflow"). Nothing in the first commit makes a pool or starts a ProviderIdleState.
 */
interface Provider {
    suspend fun updateStatus(index: Int, config: ProviderConfig, status: String)
}
