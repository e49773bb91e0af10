package unnamed

/**
 * One row of `scheduled_tasks`: the columns of SchemaDelegate's CREATE TABLE, in order, under their column
 * names. An id of 0 is inserted as NULL, so SQLite assigns the next one.
 */
data class ScheduledTaskRecord(
    @JvmField val id: Long = 0,
    @JvmField val name: String,
    @JvmField val prompt: String,
    @JvmField val mode: String,
    @JvmField val agentId: Long? = null,
    @JvmField val timeOfDay: String,
    @JvmField val daysOfWeekJson: String,
    @JvmField val enabled: Boolean,
    @JvmField val conversationId: Long? = null,
    @JvmField val lastRunAt: Long,
    @JvmField val nextRunAt: Long,
    @JvmField val lastResult: String? = null,
    @JvmField val createdAt: Long,
)
