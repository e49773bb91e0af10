/*
 * Each task carries three untyped arguments and a kind byte, and invoke casts them to the types
 * the chosen body needs, so a caller must pass them in that body's order and types or the cast
 * fails with ClassCastException. Saving first loads the stored agent and keeps its default flag
 * and creation time, and keeps its encoded secret when no new secret is given. The two store
 * bodies read or replace data only through the store's own members.
 */
package unnamed

import com.garveno.baic2.core.model.Agent
import kotlin.coroutines.CoroutineContext

/**
 * Runs one of three suspend bodies, picked by [kind]: saving an agent,
 * reading the initial store data, or applying a transform to the stored data.
 */
class AgentSyncTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Byte,
) : suspend () -> Any? {
    /** As SuspendBlock makes it (StoreBlock), with a decompiled lambda's continuation (unused). */
    constructor(first: Any?, second: Any?, third: Any?, completion: Any?, kind: Byte) : this(first, second, third, kind)

    /**
     * Kind 0 saves and 1 reads initial data; any other value, including a negative byte,
     * transforms.
     */
    override suspend fun invoke(): Any? = when (kind.toInt()) {
        0 -> saveAgent(first as AgentRepository, second as Agent, third as String?)
        1 -> readInitialData(first as ObjectRefAdapter<Any?>, second as DataStoreImplInternals, third as IntRefAdapter)
        else -> transformData(first as DataStoreImplInternals, second as CoroutineContext, third as Function2Adapter)
    }

    private suspend fun saveAgent(repository: AgentRepository, agent: Agent, secret: String?): Long {
        // A missing agent fails here, before anything is written.
        val existing = repository.database.agentDao().findById(agent.id)
            ?: throw IllegalStateException("agent " + agent.id + " is missing")
        // A blank or missing secret keeps the stored one
        val encodedSecret = if (secret != null && !secret.isBlank()) {
            repository.secretCodec.encode(secret)
        } else {
            existing.encryptedApiKey
        }
        val dao = repository.database.agentDao()
        // The incoming isDefault is replaced by the stored flag, so this write never changes which
        // agent is default; that change happens below.
        val entity = repository.entityMapper.toAgentRecord(
            agent.copy(isDefault = existing.isDefault),
            encodedSecret,
            existing.createdAt,
        )
        DatabaseCalls.perform(AgentDaoWrite(dao, entity, 1), dao.database, false, true)
        // Only a switch from non-default to default is acted on, and a request to unset the
        // default leaves the stored flag as it was.
        if (agent.isDefault && !existing.isDefault) {
            repository.database.agentDao().clearDefault()
            repository.database.agentDao().setDefault(agent.id)
        }
        return agent.id
    }

    private suspend fun readInitialData(initialData: ObjectRefAdapter<Any?>, store: DataStoreImplInternals, version: IntRefAdapter) {
        try {
            initialData.e = store.i.value.a(kg0(3, null))
            version.e = store.d().a()
        } catch (e: ge0) {
            // After a ge0 failure the version comes from store.j applied to initialData, which
            // still holds its earlier value if the read itself threw.
            version.e = store.j(initialData.e, true)
        }
    }

    private suspend fun transformData(store: DataStoreImplInternals, context: CoroutineContext, transform: Function2Adapter): Any? {
        val current = store.i(true)
        val updated = Coroutines.f(context, n(transform, current, null, 24))
        // The hash of current.b must still equal the stored hash current.c, so a transform that
        // changed the data in place fails here instead of being saved.
        check((current.b?.hashCode() ?: 0) == current.c) {
            "Data in DataStore was mutated but DataStore is only compatible with Immutable types."
        }
        // An updated value equal to the current one is returned without calling store.j.
        if (current.b != updated) {
            store.j(updated, true)
        }
        return updated
    }
}
