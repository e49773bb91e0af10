/*
 * Exposes ContactsReader.search as a read-only, low-danger tool: execute checks the name, then the
 * permission, clamps the limit and writes each match as "- name: number (type)", leaving out the
 * type when it is null.
 */
package unnamed

import com.garveno.baic2.core.model.DangerLevel
import com.garveno.baic2.core.model.ToolResult
import com.garveno.baic2.core.model.ToolSpec
import kotlinx.serialization.json.JsonObject

/** find_contact: looks up contacts by name and gives their phone numbers. */
class ContactsTool(private val contacts: ContactsReader) : ToolHandler {

    override val spec = ToolSpec(
        name = "find_contact",
        description = "Look up the user's contacts by name (partial ok) and get their phone numbers, " +
            "e.g. before make_call or send_sms.",
        inputSchemaJson = """{"type":"object","properties":{
  "name":{"type":"string","description":"the contact's name or part of it"},
  "limit":{"type":"integer","description":"1-20, default 5"}
},"required":["name"]}""",
        readOnly = true,
        dangerLevel = DangerLevel.LOW,
    )

    override suspend fun execute(input: JsonObject, context: ToolContext): ToolResult {
        val name = input.getStringOrNull("name")?.trim().orEmpty()
        // A missing name, or one made only of spaces, fails before the permission is checked.
        if (name.isEmpty()) return ToolResult.Failure("Missing 'name' argument")
        if (!contacts.hasPermission()) {
            return ToolResult.Failure("Contacts permission is not granted. Ask the user to allow it in Settings -> Permissions.")
        }
        // The limit defaults to 5 and is clamped, so 0 becomes 1 and 50 becomes 20, matching the
        // schema's stated range.
        val limit = (input.intOrNull("limit") ?: 5).coerceIn(1, 20)
        val found = contacts.search(name, limit)
        // No match is reported as a Success that carries a message, not as a Failure.
        if (found.isEmpty()) return ToolResult.Success("No contact matches '$name'.")
        return ToolResult.Success(found.joinToString("\n") { c ->
            "- ${c.name}: ${c.number}" + (c.type?.let { " ($it)" } ?: "")
        })
    }
}
