/*
 * Runs one of two database actions for a message snapshot, selected by variant. With 0 it performs
 * a database task with the snapshot id; with any other value it clears snapshotState and then runs
 * SnapshotTransaction inside a transaction.
 */
package unnamed

import com.garveno.baic2.core.model.MessageSnapshot
import kotlinx.coroutines.CoroutineScope

internal class SnapshotCoroutine(
    private val owner: ChatController,
    private val snapshot: MessageSnapshot,
    private val variant: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (variant.toInt()) {
            0 -> {
                val repository = owner.chatStore
                val id = snapshot.id
                val database = repository.db
                DatabaseCalls.perform(DatabaseTaskExecutor(id, 9), database, false, true)
            }
            else -> {
                // The snapshot state is cleared before the transaction starts, not after it
                // completes.
                owner.snapshotState.value = null
                val repository = owner.chatStore
                val id = snapshot.id
                TransactionRunner.runInTransaction(repository.db, SnapshotTransaction(repository, id))
            }
        }
    }
}
