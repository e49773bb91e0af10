package unnamed

import com.garveno.baic2.core.model.DangerLevel
import com.garveno.baic2.core.model.ToolResult
import com.garveno.baic2.core.model.ToolSpec
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

// The tools that steer a run rather than the device: wait a moment, and the run's final answer
// or a message to the user. 'finish' and 'reply' are simple on purpose: each returns its text as
// the result, which the run shows as a tool result like any other; no file of the app gives
// 'finish' a meaning of its own in the run loop.

class WaitTool : ToolHandler {
    override val spec = ToolSpec(
        "wait",
        "Pause for a few seconds (default 2, at most 30), for example to let an app load before " +
            "looking at the screen again.",
        """{"type":"object","properties":{"seconds":{"type":"number","description":"0.5-30, default 2"}}}""",
        true, DangerLevel.LOW, true,
    )

    override suspend fun execute(input: JsonObject, context: ToolContext): ToolResult {
        val asked = input.argNumber("seconds")
        if (input.hasArg("seconds") && asked == null) return ToolResult.Failure("'seconds' must be a number (0.5-30)")
        val seconds = (asked ?: 2.0).coerceIn(MIN_SECONDS, MAX_SECONDS)
        delay(Math.round(seconds * 1000))
        val shown = if (seconds == Math.floor(seconds)) seconds.toLong().toString() else String.format(Locale.ROOT, "%.1f", seconds)
        return ToolResult.Success("Waited $shown s" + if (asked != null && asked > MAX_SECONDS) " (the most one wait allows)" else "")
    }

    private companion object {
        const val MIN_SECONDS = 0.5
        const val MAX_SECONDS = 30.0
    }
}

class FinishTool : ToolHandler {
    override val spec = ToolSpec(
        "finish",
        "End the task with the final answer for the user: what was completed, what changed on the " +
            "device, and anything left undone. Set success=false when the task could not be done.",
        """{"type":"object","properties":{"summary":{"type":"string"},"success":{"type":"boolean","description":"default true"}},"required":["summary"]}""",
        true, DangerLevel.LOW, true,
    )

    override suspend fun execute(input: JsonObject, context: ToolContext): ToolResult {
        val summary = (input["summary"] as? JsonPrimitive)?.contentOrNull?.trim()?.takeIf { it.isNotEmpty() }
            ?: return ToolResult.Failure("Provide 'summary': the final answer for the user")
        return ToolResult.Success(if (input.argBoolean("success") == false) "Task not completed: $summary" else summary)
    }
}

class ReplyTool : ToolHandler {
    override val spec = ToolSpec(
        "reply",
        "Send the user a message while the task goes on (progress, a finding); it does not wait for an answer.",
        """{"type":"object","properties":{"message":{"type":"string"}},"required":["message"]}""",
        true, DangerLevel.LOW, true,
    )

    override suspend fun execute(input: JsonObject, context: ToolContext): ToolResult {
        val message = (input["message"] as? JsonPrimitive)?.contentOrNull?.trim()?.takeIf { it.isNotEmpty() }
            ?: return ToolResult.Failure("Provide 'message': the text for the user")
        return ToolResult.Success(message)
    }
}
