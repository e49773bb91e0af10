/*
 * Carries out RunDao's calls on the runs table through Room. Writes run in performSuspending with
 * read-only off and inside a transaction, and getAll reads read-only. observeAll wraps the same
 * readAll query in a flow that Room runs again whenever runs changes. Inserts go through
 * EntityInsertAdapter kind 13 and deletes through DatabaseTaskExecutor opcode 3.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

class RunDao_Impl(
    __db: RoomDatabase,
) : RunDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfRunRecord: EntityInsertAdapter

    override val db: RoomDatabase get() = __db

    init {
        this.__db = __db
        this.__insertAdapterOfRunRecord = EntityInsertAdapter(13.toByte())
    }

    /**
     * Returns the new row's id as the insert adapter reports it.
     */
    override suspend fun insert(record: RunRecord): Long =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfRunRecord.insertAndGetRowId(ConnectionRef(_connection), record)
        }

    override suspend fun finish(id: Long, state: String, updatedAt: Long, roundsUsed: Int, toolCallsUsed: Int) {
        // Placeholders are bound by 1-based position in this order: state, updatedAt, rounds, tool
        // calls, then id.
        val _sql = "UPDATE runs SET state = ?, updatedAt = ?, roundsUsed = ?, toolCallsUsed = ? WHERE id = ?"
        performSuspending(__db, false, true) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                _stmt.bindText(1, state)
                _stmt.bindLong(2, updatedAt)
                _stmt.bindLong(3, roundsUsed.toLong())
                _stmt.bindLong(4, toolCallsUsed.toLong())
                _stmt.bindLong(5, id)
                _stmt.step()
            }
        }
    }

    override suspend fun getAll(): List<RunRecord> = performSuspending(__db, true, false, ::readAll)

    override fun observeAll(): Flow<List<RunRecord>> = createFlow(__db, false, arrayOf("runs"), ::readAll)

    /**
     * Columns are read by position 0 to 7 from SELECT *, so the table's column order must match
     * RunRecord's constructor order. The id tie-break keeps runs started at the same moment in a
     * stable order.
     */
    private fun readAll(connection: SQLiteConnection): List<RunRecord> =
        connection.prepare("SELECT * FROM runs ORDER BY startedAt DESC, id DESC").use { _stmt ->
            val result = ArrayList<RunRecord>()
            while (_stmt.step()) {
                result.add(
                    RunRecord(
                        _stmt.getLong(0), _stmt.getLong(1), _stmt.getText(2), _stmt.getText(3),
                        _stmt.getLong(4), _stmt.getLong(5), _stmt.getLong(6).toInt(), _stmt.getLong(7).toInt(),
                    ),
                )
            }
            result
        }

    /**
     * The RUNNING condition leaves a run that has already ended untouched; an unknown id or an
     * ended run changes no rows.
     */
    override suspend fun cancel(id: Long, updatedAt: Long) {
        performSuspending(__db, false, true) { _connection ->
            _connection.prepare("UPDATE runs SET state = 'CANCELLED', updatedAt = ? WHERE id = ? AND state = 'RUNNING'").use { _stmt ->
                _stmt.bindLong(1, updatedAt)
                _stmt.bindLong(2, id)
                _stmt.step()
            }
        }
    }

    override suspend fun delete(id: Long) {
        performSuspending(__db, false, true) { _connection ->
            DatabaseTaskExecutor(id, 3.toByte()).invoke(ConnectionRef(_connection))
        }
    }

    companion object {
        /**
         * Returns an empty list, since no type converters are needed.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
