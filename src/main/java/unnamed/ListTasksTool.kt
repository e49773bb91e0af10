/*
 * A read-only tool that lists the scheduled tasks, optionally only the enabled ones. Each task
 * becomes one line built by line, holding its id, name, time, weekdays and state, plus its next
 * run, last run and last result when known.
 */
package unnamed

import com.garveno.baic2.core.model.DangerLevel
import com.garveno.baic2.core.model.ScheduledTask
import com.garveno.baic2.core.model.ToolResult
import com.garveno.baic2.core.model.ToolSpec
import kotlinx.serialization.json.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** list_tasks: the scheduled tasks with their times, state, next run and last result. */
class ListTasksTool(private val tasks: ScheduledTaskRepository) : ToolHandler {

    override val spec = ToolSpec(
        name = "list_tasks",
        description = "List the scheduled tasks: id, name, time and weekdays, enabled or not, next " +
            "run and the last result.",
        inputSchemaJson = """{"type":"object","properties":{
  "enabled_only":{"type":"boolean","description":"list only enabled tasks"}
}}""",
        readOnly = true,
        dangerLevel = DangerLevel.LOW,
    )

    override suspend fun execute(input: JsonObject, context: ToolContext): ToolResult {
        // True or "true" in any case enables the filter; a missing key or any other value reads as
        // false.
        val enabledOnly = input.booleanOrNull("enabled_only") ?: false
        val list = tasks.getAllTasks().filter { !enabledOnly || it.enabled }
        if (list.isEmpty()) return ToolResult.Success("No scheduled tasks.")
        return ToolResult.Success("${list.size} task(s):\n" + list.joinToString("\n") { "- " + line(it) })
    }

    private fun line(task: ScheduledTask): String = buildString {
        // A full set of seven days prints as "every day". Otherwise the days are sorted and named
        // from 1 as Mon to 7 as Sun, with "?" for any out of range. For example, {5, 1} gives
        // "Mon,Fri".
        val days = if (task.daysOfWeek.size == 7) "every day"
        else task.daysOfWeek.sorted().joinToString(",") { DAY_NAMES.getOrElse(it - 1) { "?" } }
        append("#${task.id} ${task.name}: ${task.timeOfDay} $days")
        append(if (task.enabled) ", enabled" else ", disabled")
        // The next run is shown only for enabled tasks, and times of 0 or less are left out.
        if (task.enabled && task.nextRunAt > 0) append(", next ${format(task.nextRunAt)}")
        if (task.lastRunAt > 0) append(", last run ${format(task.lastRunAt)}")
        // A blank result is skipped. Otherwise newlines become spaces and the text is cut to 120
        // characters.
        task.lastResult?.takeIf { it.isNotBlank() }?.let { append(", last result: " + it.replace('\n', ' ').take(120)) }
    }

    /**
     * Formats with the default time zone, using Locale.US so digits stay ASCII, for example
     * 2024-03-05 07:30.
     */
    private fun format(time: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(Date(time))

    private companion object {
        val DAY_NAMES = listOf("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun")
    }
}
