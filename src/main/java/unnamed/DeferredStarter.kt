/*
 * Runs a database block either directly on the raw connection or inside a transaction. Read-only
 * blocks use a DEFERRED transaction; writes use IMMEDIATE. Writes also sync the invalidation
 * tracker before the outermost transaction and schedule an asynchronous refresh once it ends.
 */
package unnamed

class DeferredStarter(
    val block: (Any?) -> Any?,
    val database: Database,
    val useTransaction: Boolean,
    val readOnly: Boolean,
) {
    suspend operator fun invoke(connection: TransactionConnection): Any? {
        if (!useTransaction) {
            return block((connection as RawConnectionOwner).rawConnection())
        }
        val type = if (readOnly) TransactionType.DEFERRED else TransactionType.IMMEDIATE
        if (!readOnly) {
            // Only the outermost transaction syncs; a nested call finds a transaction already open
            // and skips it.
            if (!connection.inTransaction()) {
                val tracker = database.invalidationTracker()
                TrackerChecks.verify(tracker.owner)
                tracker.implementation.sync()
            }
        }
        val result = connection.withTransaction(type) { block(this) }
        if (readOnly) {
            return result
        }
        if (!connection.inTransaction()) {
            val tracker = database.invalidationTracker()
            // A closed owner gets no refresh scheduled.
            if (!tracker.owner.closeState.closed.get()) {
                tracker.implementation.refreshAsync(tracker.onRefreshScheduled, tracker.onRefreshCompleted)
            }
        }
        return result
    }
}
