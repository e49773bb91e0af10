package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class GuardedRunner(
    val owner: LeaseOwner,
    val holder: LeaseHolder,
    val block: suspend (Any?) -> Any?,
    val token: Any?,
) {
    suspend fun run(scope: CoroutineScope): Any? {
        // Throws NullPointerException when the scope's context carries no Job.
        val job = scope.coroutineContext[Job]!!
        val lease = Lease(owner, job)
        // Register as the current owner, then wait for exclusive access.
        holder.acquire(lease)
        val slot = holder.current
        val supervisor = holder.mutex

        supervisor.lock()
        // The inner finally clears the lease while the lock is still held; the outer one unlocks
        // afterwards.
        try {
            try {
                return block(token)
            } finally {
                // Only clear if we are still the tracked owner; a newer acquire may have replaced us.
                while (!slot.compareAndSet(lease, null)) {
                    val current = slot.get()
                    if (current != lease) {
                        break
                    }
                }
            }
        } finally {
            supervisor.unlock(null)
        }
    }
}
