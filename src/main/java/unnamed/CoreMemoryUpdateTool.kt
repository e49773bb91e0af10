/*
 * Lets a caller rewrite or extend one of two core-memory slots, user or context. execute checks
 * the arguments, reads the current core memory from the repository, builds the new text for that
 * slot and saves only that slot back. The returned message says whether the slot was replaced or
 * appended, and gives its final length.
 */
package unnamed

import com.garveno.baic2.core.model.CoreMemory
import com.garveno.baic2.core.model.ToolResult
import com.garveno.baic2.core.model.ToolSpec
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class CoreMemoryUpdateTool(
    val memory: MemoryRepository,
) : ToolHandler {
    override val spec: ToolSpec = ToolSpec(
        name = "core_memory_update",
        description =
            "Update the always-on core memory: what you know about the user, or what is going " +
                "on right now. Use it the moment the user corrects those facts, so a wrong line " +
                "stops being injected immediately instead of waiting for the curator. Send the " +
                "full corrected text for the slot (the current text is visible in your context).",
        inputSchemaJson = """
            {"type":"object","properties":{
              "slot":{"type":"string","enum":["user","context"],"description":"user = stable facts about the person; context = what is ongoing"},
              "set":{"type":"string","description":"full replacement text for the slot"},
              "append":{"type":"string","description":"append one line instead of replacing"}
            },"required":["slot"]}
        """.trimIndent(),
        safeInAutoMode = true,
    )

    /** execute in the decompiled form its continuation (StringArgsContinuation) resumes it by. */
    fun execute(continuation: BaseContinuation, args: JsonObject?, context: ToolContext?): Any? =
        suspend { execute(args!!, context!!) }.startCoroutineUninterceptedOrReturn(continuation)

    override suspend fun execute(args: JsonObject, context: ToolContext): ToolResult {
        val slot = JsonHelpers.getStringOrNull(args, "slot")?.trim()?.lowercase()
            ?: return ToolResult.Failure("Missing 'slot' argument")
        // The slot name is trimmed and lowercased first, so " User " counts as user; any other
        // value fails before the repository is read.
        if (slot != "user" && slot != "context") {
            return ToolResult.Failure("slot must be 'user' or 'context'")
        }
        // Blank values count as absent. set wins whenever it has text, and append is then ignored.
        val set = JsonHelpers.getStringOrNull(args, "set")?.trim()?.ifBlank { null }
        val append = JsonHelpers.getStringOrNull(args, "append")?.trim()?.ifBlank { null }
        if (set == null && append == null) {
            return ToolResult.Failure("Provide 'set' (replacement) or 'append' (one line).")
        }

        val current: CoreMemory = memory.getCoreMemory()
        val existing = if (slot == "user") current.user else current.context
        // An append joins the trimmed prior text and the new line with one newline, and skips the
        // newline when the slot was empty: "likes tea" plus "works nights" becomes "likes
        // tea\nworks nights".
        val replacement =
            if (set != null) set
            else buildString {
                val prior = existing.trim()
                if (prior.isNotEmpty()) append(prior).append('\n')
                append(append)
            }
        // Text past 600 characters is cut from the end, so appending to a slot that already holds
        // 600 trimmed characters leaves it unchanged.
        val bounded = replacement.take(MAX_SLOT_CHARS)
        if (slot == "user") {
            memory.saveUserContext(user = bounded)
        } else {
            memory.saveUserContext(context = bounded)
        }
        return ToolResult.Success(
            "Core memory ($slot) ${if (set != null) "replaced" else "appended"}; ${bounded.length} chars now.",
        )
    }

    private companion object {
        const val MAX_SLOT_CHARS = 600
    }
}
