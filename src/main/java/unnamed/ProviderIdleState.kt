/*
 * When invoked, reports a provider slot's status to its pool: "overflow" if built with the
 * overflow flag set, otherwise "idle".
 */
package unnamed

import com.garveno.baic2.core.model.ProviderConfig

internal class ProviderIdleState(private val owner: ProviderPool, private val index: Int, private val config: ProviderConfig, private val overflow: Boolean) : suspend () -> Unit {
    override suspend fun invoke() {
        owner.updateStatus(
            index,
            config,
            if (overflow) "overflow" else "idle"
        )
    }
}
