/*
 * Lets the model set, list and cancel reminders through ReminderStore. For set, execute works out
 * one epoch-millisecond time from in_minutes, or from at via parseAt. It refuses times not after
 * now, then stores the reminder under its text. Times are read and shown as yyyy-MM-dd HH:mm in
 * the default time zone.
 */
package unnamed

import com.garveno.baic2.core.model.DangerLevel
import com.garveno.baic2.core.model.ToolResult
import com.garveno.baic2.core.model.ToolSpec
import kotlinx.serialization.json.JsonObject
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * set_reminder: sets a reminder notification at a time ("at", local "yyyy-MM-dd HH:mm" or the next
 * "HH:mm") or in some minutes, optionally repeating daily; lists and cancels them.
 */
class ReminderTool(private val reminders: ReminderStore) : ToolHandler {

    override val spec = ToolSpec(
        name = "set_reminder",
        description = "Set a reminder: a notification at a time (at = 'yyyy-MM-dd HH:mm' or the next " +
            "'HH:mm', local) or in_minutes from now, optionally repeating daily. action=list shows " +
            "pending reminders, action=cancel removes one by its text.",
        inputSchemaJson = """{"type":"object","properties":{
  "action":{"type":"string","enum":["set","list","cancel"],"description":"default set"},
  "text":{"type":"string","description":"what to remind of"},
  "at":{"type":"string","description":"yyyy-MM-dd HH:mm or HH:mm, local time"},
  "in_minutes":{"type":"integer","description":"minutes from now, instead of at"},
  "repeat":{"type":"boolean","description":"repeat every day"}
}}""",
        readOnly = false,
        dangerLevel = DangerLevel.LOW,
    )

    override suspend fun execute(input: JsonObject, context: ToolContext): ToolResult {
        val android = context.context
        val now = System.currentTimeMillis()
        // A missing or blank action means set; the name is trimmed and lower-cased, so "LIST"
        // works too.
        return when (val action = input.getStringOrNull("action")?.trim()?.lowercase()?.ifEmpty { null } ?: "set") {
            "list" -> {
                // ReminderStore hands the list back soonest first, so the lines come out in firing
                // order.
                val list = reminders.list(android)
                if (list.isEmpty()) ToolResult.Success("No reminders set.")
                else ToolResult.Success(list.joinToString("\n") { r ->
                    "- ${format(r.at)}${if (r.repeat) " (daily)" else ""}: ${r.text}"
                })
            }
            "cancel" -> {
                val text = input.getStringOrNull("text")?.trim().orEmpty()
                if (text.isEmpty()) ToolResult.Failure("Missing 'text' argument")
                else if (reminders.cancel(android, text)) ToolResult.Success("Reminder \"$text\" cancelled.")
                else ToolResult.Failure("No reminder \"$text\" is set.")
            }
            "set" -> {
                val text = input.getStringOrNull("text")?.trim().orEmpty()
                if (text.isEmpty()) return ToolResult.Failure("Missing 'text' argument")
                val minutes = input.intOrNull("in_minutes")
                val at = input.getStringOrNull("at")?.trim()?.ifEmpty { null }
                // in_minutes wins when both are given; at is read only when in_minutes is absent
                // or not read as a whole number.
                val time = when {
                    minutes != null -> {
                        if (minutes < 1) return ToolResult.Failure("'in_minutes' must be at least 1")
                        // The Long factor keeps the product in Long: 90 minutes adds 5,400,000 ms.
                        now + minutes * 60_000L
                    }
                    at != null -> parseAt(at, now)
                        ?: return ToolResult.Failure("'at' must be 'yyyy-MM-dd HH:mm' or 'HH:mm', not '$at'")
                    // This branch is reached only when no usable at is given and in_minutes is
                    // present but not read as a whole number.
                    input["in_minutes"] != null -> return ToolResult.Failure("'in_minutes' must be a whole number")
                    else -> return ToolResult.Failure("Provide 'at' (time) or 'in_minutes'")
                }
                // A past full date fails here; a bare HH:mm never does, since parseAt has already
                // moved it past now.
                if (time <= now) return ToolResult.Failure("${format(time)} is in the past")
                val repeat = input.booleanOrNull("repeat") ?: false
                // Setting a reminder with the text of an existing one replaces it, because the
                // store keys reminders by text.
                reminders.add(android, time, text, repeat)
                ToolResult.Success("Reminder set for ${format(time)}${if (repeat) ", repeating daily" else ""}: $text")
            }
            else -> ToolResult.Failure("action must be 'set', 'list' or 'cancel', not '$action'")
        }
    }

    /** A full local date and time, or the next occurrence of a time of day; null when neither parses. */
    private fun parseAt(at: String, now: Long): Long? {
        // Strict parsing makes out-of-range fields such as month 13 fail. The ParsePosition check
        // demands the whole string be consumed, so trailing text rejects the full form.
        strict("yyyy-MM-dd HH:mm").let { f ->
            val pos = ParsePosition(0)
            val date = f.parse(at, pos)
            if (date != null && pos.index == at.length) return date.time
        }
        // Otherwise only a bare time with one or two hour digits and two minute digits is
        // accepted, like "7:05".
        val match = Regex("""(\d{1,2}):(\d{2})""").matchEntire(at) ?: return null
        val hour = match.groupValues[1].toInt()
        val minute = match.groupValues[2].toInt()
        if (hour > 23 || minute > 59) return null
        // This is today's date at the given time, with seconds and milliseconds zeroed, in the
        // default time zone.
        val calendar = Calendar.getInstance().apply {
            timeInMillis = now
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // A time not after now rolls to tomorrow: at 18:00, "09:30" gives the next day's 09:30,
        // and "18:00" itself also moves a day.
        if (calendar.timeInMillis <= now) calendar.add(Calendar.DAY_OF_YEAR, 1)
        return calendar.timeInMillis
    }

    /**
     * A new formatter is made per call, so no SimpleDateFormat, which is not thread-safe, is
     * shared; Locale.US keeps the digits ASCII.
     */
    private fun strict(pattern: String) = SimpleDateFormat(pattern, Locale.US).apply { isLenient = false }

    private fun format(time: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(Date(time))
}
