package unnamed

/**
 * One row of `curator_runs`, as it is inserted and as the memory screens list it: its columns, in order, under their column
 * names. An id of 0 is inserted as NULL, so SQLite assigns the next one.
 */
data class CuratorRun(
    @JvmField val id: Long = 0,
    @JvmField val ranAt: Long,
    @JvmField val trigger: String,
    @JvmField val conversationId: Long? = null,
    @JvmField val messages: Int,
    @JvmField val windowFrom: Long,
    @JvmField val windowTo: Long,
    @JvmField val notesScanned: Int,
    @JvmField val added: Int,
    @JvmField val revised: Int,
    @JvmField val forgotten: Int,
    @JvmField val rehearsed: Int,
    @JvmField val reviewed: Int,
    @JvmField val parsed: Boolean,
    @JvmField val error: String? = null,
) {
    fun getId(): Long = id
}
