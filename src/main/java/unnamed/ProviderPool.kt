package unnamed

import com.garveno.baic2.core.model.ProviderConfig

/**
 * A pool of provider slots (ProviderIdleState names it Provider, as DelegatingProvider names Dagger's
 * Provider: the line says ProviderPool) that reports each slot's status (ProviderIdleState: "idle" or
 * "overflow"). Nothing in the first commit makes a pool or starts a ProviderIdleState.
 */
interface ProviderPool {
    suspend fun updateStatus(index: Int, config: ProviderConfig, status: String)
}
