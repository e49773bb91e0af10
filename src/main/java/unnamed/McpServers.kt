package unnamed

import androidx.room.util.performSuspending
import com.garveno.baic2.core.data.db.Baic2Database
import com.garveno.baic2.core.model.McpServer

/**
 * The MCP servers the user added (the mcp_servers table, through MemoryDbQuery kind 3), with the
 * names SaveMcpServerCoroutine reaches them by: the store (its database and converter), the
 * refresh (the ToolSyncManager over this source) and the prompts its case 1 sets.
 */
class ServerSource(val database: Baic2Database, private val mapper: EntityMapper) {
    val serverStore: ServerSource get() = this
    val converter: EntityMapper get() = mapper
    lateinit var serverSync: ToolSyncManager
    val promptState = PromptState()

    @Suppress("UNCHECKED_CAST")
    suspend fun load(): List<McpServer> =
        performSuspending(database, true, false) { connection ->
            MemoryDbQuery(3.toByte()).invoke(ConnectionRef(connection)) as List<McpServerRecord>
        }.map(mapper::toMcpServer)
}

/** The tool registry as ToolSyncManager reaches it (the app component's registry binding). */
fun interface RegistryProvider {
    fun get(): ToolRegistryImpl
}

/** A server's state as the MCP screen shows it; ConnectedState is the connected one. */
typealias ServerStatus = ConnectionStatus

typealias ConnectedStatus = ConnectedState

interface ConnectionStatus

data class ErrorStatus(val message: String) : ConnectionStatus

data object DisabledStatus : ConnectionStatus

/** ConnectionStatus under the name UnavailableState implements. */
interface ConnectionState : ConnectionStatus

/** The mcp_servers row under the entity name SchemaDelegate gives it. */
typealias McpServerEntity = McpServerRecord

/** The MCP servers' DAO (Baic2Database_Impl's mcpServerDaoLazy serves getSettingsHolder). */
fun Baic2Database.serverDao(): SettingsHolder = getSettingsHolder()

val SettingsHolder.database: androidx.room.RoomDatabase get() = context as androidx.room.RoomDatabase

/** A DAO write body: kind 29 inserts an MCP server row (EntityInsertAdapter kind 5). */
class DaoCall(@JvmField val dao: Any?, @JvmField val entity: Any?, @JvmField val kind: Int) : Mapper {
    override fun invoke(p1: Any?): Any? = EntityInsertAdapter(5.toByte()).insertAndGetRowId(p1 as SqliteDatabase, entity)
}

/** The user and system prompts that SaveMcpServerCoroutine case 1 sets by role. */
class PromptState {
    @Volatile var userPrompt: String = ""
    @Volatile var systemPrompt: String = ""

    fun update(userPrompt: String = this.userPrompt, systemPrompt: String = this.systemPrompt) {
        this.userPrompt = userPrompt
        this.systemPrompt = systemPrompt
    }
}
