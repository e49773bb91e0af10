/*
 * Implements ConversationDao on Room: each write runs through performSuspending as a writable
 * transaction, each one-shot read as read-only without a transaction, and the observe methods use
 * createFlow, which reruns the query when a listed table changes. Only touch and findIds prepare
 * SQL here; the other bodies are handed to EntityInsertAdapter, DatabaseTask or
 * RoomQueryDispatcher by kind, each given a ConnectionRef wrapping Room's connection.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

class ConversationDao_Impl(
    __db: RoomDatabase,
) : ConversationDao {
    private val __db: RoomDatabase

    override val database: RoomDatabase get() = __db

    private val __insertAdapterOfConversationRecord: EntityInsertAdapter

    init {
        this.__db = __db
        // Made once per DAO and reused by every insert.
        this.__insertAdapterOfConversationRecord = EntityInsertAdapter(2.toByte())
    }

    override suspend fun insert(record: ConversationRecord): Long =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfConversationRecord.insertAndGetRowId(ConnectionRef(_connection), record)
        }

    override suspend fun touch(id: Long, updatedAt: Long, title: String?) {
        // COALESCE keeps the stored title when the bound title is null, so touch(5, t, null) moves
        // only updatedAt; an id with no row changes nothing and raises no error.
        val _sql = "UPDATE conversations SET updatedAt = ?, title = COALESCE(?, title) WHERE id = ?"
        performSuspending(__db, false, true) { _connection ->
            val _stmt = ConnectionRef(_connection).prepare(_sql)
            try {
                // The bind calls take their arguments in different orders: bindLong takes the
                // value and then the index, bindText the index and then the value. Indices 1 to 3
                // follow the placeholders.
                _stmt.bindLong(updatedAt, 1)
                if (title == null) _stmt.bindNull(2) else _stmt.bindText(2, title)
                _stmt.bindLong(id, 3)
                _stmt.step()
            } finally {
                // Closed in finally, so a failed bind or step still releases the statement.
                _stmt.close()
            }
        }
    }

    override suspend fun findIds(pattern: String): List<ConversationRecord> {
        // The doubled backslash in the Kotlin source is one backslash in the SQL, so a caller
        // matches a literal % or _ by putting a backslash before it.
        val _sql = "SELECT * FROM conversations WHERE title LIKE ? ESCAPE '\\' ORDER BY updatedAt DESC"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt = ConnectionRef(_connection).prepare(_sql)
            try {
                _stmt.bindText(1, pattern)
                // Column indices are found by name before stepping, so the column order that
                // SELECT * returns does not matter.
                val _id = Columns.indexOf(_stmt, "id")
                val _title = Columns.indexOf(_stmt, "title")
                val _agentId = Columns.indexOf(_stmt, "agentId")
                val _mode = Columns.indexOf(_stmt, "mode")
                val _createdAt = Columns.indexOf(_stmt, "createdAt")
                val _updatedAt = Columns.indexOf(_stmt, "updatedAt")
                val _result = ArrayList<ConversationRecord>()
                while (_stmt.step()) {
                    // A null agentId stays null instead of being read as 0.
                    _result.add(
                        ConversationRecord(
                            _stmt.getLong(_id),
                            _stmt.getText(_title),
                            if (_stmt.isNull(_agentId)) null else _stmt.getLong(_agentId),
                            _stmt.getText(_mode),
                            _stmt.getLong(_createdAt),
                            _stmt.getLong(_updatedAt),
                        ),
                    )
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Only the conversations table is watched, so the flow queries again on any change to it,
     * including changes to rows other than this id.
     */
    override fun observeById(id: Long): Flow<ConversationRecord?> =
        createFlow(__db, false, arrayOf("conversations")) { _connection ->
            DatabaseTask(id, 7.toByte()).invoke(ConnectionRef(_connection)) as ConversationRecord?
        }

    override suspend fun getById(id: Long): ConversationRecord? =
        performSuspending(__db, true, false) { _connection ->
            DatabaseTask(id, 9.toByte()).invoke(ConnectionRef(_connection)) as ConversationRecord?
        }

    override suspend fun delete(id: Long) {
        performSuspending(__db, false, true) { _connection ->
            DatabaseTask(id, 8.toByte()).invoke(ConnectionRef(_connection))
        }
    }

    /**
     * The messages table is watched too, because each preview carries its conversation's newest
     * message.
     */
    @Suppress("UNCHECKED_CAST")
    override fun observePreviews(): Flow<List<ConversationSummary>> =
        createFlow(__db, false, arrayOf("conversations", "messages")) { _connection ->
            RoomQueryDispatcher(2.toByte()).invoke(ConnectionRef(_connection)) as List<ConversationSummary>
        }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getPreviews(): List<ConversationSummary> =
        performSuspending(__db, true, false) { _connection ->
            RoomQueryDispatcher(2.toByte()).invoke(ConnectionRef(_connection)) as List<ConversationSummary>
        }

    override suspend fun deleteAll() {
        performSuspending(__db, false, true) { _connection ->
            RoomQueryDispatcher(1.toByte()).invoke(ConnectionRef(_connection))
        }
    }

    override suspend fun count(): Int =
        performSuspending(__db, true, false) { _connection ->
            RoomQueryDispatcher(3.toByte()).invoke(ConnectionRef(_connection)) as Int
        }

    companion object {
        /**
         * Room reads this list of type converters; it is empty because these queries use none.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
