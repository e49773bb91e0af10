package unnamed

import com.garveno.baic2.core.model.McpServer

/**
 * Suspending block that either saves a new MCP server and refreshes the
 * server list, or updates a prompt for the given role.
 */
class SaveMcpServerCoroutine private constructor(
    private val caseIndex: Byte,
    private val role: String,
    private val service: ServerSource,
    private val content: String
) {
    /**
     * Case 0 stores the name in role and the url in content, so run reads them from those fields.
     */
    constructor(service: ServerSource, name: String, url: String) : this(0, name, service, url)

    constructor(role: String, service: ServerSource, content: String) : this(1, role, service, content)

    /**
     * Runs the block with the value it was invoked with.
     */
    suspend fun run(argument: Any?): Any {
        if (caseIndex == 0.toByte()) {
            // Name and url are trimmed before saving, and createdAt uses wall-clock milliseconds.
            val savedServer = McpServer(
                name = StringUtils.trim(role).toString(),
                url = StringUtils.trim(content).toString(),
                createdAt = System.currentTimeMillis()
            )
            // Stores the server row with its headers encoded as JSON
            val store = service.serverStore
            val dao = store.database.serverDao()
            val converter = store.converter
            val entity = McpServerEntity(
                savedServer.id,
                savedServer.name,
                savedServer.url,
                converter.json.encode(HeaderMapSerializer(TextSerializer.INSTANCE), savedServer.headers),
                savedServer.enabled,
                savedServer.createdAt
            )
            DatabaseCalls.perform(DaoCall(dao, entity, 29), dao.database, false, true)
            // Refresh runs only after the write call returns.
            service.serverSync.refresh()
        } else {
            // Only the exact string "user" selects the user prompt; any other role, empty or
            // differently cased, sets the system prompt.
            if (role == "user") {
                service.promptState.update(userPrompt = content)
            } else {
                service.promptState.update(systemPrompt = content)
            }
        }
        return Unit
    }
}
