/*
 * Validates a phone number from the tool's JSON input, normalizes it with PhoneService and opens
 * the dialer through it. Every path returns a text result, success or failure, instead of
 * throwing.
 */
package unnamed

import android.content.ActivityNotFoundException
import com.garveno.baic2.core.model.DangerLevel
import com.garveno.baic2.core.model.ToolResult
import com.garveno.baic2.core.model.ToolSpec
import kotlinx.serialization.json.JsonObject

/** make_call: opens the dialer with a number, after the user confirmed; the user places the call. */
class CallTool(private val phone: PhoneService) : ToolHandler {

    /**
     * Not read-only and marked as needing confirmation, so ChatController.needsConfirmation asks
     * the user before every call of this tool.
     */
    override val spec = ToolSpec(
        name = "make_call",
        description = "Open the phone dialer with a number ready to call (the user taps call). " +
            "Use find_contact first to get a contact's number.",
        inputSchemaJson = """{"type":"object","properties":{
  "number":{"type":"string","description":"phone number, e.g. +44 20 7946 0958"}
},"required":["number"]}""",
        readOnly = false,
        dangerLevel = DangerLevel.HIGH,
        requiresConfirmation = true,
    )

    override suspend fun execute(input: JsonObject, context: ToolContext): ToolResult {
        val raw = input.getStringOrNull("number")?.trim().orEmpty()
        if (raw.isEmpty()) return ToolResult.Failure("Missing 'number' argument")
        // A number that normalize rejects fails with the raw input in the message. A blank or
        // absent argument was already stopped above.
        val number = PhoneService.normalize(raw) ?: return ToolResult.Failure("'$raw' is not a phone number")
        return try {
            phone.dial(number)
            ToolResult.Success("Dialer opened with $number; the user places the call.")
        } catch (e: ActivityNotFoundException) {
            ToolResult.Failure("No dialer app on this device.")
        }
    }
}
