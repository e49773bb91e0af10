/*
 * Lets the assistant prepare a text message. execute checks and trims both arguments, normalizes
 * the number through PhoneService, then has PhoneService open the messaging app with the draft.
 * Its spec marks the tool as high danger and as needing confirmation.
 */
package unnamed

import android.content.ActivityNotFoundException
import com.garveno.baic2.core.model.DangerLevel
import com.garveno.baic2.core.model.ToolResult
import com.garveno.baic2.core.model.ToolSpec
import kotlinx.serialization.json.JsonObject

/** send_sms: opens the messaging app with a number and text, after the user confirmed; the user sends it. */
class SmsTool(private val phone: PhoneService) : ToolHandler {

    override val spec = ToolSpec(
        name = "send_sms",
        description = "Open the messaging app with a text message ready for a number (the user taps send).",
        inputSchemaJson = """{"type":"object","properties":{
  "number":{"type":"string"},
  "text":{"type":"string","description":"the message"}
},"required":["number","text"]}""",
        readOnly = false,
        dangerLevel = DangerLevel.HIGH,
        requiresConfirmation = true,
    )

    override suspend fun execute(input: JsonObject, context: ToolContext): ToolResult {
        val raw = input.getStringOrNull("number")?.trim().orEmpty()
        // Trimming makes a whitespace-only value count as missing. The number is checked first, so
        // a call lacking both reports only the number.
        if (raw.isEmpty()) return ToolResult.Failure("Missing 'number' argument")
        val text = input.getStringOrNull("text")?.trim().orEmpty()
        if (text.isEmpty()) return ToolResult.Failure("Missing 'text' argument")
        // The failure message quotes the trimmed input that PhoneService.normalize rejected.
        val number = PhoneService.normalize(raw) ?: return ToolResult.Failure("'$raw' is not a phone number")
        return try {
            phone.composeSms(number, text)
            ToolResult.Success("Message to $number ready in the messaging app; the user sends it.")
        } catch (e: ActivityNotFoundException) {
            ToolResult.Failure("No messaging app on this device.")
        }
    }
}
