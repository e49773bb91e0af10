package unnamed

/** The latest tool calls reported to the sink, newest last; at most [LIMIT] are kept. */
class ToolCallLog {
    data class Entry(val toolName: String, val arguments: String, val result: String, val at: Long)

    private val entries = ArrayDeque<Entry>()

    @Synchronized
    fun add(entry: Entry) {
        entries.addLast(entry)
        while (entries.size > LIMIT) entries.removeFirst()
    }

    @Synchronized
    fun entries(): List<Entry> = entries.toList()

    companion object {
        const val LIMIT = 200
    }
}
