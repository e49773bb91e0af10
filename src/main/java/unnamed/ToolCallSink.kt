package unnamed

/** Where tool calls made outside a chat run (delegation, server clients) are reported. */
interface ToolCallSink {
    fun record(toolName: String, arguments: String, result: String)
}
