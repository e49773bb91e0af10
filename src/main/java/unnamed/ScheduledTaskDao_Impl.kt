package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import kotlin.reflect.KClass

class ScheduledTaskDao_Impl(
    __db: RoomDatabase,
) : ScheduledTaskDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfScheduledTaskRecord: EntityInsertAdapter

    init {
        this.__db = __db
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

    override suspend fun getAllTasks(): List<ScheduledTaskRecord> {
        val _sql = "SELECT * FROM scheduled_tasks ORDER BY id ASC"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt = ConnectionRef(_connection).prepare(_sql)
            try {
                val _id = Columns.indexOf(_stmt, "id")
                val _name = Columns.indexOf(_stmt, "name")
                val _prompt = Columns.indexOf(_stmt, "prompt")
                val _mode = Columns.indexOf(_stmt, "mode")
                val _agentId = Columns.indexOf(_stmt, "agentId")
                val _timeOfDay = Columns.indexOf(_stmt, "timeOfDay")
                val _daysOfWeekJson = Columns.indexOf(_stmt, "daysOfWeekJson")
                val _enabled = Columns.indexOf(_stmt, "enabled")
                val _conversationId = Columns.indexOf(_stmt, "conversationId")
                val _lastRunAt = Columns.indexOf(_stmt, "lastRunAt")
                val _nextRunAt = Columns.indexOf(_stmt, "nextRunAt")
                val _lastResult = Columns.indexOf(_stmt, "lastResult")
                val _createdAt = Columns.indexOf(_stmt, "createdAt")
                val _result = ArrayList<ScheduledTaskRecord>()
                while (_stmt.step()) {
                    _result.add(
                        ScheduledTaskRecord(
                            _stmt.getLong(_id),
                            _stmt.getText(_name),
                            _stmt.getText(_prompt),
                            _stmt.getText(_mode),
                            if (_stmt.isNull(_agentId)) null else _stmt.getLong(_agentId),
                            _stmt.getText(_timeOfDay),
                            _stmt.getText(_daysOfWeekJson),
                            _stmt.getLong(_enabled).toInt() != 0,
                            if (_stmt.isNull(_conversationId)) null else _stmt.getLong(_conversationId),
                            _stmt.getLong(_lastRunAt),
                            _stmt.getLong(_nextRunAt),
                            if (_stmt.isNull(_lastResult)) null else _stmt.getText(_lastResult),
                            _stmt.getLong(_createdAt),
                        ),
                    )
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun updateTask(record: ScheduledTaskRecord) {
        val _sql = "UPDATE OR ABORT `scheduled_tasks` SET `id` = ?,`name` = ?,`prompt` = ?,`mode` = ?,`agentId` = ?," +
            "`timeOfDay` = ?,`daysOfWeekJson` = ?,`enabled` = ?,`conversationId` = ?,`lastRunAt` = ?,`nextRunAt` = ?," +
            "`lastResult` = ?,`createdAt` = ? WHERE `id` = ?"
        performSuspending(__db, false, true) { _connection ->
            val _stmt = ConnectionRef(_connection).prepare(_sql)
            try {
                _stmt.bindLong(record.id, 1)
                _stmt.bindText(2, record.name)
                _stmt.bindText(3, record.prompt)
                _stmt.bindText(4, record.mode)
                if (record.agentId == null) _stmt.bindNull(5) else _stmt.bindLong(record.agentId, 5)
                _stmt.bindText(6, record.timeOfDay)
                _stmt.bindText(7, record.daysOfWeekJson)
                _stmt.bindLong(if (record.enabled) 1L else 0L, 8)
                if (record.conversationId == null) _stmt.bindNull(9) else _stmt.bindLong(record.conversationId, 9)
                _stmt.bindLong(record.lastRunAt, 10)
                _stmt.bindLong(record.nextRunAt, 11)
                if (record.lastResult == null) _stmt.bindNull(12) else _stmt.bindText(12, record.lastResult)
                _stmt.bindLong(record.createdAt, 13)
                _stmt.bindLong(record.id, 14)
                _stmt.step()
            } finally {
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
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
