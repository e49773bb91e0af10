/*
 * Turns a stored note into a recurring chat task. execute first checks the id, time and days from
 * the JSON input and computes the first trigger. Only after that does it read the note, pick a
 * name and store an enabled CHAT-mode task. The task's prompt is the note's full text. It reports
 * the new task id and the date of the next run.
 */
package unnamed

import com.garveno.baic2.core.model.AppMode
import com.garveno.baic2.core.model.DangerLevel
import com.garveno.baic2.core.model.MemoryText
import com.garveno.baic2.core.model.ScheduledTask
import com.garveno.baic2.core.model.ScheduledTaskKt
import com.garveno.baic2.core.model.ToolResult
import com.garveno.baic2.core.model.ToolSpec
import kotlinx.serialization.json.JsonObject

/**
 * note_to_task: turns a stored note into a scheduled task whose prompt is the note's text, run at
 * a time of day on the days given (every day by default).
 */
class NoteToTaskTool(
    private val notes: NoteRepository,
    private val tasks: ScheduledTaskRepository,
) : ToolHandler {

    override val spec = ToolSpec(
        name = "note_to_task",
        description = "Turn a stored note into a scheduled task: the note's text becomes the task's " +
            "prompt, run at a time of day on the given weekdays (every day by default).",
        inputSchemaJson = """{"type":"object","properties":{
  "id":{"type":"integer","description":"the note id"},
  "time":{"type":"string","description":"HH:mm, 24-hour"},
  "days":{"type":"array","items":{"type":"integer"},"description":"1 = Monday .. 7 = Sunday; default every day"},
  "name":{"type":"string","description":"task name; default the note's first line"}
},"required":["id","time"]}""",
        readOnly = false,
        dangerLevel = DangerLevel.LOW,
    )

    override suspend fun execute(input: JsonObject, context: ToolContext): ToolResult {
        // The missing-key check comes first, so an absent id gets its own message instead of the
        // type error on the next line.
        if (input["id"] == null) return ToolResult.Failure("Missing 'id' argument")
        val id = input.longOrNull("id") ?: return ToolResult.Failure("'id' must be a note id")
        val time = input.getStringOrNull("time")?.trim().orEmpty()
        if (time.isEmpty()) return ToolResult.Failure("Missing 'time' argument (HH:mm)")
        val rawDays = input.stringListOrNull("days")
        // Days arrive as strings, and toSet collapses repeats. An entry that doesn't parse becomes
        // null and is rejected below. For example, [1,3,9] gives {1,3,9}, and 9 fails the 1..7
        // check. An empty array is rejected, while an absent one means all seven days.
        val days = if (rawDays == null) (1..7).toSet() else rawDays.map { it.toIntOrNull() }.toSet()
        if (days.isEmpty() || days.any { it == null || it !in 1..7 }) {
            return ToolResult.Failure("'days' must list weekdays 1 (Monday) to 7 (Sunday)")
        }
        val weekdays = days.filterNotNull().toSet()
        val now = System.currentTimeMillis()
        // A null next trigger is reported as a bad HH:mm. This check runs before getNote, so a
        // rejected request doesn't count as an access of the note.
        val next = ScheduledTaskKt.nextScheduledTrigger(time, weekdays, now)
            ?: return ToolResult.Failure("'time' must be HH:mm (00:00 to 23:59), not '$time'")
        val note = notes.getNote(id) ?: return ToolResult.Failure("No note #$id.")
        // When no usable name is given, the name is the note's first line, trimmed and cut to 40
        // characters.
        val name = input.getStringOrNull("name")?.trim()?.takeIf { it.isNotEmpty() }
            ?: note.content.lineSequence().first().trim().take(40)
        val taskId = tasks.upsertTask(
            ScheduledTask(
                name = name,
                prompt = note.content,
                mode = AppMode.CHAT,
                agentId = null,
                timeOfDay = time,
                daysOfWeek = weekdays,
                enabled = true,
                conversationId = null,
                lastRunAt = 0L,
                nextRunAt = next,
                lastResult = null,
                createdAt = now,
            ),
        )
        // All seven weekdays read as "every day". Otherwise the days are sorted, so {5,1} gives
        // "on days 1,5".
        val when_ = if (weekdays.size == 7) "every day" else "on days " + weekdays.sorted().joinToString(",")
        return ToolResult.Success(
            "Task #$taskId \"$name\" created from note #$id: $when_ at $time, next run " +
                MemoryText.dateOnly(next) + ".",
        )
    }
}
