package unnamed

import android.content.Context
import com.garveno.baic2.core.model.Automation
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/**
 * Runs an automation's actions (ServiceFactory case 6; AutomationScheduler's actionRunner): each
 * action names a tool of the registry and its JSON arguments, and runs as an unattended tool call
 * of the automation. An action whose tool is unknown or whose arguments are not a JSON object is
 * skipped; a failing action does not stop the ones after it.
 */
class SettingsRepository(
    val settingsStore: Any?,
    val automationRepository: AutomationRepository,
    val toolRegistry: kotlin.Lazy<*>,
    val context: Context,
) {
    /** The result of each action run, in order (null for a skipped action, the failure for a failed one). */
    suspend fun run(automation: Automation): List<Any?> {
        val registry = toolRegistry.value as ToolRegistryImpl
        val toolContext = ToolContext(context, ToolRun(automation.id, unattended = true))
        return automation.actions.map { action ->
            val handler = registry.findByName(action.tool) ?: return@map null
            val args = runCatching { Json.parseToJsonElement(action.argsJson.ifBlank { "{}" }).jsonObject }
                .getOrNull() ?: return@map null
            runCatching { handler.execute(args, toolContext) }.fold({ it }, { it })
        }
    }
}
