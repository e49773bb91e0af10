/*
 * Checks how ToolRegistryImpl filters tools per AppMode and how it registers tools at run time,
 * using Fake handlers that carry nothing but a ToolSpec. The expected split is that CHAT offers
 * the memory tools, CHAT_PLUS adds read-only tools, and ACT and MAX offer every tool enabled by
 * default, all in insertion order.
 */
package unnamed

import com.garveno.baic2.core.model.AppMode
import com.garveno.baic2.core.model.DangerLevel
import com.garveno.baic2.core.model.ToolSpec
import kotlinx.serialization.json.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** Which tools each chat mode offers, and the run-time registration of MCP tools. */
class ToolRegistryTest {
    private class Fake(override val spec: ToolSpec) : ToolHandler {
        /**
         * Returns null because these tests only list and look tools up, never run them.
         */
        override suspend fun execute(input: JsonObject, context: ToolContext): Any? = null
    }

    /**
     * The name doubles as the description, and every fake gets danger level LOW, so only readOnly
     * and enabledByDefault vary.
     */
    private fun tool(name: String, readOnly: Boolean = false, enabled: Boolean = true) =
        Fake(ToolSpec(name, name, "{}", readOnly, DangerLevel.LOW, enabledByDefault = enabled))

    @Test
    fun modesOfferMemoryReadOnlyOrAllEnabledTools() {
        val registry = ToolRegistryImpl(
            linkedSetOf(tool("memory_hold"), tool("core_memory_update"), tool("get_time", readOnly = true), tool("set_volume"), tool("open_app", enabled = false)),
        )
        fun names(mode: AppMode) = registry.listTools(mode).map { it.name }
        assertEquals(listOf("memory_hold", "core_memory_update"), names(AppMode.CHAT))
        assertEquals(listOf("memory_hold", "core_memory_update", "get_time"), names(AppMode.CHAT_PLUS))
        // open_app is left out of every mode because it is not enabled by default.
        assertEquals(listOf("memory_hold", "core_memory_update", "get_time", "set_volume"), names(AppMode.ACT))
        assertEquals(names(AppMode.ACT), names(AppMode.MAX))
    }

    @Test
    fun toolsThatActOrWaitForTheUserAreOfferedInAct() {
        val registry = ToolRegistryImpl(linkedSetOf(AskUserTool(PendingRequests()), VolumeTool(), OpenAppTool(), GetTimeTool()))
        assertEquals(listOf("ask_user", "set_volume", "open_app", "get_time"), registry.listTools(AppMode.ACT).map { it.name })
    }

    @Test
    fun registeredToolsAreFoundAndAnEarlierNameWins() {
        val first = tool("get_time")
        val registry = ToolRegistryImpl(linkedSetOf(first))
        val mcp = Fake(ToolSpec("search_docs", "from MCP", "{}", isMcp = true, enabledByDefault = false))
        // Registering a second get_time keeps the first one, while the MCP tool is listed in MAX
        // even though it is not enabled by default.
        registry.register(listOf(mcp, tool("get_time")))
        assertSame(first, registry.findByName("get_time"))
        assertEquals("from MCP", registry.findTool("search_docs")?.description)
        assertEquals(listOf("get_time", "search_docs"), registry.listTools(AppMode.MAX).map { it.name })
        // The tools map can be changed directly, and removing a name makes lookups miss it.
        registry.tools.remove("search_docs")
        assertEquals(null, registry.findTool("search_docs"))
    }
}
