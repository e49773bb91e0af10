/*
 * Exposes FileStore to the model as one tool, the action argument choosing list, read, write,
 * append or delete. Arguments are checked in a fixed order, action, then name, then text, and each
 * missing or bad one returns a Failure result. The name goes through FileStore.resolve, so a name
 * it rejects fails before any file is touched.
 */
package unnamed

import com.garveno.baic2.core.model.DangerLevel
import com.garveno.baic2.core.model.ToolResult
import com.garveno.baic2.core.model.ToolSpec
import kotlinx.serialization.json.JsonObject

/** file: lists, reads, writes, appends to and deletes the text files the assistant keeps. */
class FileTool(private val files: FileStore) : ToolHandler {

    override val spec = ToolSpec(
        name = "file",
        description = "Keep text files in the app's private storage: action list, read, write (replace), " +
            "append or delete a file by name.",
        inputSchemaJson = """{"type":"object","properties":{
  "action":{"type":"string","enum":["list","read","write","append","delete"]},
  "name":{"type":"string","description":"file name, no folders"},
  "text":{"type":"string","description":"content for write/append"}
},"required":["action"]}""",
        readOnly = false,
        dangerLevel = DangerLevel.MEDIUM,
    )

    override suspend fun execute(input: JsonObject, context: ToolContext): ToolResult {
        // The action is trimmed and lowercased, so " Read " is accepted; list needs no name.
        val action = input.getStringOrNull("action")?.trim()?.lowercase().orEmpty()
        if (action.isEmpty()) return ToolResult.Failure("Missing 'action' argument")
        if (action == "list") {
            val list = files.list()
            if (list.isEmpty()) return ToolResult.Success("No files.")
            return ToolResult.Success(list.joinToString("\n") { "- ${it.name} (${it.length()} bytes)" })
        }
        // Unknown actions are rejected before the name is read, so "move" fails on its action even
        // without a name.
        if (action !in setOf("read", "write", "append", "delete")) {
            return ToolResult.Failure("action must be list, read, write, append or delete, not '$action'")
        }
        val name = input.getStringOrNull("name")?.trim().orEmpty()
        if (name.isEmpty()) return ToolResult.Failure("Missing 'name' argument")
        val file = files.resolve(name) ?: return ToolResult.Failure("'$name' is not a plain file name")
        // A read returns at most the first MAX_READ characters (20,000); read and delete answer a
        // missing file with the same message.
        return when (action) {
            "read" -> files.read(file)?.let { ToolResult.Success(it.take(MAX_READ)) }
                ?: ToolResult.Failure("No file '$name'.")
            "delete" -> if (files.delete(file)) ToolResult.Success("Deleted '$name'.") else ToolResult.Failure("No file '$name'.")
            else -> {
                // An empty text is accepted and, for write, leaves an empty file; only a missing
                // text fails.
                val text = input.getStringOrNull("text") ?: return ToolResult.Failure("Missing 'text' argument")
                files.write(file, text, append = action == "append")
                // The byte count is the whole file's length after the call, so after an append it
                // includes the earlier content.
                ToolResult.Success("${if (action == "append") "Appended to" else "Wrote"} '$name' (${file.length()} bytes).")
            }
        }
    }

    private companion object {
        const val MAX_READ = 20_000
    }
}
