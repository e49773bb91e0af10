package com.garveno.baic2.core.model

/**
 * Output of tools that read outside content (web pages, search results, files) is untrusted: it
 * is wrapped in markers, so the model and the app can tell it from the user's words, and the mark
 * is kept when messages are folded together.
 */
object ToolTrust {
    const val OPEN = "<untrusted_tool_output>"
    const val CLOSE = "</untrusted_tool_output>"

    @JvmStatic
    fun wrap(text: String): String = if (isWrapped(text)) text else "$OPEN\n${neutralize(text)}\n$CLOSE"

    private fun isWrapped(text: String): Boolean {
        if (!text.startsWith("$OPEN\n") || !text.endsWith("\n$CLOSE")) return false
        val inner = text.removePrefix("$OPEN\n").removeSuffix("\n$CLOSE")
        return !inner.contains(OPEN, ignoreCase = true) && !inner.contains(CLOSE, ignoreCase = true)
    }

    private fun neutralize(text: String): String =
        text.replace(OPEN, "[untrusted_tool_output]", ignoreCase = true)
            .replace(CLOSE, "[/untrusted_tool_output]", ignoreCase = true)

    @JvmStatic
    fun isUntrusted(text: String): Boolean = text.contains(OPEN)

    @JvmStatic
    fun anyUntrusted(messages: List<ChatMessage>): Boolean = messages.any { isUntrusted(it.content) }
}
