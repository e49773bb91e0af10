/*
 * Runs the scheduled_tasks queries on Room. Each method borrows a connection through
 * performSuspending: reads run read-only and outside a transaction, while writes run inside one.
 * The connection is wrapped in ConnectionRef for the shared query objects or for the prepared
 * UPDATE. Only updateTask builds its SQL here; the other methods hand the connection to the
 * objects whose kinds the interface names.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import kotlin.reflect.KClass

class ScheduledTaskDao_Impl(
    __db: RoomDatabase,
) : ScheduledTaskDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfScheduledTaskRecord: EntityInsertAdapter

    override val database: RoomDatabase get() = __db

    init {
        this.__db = __db
        // One insert adapter is made per DAO and reused by every insertTask call.
        this.__insertAdapterOfScheduledTaskRecord = EntityInsertAdapter(14.toByte())
    }

    override suspend fun insertTask(record: ScheduledTaskRecord): Long =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfScheduledTaskRecord.insertAndGetRowId(ConnectionRef(_connection), record)
        }

    override suspend fun getTaskById(id: Long): ScheduledTaskRecord? =
        performSuspending(__db, true, false) { _connection ->
            DatabaseTaskExecutor(id, 7.toByte()).invoke(ConnectionRef(_connection)) as ScheduledTaskRecord?
        }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getAllTasks(): List<ScheduledTaskRecord> =
        performSuspending(__db, true, false) { _connection ->
            ListTasksLambda(5.toByte()).invoke(ConnectionRef(_connection)) as List<ScheduledTaskRecord>
        }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getEnabledTasks(): List<ScheduledTaskRecord> =
        performSuspending(__db, true, false) { _connection ->
            ListTasksLambda(4.toByte()).invoke(ConnectionRef(_connection)) as List<ScheduledTaskRecord>
        }

    override suspend fun updateTask(record: ScheduledTaskRecord) {
        // SET rewrites id with the same value the WHERE matches, so the row keeps its key. A
        // record whose id has no row changes nothing, and a constraint failure aborts the
        // statement.
        val _sql = "UPDATE OR ABORT `scheduled_tasks` SET `id` = ?,`name` = ?,`prompt` = ?,`mode` = ?,`agentId` = ?," +
            "`timeOfDay` = ?,`daysOfWeekJson` = ?,`enabled` = ?,`conversationId` = ?,`lastRunAt` = ?,`nextRunAt` = ?," +
            "`lastResult` = ?,`createdAt` = ? WHERE `id` = ?"
        performSuspending(__db, false, true) { _connection ->
            val _stmt = ConnectionRef(_connection).prepare(_sql)
            try {
                // ConnectionRef's bindLong takes the value first and the index second, unlike
                // bindText and bindNull. Indexes 1 to 13 follow the SET list, and 14 is the WHERE
                // id.
                _stmt.bindLong(record.id, 1)
                _stmt.bindText(2, record.name)
                _stmt.bindText(3, record.prompt)
                _stmt.bindText(4, record.mode)
                // Nullable columns are bound as SQL NULL when the record's field is null.
                if (record.agentId == null) _stmt.bindNull(5) else _stmt.bindLong(record.agentId, 5)
                _stmt.bindText(6, record.timeOfDay)
                _stmt.bindText(7, record.daysOfWeekJson)
                // The flag is stored as 1 or 0.
                _stmt.bindLong(if (record.enabled) 1L else 0L, 8)
                if (record.conversationId == null) _stmt.bindNull(9) else _stmt.bindLong(record.conversationId, 9)
                _stmt.bindLong(record.lastRunAt, 10)
                _stmt.bindLong(record.nextRunAt, 11)
                if (record.lastResult == null) _stmt.bindNull(12) else _stmt.bindText(12, record.lastResult)
                _stmt.bindLong(record.createdAt, 13)
                _stmt.bindLong(record.id, 14)
                _stmt.step()
            } finally {
                // The statement is closed in finally, so a failing step does not leave it open on
                // the borrowed connection.
                _stmt.close()
            }
        }
    }

    override suspend fun deleteTask(id: Long) {
        performSuspending(__db, false, true) { _connection ->
            DatabaseTaskExecutor(id, 6.toByte()).invoke(ConnectionRef(_connection))
        }
    }

    companion object {
        /**
         * No converters are needed, since every field binds directly as a long, text or null.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
