package unnamed

import androidx.room.util.performSuspending
import com.garveno.baic2.core.data.db.Baic2Database
import com.garveno.baic2.core.model.McpServer

/** The MCP servers the user added (the mcp_servers table, through MemoryDbQuery kind 3). */
class ServerSource(private val database: Baic2Database, private val mapper: EntityMapper) {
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
