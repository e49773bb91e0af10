package unnamed

import com.garveno.baic2.core.model.MemoryBackupAlias
import com.garveno.baic2.core.model.MemoryBackupCore
import com.garveno.baic2.core.model.MemoryBackupHold
import kotlinx.serialization.Serializable

/** What a memory backup holds: the core memory, the holds, the aliases and the notes. */
@Serializable
data class BackupSource(
    val core: MemoryBackupCore = MemoryBackupCore(),
    val holds: List<MemoryBackupHold> = emptyList(),
    val aliases: List<MemoryBackupAlias> = emptyList(),
    val notes: List<MemoryBackupNote> = emptyList(),
)

/** A note in a backup: its text, kind, importance, pin, entities and when it was first written. */
@Serializable
data class MemoryBackupNote(
    val content: String,
    val kind: String = "FACT",
    val importance: Int = 3,
    val pinned: Boolean = false,
    val entities: List<String> = emptyList(),
    val createdAt: Long = 0L,
)
