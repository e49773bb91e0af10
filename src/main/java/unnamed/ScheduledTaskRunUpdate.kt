package unnamed

/**
 * What a scheduled run leaves on its task (ScheduledTaskRunner): the conversation it ran in, when
 * it ran, when it runs next (0: never) and its result; run on the database's connection.
 */
class ScheduledTaskRunUpdate(
    private val conversationId: Long?,
    private val lastRunAt: Long,
    private val nextRunAt: Long,
    private val lastResult: String,
    private val id: Long,
) : ResultMapper<sx3> {
    override fun apply(p1: Any?): Any? {
        val statement = (p1 as ConnectionRef).connection.prepare(
            "UPDATE scheduled_tasks SET conversationId = ?, lastRunAt = ?, nextRunAt = ?, lastResult = ? WHERE id = ?",
        )
        try {
            if (conversationId == null) statement.bindNull(1) else statement.bindLong(1, conversationId)
            statement.bindLong(2, lastRunAt)
            statement.bindLong(3, nextRunAt)
            statement.bindText(4, lastResult)
            statement.bindLong(5, id)
            statement.step()
        } finally {
            statement.close()
        }
        return sx3.a
    }
}
