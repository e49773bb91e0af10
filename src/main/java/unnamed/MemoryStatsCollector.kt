/*
 * Reads note, embedding, message and indexed-message counts plus the two storage sizes from the
 * view model's repositories, then publishes them together by assigning one MemoryStats to
 * owner.stats.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class MemoryStatsCollector(
    private val owner: NotesViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val sizes = owner.memoryRepository.storageSizes()
        val statsFlow = owner.stats
        val notes = owner.memoryRepository.database.getNoteEntityDao().count()
        val embedded = owner.memoryRepository.database.embeddingDao().count()
        val messages = owner.messageRepository.database.messageDao().count()
        val indexed = owner.messageRepository.database.messageDao().countIndexed()
        statsFlow.value = MemoryStats(notes, embedded, messages, indexed, sizes.first, sizes.second)
    }
}
