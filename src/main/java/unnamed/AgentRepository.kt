package unnamed

import androidx.room.withTransaction
import com.garveno.baic2.core.data.db.Baic2Database
import com.garveno.baic2.core.model.Agent
import com.garveno.baic2.core.model.ProviderConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The stored agents (ServiceHolder = AgentRepository): the list, the agent an id
 * names with its key, the default, and delete. New and edited agents are saved by SuspendBlock
 * case 0 through AgentRunJob (the only agent becomes the default) and AgentSyncTask kind 0 (a blank
 * key keeps the stored one).
 */
class AgentRepository(
    @JvmField val database: Baic2Database,
    @JvmField val entityMapper: EntityMapper,
) {
    @JvmField val secretCodec = SecretCodec

    /** Every agent, the oldest first; emits again when one changes. */
    val agents: Flow<List<Agent>> = database.agentDao().observeAll().map { list -> list.map(entityMapper::toAgent) }

    suspend fun find(id: Long): Agent? = database.agentDao().findById(id)?.let(entityMapper::toAgent)

    /** Where and how the stored agent [id] calls its provider, with its stored key; null when there is no such agent. */
    suspend fun loadConfig(id: Long): ProviderConfig? = database.agentDao().findById(id)?.let {
        ProviderConfig(entityMapper.toAgent(it).provider, it.baseUrl, it.encryptedApiKey, it.model, it.temperature, it.maxTokens, it.reasoning)
    }

    /** Makes [id] the one default agent. */
    suspend fun setDefault(id: Long) = database.withTransaction {
        database.agentDao().clearDefault()
        database.agentDao().setDefault(id)
    }

    suspend fun delete(id: Long) = database.agentDao().delete(id)
}

/** How a key is kept in the encryptedApiKey column: as it is given, without surrounding blanks (the chat reads it back as it is). */
object SecretCodec {
    fun encode(secret: String): String = secret.trim()
}
