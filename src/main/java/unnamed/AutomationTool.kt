/*
 * Exposes automations as one tool whose action argument picks list, create, enable, disable or
 * delete; bad or missing arguments yield a Failure text. create checks its arguments per trigger
 * and resolves the lazy tool registry to check each action's tool name. It then saves the
 * automation and schedules its alarm with the id the repository returned. enable and disable write
 * the flag, reread the row and reschedule from it. delete cancels the alarm before removing the
 * row.
 */
package unnamed

import com.garveno.baic2.core.model.Automation
import com.garveno.baic2.core.model.AutomationAction
import com.garveno.baic2.core.model.AutomationTrigger
import com.garveno.baic2.core.model.DangerLevel
import com.garveno.baic2.core.model.ToolResult
import com.garveno.baic2.core.model.ToolSpec
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * automation: lists, creates, enables, disables and deletes automations (ServiceFactory case 8).
 * A created automation's actions must name tools of the registry; a time automation gets its alarm
 * at once, and a disabled or deleted one loses it.
 */
class AutomationTool(
    private val automations: AutomationRepository,
    private val alarms: AutomationAlarmScheduler,
    private val toolRegistry: kotlin.Lazy<*>,
) : ToolHandler {

    /**
     * The schema requires only action, so the per-trigger fields are checked in create, not by the
     * schema.
     */
    override val spec = ToolSpec(
        name = "automation",
        description = "Manage automations that run tools by themselves: action=list, create, enable, " +
            "disable or delete. create takes name, trigger (time, battery or notification), and for " +
            "time: time_of_day \"HH:mm\" and days_of_week (1=Mon..7=Sun, empty = every day); for " +
            "battery: battery_below (percent, default 20); for notification: notification_packages " +
            "and/or notification_keyword; and actions, a list of {tool, args}.",
        inputSchemaJson = """{"type":"object","properties":{
  "action":{"type":"string","enum":["list","create","enable","disable","delete"]},
  "id":{"type":"integer","description":"the automation for enable, disable and delete"},
  "name":{"type":"string"},
  "trigger":{"type":"string","enum":["time","battery","notification"]},
  "time_of_day":{"type":"string","description":"HH:mm, 24-hour"},
  "days_of_week":{"type":"array","items":{"type":"integer"}},
  "battery_below":{"type":"integer"},
  "notification_packages":{"type":"array","items":{"type":"string"}},
  "notification_keyword":{"type":"string"},
  "actions":{"type":"array","items":{"type":"object","properties":{"tool":{"type":"string"},"args":{"type":"object"}}}}
},"required":["action"]}""",
        readOnly = false,
        dangerLevel = DangerLevel.MEDIUM,
    )

    /**
     * action is trimmed and lower-cased, so " Enable " selects enable. The enable/disable branch
     * derives its flag from the same normalized text; the !! holds because that branch is reached
     * only with a non-null action.
     */
    override suspend fun execute(input: JsonObject, context: ToolContext): ToolResult =
        when (input.getStringOrNull("action")?.trim()?.lowercase()) {
            "list" -> list()
            "create" -> create(input)
            "enable", "disable" -> setEnabled(input, input.getStringOrNull("action")!!.trim().lowercase() == "enable")
            "delete" -> delete(input)
            else -> ToolResult.Failure("action must be list, create, enable, disable or delete")
        }

    private suspend fun list(): ToolResult {
        val all = automations.getAllAutomations()
        if (all.isEmpty()) return ToolResult.Success("No automations.")
        // Each line reads like "- #3 Morning: time, enabled, runs wifi, volume": the trigger's
        // enum name lower-cased, then the action tools joined by commas.
        return ToolResult.Success("${all.size} automation(s):\n" + all.joinToString("\n") { a ->
            "- #${a.id} ${a.name}: ${a.trigger.name.lowercase()}" +
                (if (a.enabled) ", enabled" else ", disabled") +
                ", runs " + a.actions.joinToString(", ") { it.tool }
        })
    }

    private suspend fun create(input: JsonObject): ToolResult {
        val name = input.getStringOrNull("name")?.trim().orEmpty()
        if (name.isEmpty()) return ToolResult.Failure("name is required")
        // An unknown or missing trigger returns from create at once.
        val trigger = when (input.getStringOrNull("trigger")?.trim()?.lowercase()) {
            "time" -> AutomationTrigger.TIME
            "battery" -> AutomationTrigger.BATTERY
            "notification" -> AutomationTrigger.NOTIFICATION
            else -> return ToolResult.Failure("trigger must be time, battery or notification")
        }
        val timeOfDay = input.getStringOrNull("time_of_day")?.trim()
        // For example, "7:05" and "23:59" pass, while "24:00" and "7:5" fail, because the regex
        // must match the whole string.
        if (trigger == AutomationTrigger.TIME && (timeOfDay == null || !TIME.matches(timeOfDay))) {
            return ToolResult.Failure("a time automation needs time_of_day as HH:mm")
        }
        // Non-numeric elements are dropped, so [1, "5", "x"] becomes [1, 5]. An absent or
        // non-array value gives null, while an empty array stays empty.
        val days = (input["days_of_week"] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.content?.toIntOrNull() }
        // The range is checked whatever the trigger, so a battery automation with day 8 still
        // fails even though its days are discarded.
        if (days != null && days.any { it !in 1..7 }) return ToolResult.Failure("days_of_week are 1 (Mon) to 7 (Sun)")
        val packages = input.stringListOrNull("notification_packages").orEmpty()
        // A blank keyword counts as absent.
        val keyword = input.getStringOrNull("notification_keyword")?.trim()?.takeIf { it.isNotEmpty() }
        // Either packages or a keyword is enough for a notification trigger.
        if (trigger == AutomationTrigger.NOTIFICATION && packages.isEmpty() && keyword == null) {
            return ToolResult.Failure("a notification automation needs notification_packages or notification_keyword")
        }
        val actionItems = input["actions"] as? JsonArray
        // Covers a missing value, a non-array value and an empty array alike.
        if (actionItems.isNullOrEmpty()) return ToolResult.Failure("actions are required")
        // The lazy registry is first resolved here, only when a create gets as far as its actions.
        val registry = toolRegistry.value as ToolRegistryImpl
        val actions = ArrayList<AutomationAction>()
        for (item in actionItems) {
            val obj = item as? JsonObject ?: return ToolResult.Failure("each action is an object {tool, args}")
            val tool = obj.getStringOrNull("tool")?.trim().orEmpty()
            // An action may not name this tool, so an automation cannot manage automations.
            if (tool == spec.name || registry.findByName(tool) == null) return ToolResult.Failure("unknown tool: $tool")
            // args are kept as JSON text; missing or non-object args are stored as "{}".
            actions += AutomationAction(tool, (obj["args"] as? JsonObject ?: JsonObject(emptyMap())).toString())
        }
        // Fields of the other triggers are nulled or emptied, so the saved automation carries only
        // its own trigger's settings; battery_below defaults to 20.
        val automation = Automation(
            name = name,
            trigger = trigger,
            timeOfDay = if (trigger == AutomationTrigger.TIME) timeOfDay else null,
            daysOfWeek = if (trigger == AutomationTrigger.TIME) days else null,
            batteryBelow = if (trigger == AutomationTrigger.BATTERY) input.intOrNull("battery_below") ?: 20 else null,
            notificationPackages = if (trigger == AutomationTrigger.NOTIFICATION) packages else emptyList(),
            notificationKeyword = if (trigger == AutomationTrigger.NOTIFICATION) keyword else null,
            actions = actions,
            enabled = true,
            createdAt = System.currentTimeMillis(),
        )
        // The automation is built without an id; the scheduler gets a copy carrying the saved
        // row's id.
        val id = automations.saveAutomation(automation)
        alarms.scheduleAutomation(automation.copy(id = id))
        return ToolResult.Success("Automation #$id \"$name\" created.")
    }

    private suspend fun setEnabled(input: JsonObject, enabled: Boolean): ToolResult {
        val id = input.longOrNull("id") ?: return ToolResult.Failure("id is required")
        // Checking existence first gives a clear Failure for an unknown id.
        automations.getAutomationById(id) ?: return ToolResult.Failure("no automation #$id")
        automations.setAutomationEnabled(id, enabled)
        // The reread row lets the scheduler act on the stored flag. If the row vanished in
        // between, its alarm is only cancelled.
        val updated = automations.getAutomationById(id)
        if (updated != null) alarms.scheduleAutomation(updated) else alarms.cancelAutomationAlarm(id)
        return ToolResult.Success("Automation #$id " + if (enabled) "enabled." else "disabled.")
    }

    private suspend fun delete(input: JsonObject): ToolResult {
        val id = input.longOrNull("id") ?: return ToolResult.Failure("id is required")
        automations.getAutomationById(id) ?: return ToolResult.Failure("no automation #$id")
        // The alarm is cancelled before the row goes, so it is cancelled even if the delete
        // throws.
        alarms.cancelAutomationAlarm(id)
        automations.deleteAutomation(id)
        return ToolResult.Success("Automation #$id deleted.")
    }

    companion object {
        /** A time of day as HH:mm, hours 0-23 and minutes 00-59 (the editors of automations and tasks check it too). */
        val TIME = Regex("([01]?\\d|2[0-3]):[0-5]\\d")
    }
}
