package unnamed

import com.garveno.baic2.core.model.AppMode
import com.garveno.baic2.core.model.ToolSpec

/**
 * The app's tool registry (what `ServiceFactory` builds over the tool set): tools by name, in the
 * order they were registered; MCP tools are added and removed at run time (ToolSyncManager).
 * Which tools a mode offers follows the mode's instructions (ProtocolPrompts): CHAT only the
 * memory tools, CHAT+ the read-only ones too, ACT and MAX every enabled tool.
 */
class ToolRegistryImpl(initial: Set<ToolHandler>) : ToolRegistry, ToolCatalog {
    @JvmField val tools: MutableMap<String, ToolHandler> = java.util.Collections.synchronizedMap(LinkedHashMap())

    init {
        register(initial)
    }

    fun register(handlers: Collection<ToolHandler>) {
        for (handler in handlers) tools.putIfAbsent(handler.spec.name, handler)
    }

    override fun findByName(name: String): ToolHandler? = tools[name]

    override fun findTool(name: String): ToolSpec? = tools[name]?.spec

    override fun find(name: String): ToolHandler? = tools[name]

    override fun all(): Map<String, ToolHandler> = synchronized(tools) { LinkedHashMap(tools) }

    override fun listTools(appMode: AppMode): List<ToolSpec> {
        val specs = synchronized(tools) { tools.values.map { it.spec } }.filter { it.enabledByDefault || it.isMcp }
        return when (appMode) {
            AppMode.CHAT -> specs.filter { it.isMemoryTool() }
            AppMode.CHAT_PLUS -> specs.filter { it.readOnly || it.isMemoryTool() }
            AppMode.ACT, AppMode.MAX -> specs
        }
    }

    private fun ToolSpec.isMemoryTool() = name.startsWith("memory_") || name.startsWith("core_memory")
}
