/*
 * Keeps tools from remote servers in a shared registry in step with the stored server list, and
 * publishes a status for each server id. A refresh clears every tool and connection this class
 * recorded, reloads the servers, marks disabled ones and connects the rest. A connect registers
 * adapters for newly listed tool names and records those names so the next clear can remove them.
 */
package unnamed

import com.garveno.baic2.core.model.McpServer
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ToolSyncManager(
    private val servers: ServerSource,
    private val connector: ServerConnector,
    private val registryProvider: RegistryProvider,
) {
    /**
     * Holds only the names this class registered, so clearAll never removes registry tools added
     * elsewhere.
     */
    private val toolNamesByServer = ConcurrentHashMap<Long, List<String>>()
    private val connectionsByServer = ConcurrentHashMap<Long, ServerConnection>()
    private val statusFlow = MutableStateFlow<Map<Long, ServerStatus>>(emptyMap())
    val statuses: StateFlow<Map<Long, ServerStatus>> = statusFlow.asStateFlow()
    private val refreshMutex = Mutex()

    init {
        servers.serverSync = this
    }

    /** refreshServers under the name SaveMcpServerCoroutine calls. */
    suspend fun refresh() = refreshServers()

    suspend fun connectServer(server: McpServer) {
        connector.connect(server)
            .onSuccess { connectionsByServer[server.id] = it }
            .onFailure { error ->
                statusFlow.update { it + (server.id to ErrorStatus(error.message ?: "connect failed")) }
            }
        // A failed connect still falls through to any connection already stored for this server.
        val connection = connectionsByServer[server.id] ?: return

        connector.listTools(connection)
            .onSuccess { tools ->
                val adapters = tools.mapNotNull { info ->
                    if (registryProvider.get().findByName(info.name) != null) {
                        // A name already in the registry is skipped, so an earlier registrant
                        // keeps it and the name is not recorded for later removal.
                        null
                    } else {
                        McpToolAdapter(info, connection, connector)
                    }
                }
                registryProvider.get().register(adapters)

                toolNamesByServer[server.id] = adapters.map { it.spec.name }
                // The count is of all listed tools, skipped ones included: 5 listed with 2 already
                // taken gives ConnectedStatus(5) but only 3 adapters.
                statusFlow.update { it + (server.id to ConnectedStatus(tools.size)) }
            }
            .onFailure { error ->
                statusFlow.update { it + (server.id to ErrorStatus(error.message ?: "tools/list failed")) }
            }
    }

    suspend fun refreshServers() {
        // The lock stops two refreshes from interleaving their clear and reconnect; a direct
        // connectServer call does not take it.
        refreshMutex.withLock {
            clearAll()
            for (server in servers.load()) {
                if (!server.enabled) {
                    statusFlow.update { it + (server.id to DisabledStatus) }
                    continue
                }
                connectServer(server)
            }
        }
    }

    fun clearAll() {
        for (names in toolNamesByServer.values) {
            val registry = registryProvider.get()
            for (name in names) {
                registry.tools.remove(name)
            }
        }
        toolNamesByServer.clear()
        connectionsByServer.clear()
        // Statuses start empty; refreshServers then fills in one entry per loaded server.
        statusFlow.value = emptyMap()
    }
}
