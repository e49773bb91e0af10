package unnamed

import com.garveno.baic2.core.model.MemoryBackupAlias
import com.garveno.baic2.core.model.MemoryBackupCore
import com.garveno.baic2.core.model.MemoryBackupHold
import kotlinx.serialization.Serializable

/** What a memory backup holds: the core memory, the holds and the aliases. */
@Serializable
data class BackupSource(
    val core: MemoryBackupCore = MemoryBackupCore(),
    val holds: List<MemoryBackupHold> = emptyList(),
    val aliases: List<MemoryBackupAlias> = emptyList(),
)
