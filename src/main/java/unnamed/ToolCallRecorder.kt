package unnamed

/** The tool-call sink of the component: each call goes to the log with its time. */
class ToolCallRecorder(private val log: ToolCallLog) : ToolCallSink {
    override fun record(toolName: String, arguments: String, result: String) {
        log.add(ToolCallLog.Entry(toolName, arguments, result, System.currentTimeMillis()))
    }
}
