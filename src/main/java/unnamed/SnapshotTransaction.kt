package unnamed

import com.garveno.baic2.core.model.ChatMessage

/**
 * Restores the snapshot [id] (SnapshotCoroutine, inside one transaction): the message that carries
 * the compaction's summary gets its own content back, the other replaced messages are stored again
 * under their ids, and the snapshot is deleted. A snapshot that is gone restores nothing.
 */
class SnapshotTransaction(private val repository: ChatRepository, private val id: Long) : suspend () -> Unit {
    override suspend fun invoke() {
        val snapshots = repository.db.automationDao()
        val snapshot = snapshots.getById(id)?.let(repository.mapper::toMessageSnapshot) ?: return
        for (message: ChatMessage in snapshot.messages) {
            if (message.id == snapshot.carrierId) repository.db.noteDao().updateContent(message.content, message.id)
            else repository.insert(message)
        }
        snapshots.delete(id)
    }
}
