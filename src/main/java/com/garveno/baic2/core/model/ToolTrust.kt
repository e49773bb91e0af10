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
    fun wrap(text: String): String = if (isUntrusted(text)) text else "$OPEN\n$text\n$CLOSE"

    @JvmStatic
    fun isUntrusted(text: String): Boolean = text.contains(OPEN)

    @JvmStatic
    fun anyUntrusted(messages: List<ChatMessage>): Boolean = messages.any { isUntrusted(it.content) }
}
