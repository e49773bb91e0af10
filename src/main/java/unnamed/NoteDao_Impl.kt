/*
 * Implements NoteDao for the messages table on Room's RoomDatabase. Reads run through
 * performSuspending read-only and without a transaction, and writes run inside one. The raw
 * connection is wrapped in ConnectionRef before statements are prepared. Some queries are written
 * here with positional binds and the shared readMessage mapper. The rest hand the connection to
 * EntityInsertAdapter, MessagesByConversationQuery, DatabaseTask, RoomQueryDispatcher,
 * MemoryDbQuery or CaseCallable, chosen by a kind byte, and cast what those return.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

class NoteDao_Impl(
    __db: RoomDatabase,
) : NoteDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfMessageRecord: EntityInsertAdapter

    init {
        this.__db = __db
        // The byte 8 chooses which insert the shared adapter class performs, so changing it points
        // insert at a different case.
        this.__insertAdapterOfMessageRecord = EntityInsertAdapter(8.toByte())
    }

    /**
     * Runs in a write transaction and returns the row id that the adapter reports for the new row.
     */
    override suspend fun insert(record: MessageRecord): Long =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfMessageRecord.insertAndGetRowId(ConnectionRef(_connection), record)
        }

    /**
     * The last byte picks the case: 0 here for ids below beforeId, and 1 in getNewerFrom for ids
     * from fromId on. The unchecked cast relies on that case returning MessageRecord rows.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getOlderThan(conversationId: Long, beforeId: Long, limit: Int): List<MessageRecord> =
        performSuspending(__db, true, false) { _connection ->
            MessagesByConversationQuery(conversationId, beforeId, limit, 0.toByte())
                .invoke(ConnectionRef(_connection)) as List<MessageRecord>
        }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getNewerFrom(conversationId: Long, fromId: Long, limit: Int): List<MessageRecord> =
        performSuspending(__db, true, false) { _connection ->
            MessagesByConversationQuery(conversationId, fromId, limit, 1.toByte())
                .invoke(ConnectionRef(_connection)) as List<MessageRecord>
        }

    /**
     * Takes the newest rows by descending id, so with ids 1..50 and limit 20 the result is 50 down
     * to 31. Callers who want chronological order must reverse the list.
     */
    override suspend fun getLatest(conversationId: Long, limit: Int): List<MessageRecord> {
        val _sql = "SELECT * FROM messages WHERE conversationId = ? ORDER BY id DESC LIMIT ?"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt = ConnectionRef(_connection).prepare(_sql)
            // finally closes the statement even when a bind or a step throws.
            try {
                // This statement type takes bindLong(value, index) but bindText(index, value).
                // Keep that order when adding parameters; indexes start at 1.
                _stmt.bindLong(conversationId, 1)
                _stmt.bindLong(limit.toLong(), 2)
                val _result = ArrayList<MessageRecord>()
                while (_stmt.step()) {
                    _result.add(readMessage(_stmt))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun countInConversation(conversationId: Long): Int {
        val _sql = "SELECT COUNT(*) FROM messages WHERE conversationId = ?"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt = ConnectionRef(_connection).prepare(_sql)
            try {
                _stmt.bindLong(conversationId, 1)
                // COUNT(*) always yields one row, so the 0 branch only covers a step that returns
                // nothing.
                if (_stmt.step()) _stmt.getLong(0).toInt() else 0
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun updateContent(id: Long, content: String) {
        val _sql = "UPDATE messages SET content = ? WHERE id = ?"
        // Runs in a write transaction, and the single step executes the UPDATE. An unknown id
        // changes nothing and raises no error.
        performSuspending(__db, false, true) { _connection ->
            val _stmt = ConnectionRef(_connection).prepare(_sql)
            try {
                _stmt.bindText(1, content)
                _stmt.bindLong(id, 2)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun setFlag(starred: Boolean, id: Long) {
        val _sql = "UPDATE messages SET starred = ? WHERE id = ?"
        performSuspending(__db, false, true) { _connection ->
            val _stmt = ConnectionRef(_connection).prepare(_sql)
            try {
                // The flag is stored as 1 or 0, which matches readMessage's nonzero test.
                _stmt.bindLong(if (starred) 1L else 0L, 1)
                _stmt.bindLong(id, 2)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun updateToolCalls(toolCalls: String, id: Long) {
        val _sql = "UPDATE messages SET toolCallsJson = ? WHERE id = ?"
        performSuspending(__db, false, true) { _connection ->
            val _stmt = ConnectionRef(_connection).prepare(_sql)
            try {
                _stmt.bindText(1, toolCalls)
                _stmt.bindLong(id, 2)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun search(pattern: String?, fromMs: Long?, toMs: Long?, limit: Int): List<MessageSearchRow> =
        searchRows(null, pattern, fromMs, toMs, limit)

    override suspend fun searchInConversations(
        conversationIds: List<Long>,
        pattern: String?,
        fromMs: Long?,
        toMs: Long?,
        limit: Int,
    ): List<MessageSearchRow> = searchRows(conversationIds, pattern, fromMs, toMs, limit)

    private suspend fun searchRows(
        conversationIds: List<Long>?,
        pattern: String?,
        fromMs: Long?,
        toMs: Long?,
        limit: Int,
    ): List<MessageSearchRow> {
        // Tool-result rows are always excluded, and only the five columns MessageSearchRow needs
        // are selected.
        val _sql = StringBuilder("SELECT id, conversationId, role, content, createdAt FROM messages WHERE role != 'TOOL'")
        if (conversationIds != null) {
            _sql.append(" AND conversationId IN (")
            // Writes one placeholder per id, so ids [4, 9] give IN (?,?). An empty list gives IN
            // (), which SQLite accepts and which matches no row.
            conversationIds.indices.joinTo(_sql, ",") { "?" }
            _sql.append(")")
        }
        // The pattern is bound as given, so callers supply their own % or _ wildcards and escape
        // literal ones with a backslash.
        if (pattern != null) _sql.append(" AND content LIKE ? ESCAPE '\\'")
        if (fromMs != null) _sql.append(" AND createdAt >= ?")
        if (toMs != null) _sql.append(" AND createdAt <= ?")
        _sql.append(" ORDER BY id DESC LIMIT ?")
        return performSuspending(__db, true, false) { _connection ->
            val _stmt = ConnectionRef(_connection).prepare(_sql.toString())
            try {
                // Binding walks the clauses in the order they were appended, so both sequences
                // must change together. For example, ids [4, 9], a pattern and only toMs bind at
                // 1, 2, 3 and 4, with the limit at 5.
                var _argIndex = 1
                conversationIds?.forEach { _stmt.bindLong(it, _argIndex++) }
                if (pattern != null) _stmt.bindText(_argIndex++, pattern)
                if (fromMs != null) _stmt.bindLong(fromMs, _argIndex++)
                if (toMs != null) _stmt.bindLong(toMs, _argIndex++)
                _stmt.bindLong(limit.toLong(), _argIndex)
                val _result = ArrayList<MessageSearchRow>()
                while (_stmt.step()) {
                    // The column indexes follow the SELECT list above: id, conversationId, role,
                    // content, createdAt.
                    _result.add(MessageSearchRow(_stmt.getLong(0), _stmt.getLong(1), _stmt.getText(2), _stmt.getText(3), _stmt.getLong(4)))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * createFlow watches the whole messages table, so any change there reruns kind 16 and emits a
     * new list, even a change to another conversation.
     */
    @Suppress("UNCHECKED_CAST")
    override fun observeByConversation(conversationId: Long): Flow<List<MessageRecord>> =
        createFlow(__db, false, arrayOf("messages")) { _connection ->
            DatabaseTask(conversationId, 16.toByte()).invoke(ConnectionRef(_connection)) as List<MessageRecord>
        }

    /**
     * A one-shot read through kind 18. getById (20), delete (19) and deleteByConversation (21) use
     * the same dispatch with their own bytes.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getByConversation(conversationId: Long): List<MessageRecord> =
        performSuspending(__db, true, false) { _connection ->
            DatabaseTask(conversationId, 18.toByte()).invoke(ConnectionRef(_connection)) as List<MessageRecord>
        }

    override suspend fun getById(id: Long): MessageRecord? =
        performSuspending(__db, true, false) { _connection ->
            DatabaseTask(id, 20.toByte()).invoke(ConnectionRef(_connection)) as MessageRecord?
        }

    override suspend fun delete(id: Long) {
        performSuspending(__db, false, true) { _connection ->
            DatabaseTask(id, 19.toByte()).invoke(ConnectionRef(_connection))
        }
    }

    override suspend fun deleteByConversation(conversationId: Long) {
        performSuspending(__db, false, true) { _connection ->
            DatabaseTask(conversationId, 21.toByte()).invoke(ConnectionRef(_connection))
        }
    }

    override suspend fun countAll(): Int =
        performSuspending(__db, true, false) { _connection ->
            RoomQueryDispatcher(3.toByte()).invoke(ConnectionRef(_connection)) as Int
        }

    override suspend fun countTotal(): Int =
        performSuspending(__db, true, false) { _connection ->
            MemoryDbQuery(29.toByte()).invoke(ConnectionRef(_connection)) as Int
        }

    /**
     * Both bounds are inclusive: fromId 5 and toId 8 return whichever of ids 5 to 8 exist, in
     * ascending order.
     */
    override suspend fun getMessages(conversationId: Long, fromId: Long, toId: Long): List<MessageRecord> {
        val _sql = "SELECT * FROM messages WHERE conversationId = ? AND id >= ? AND id <= ? ORDER BY id ASC"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt = ConnectionRef(_connection).prepare(_sql)
            try {
                _stmt.bindLong(conversationId, 1)
                _stmt.bindLong(fromId, 2)
                _stmt.bindLong(toId, 3)
                val _result = ArrayList<MessageRecord>()
                while (_stmt.step()) {
                    _result.add(readMessage(_stmt))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun deleteRange(conversationId: Long, keepId: Long, toId: Long) {
        // keepId is exclusive and toId inclusive, so keepId 10 and toId 15 delete ids 11 to 15 and
        // leave 10 in place.
        val _sql = "DELETE FROM messages WHERE conversationId = ? AND id > ? AND id <= ?"
        performSuspending(__db, false, true) { _connection ->
            val _stmt = ConnectionRef(_connection).prepare(_sql)
            try {
                _stmt.bindLong(conversationId, 1)
                _stmt.bindLong(keepId, 2)
                _stmt.bindLong(toId, 3)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun deleteFrom(conversationId: Long, fromId: Long) {
        // Includes fromId itself: fromId 12 deletes 12 and every later id of that conversation.
        val _sql = "DELETE FROM messages WHERE conversationId = ? AND id >= ?"
        performSuspending(__db, false, true) { _connection ->
            val _stmt = ConnectionRef(_connection).prepare(_sql)
            try {
                _stmt.bindLong(conversationId, 1)
                _stmt.bindLong(fromId, 2)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun finish(conversationId: Long) {
        performSuspending(__db, false, true) { _connection ->
            DatabaseTask(conversationId, 17.toByte()).invoke(ConnectionRef(_connection))
        }
    }

    /**
     * Uses kind 28 of MemoryDbQuery, while countTotal uses kind 29 of the same class.
     */
    override suspend fun deleteAll() {
        performSuspending(__db, false, true) { _connection ->
            MemoryDbQuery(28.toByte()).invoke(ConnectionRef(_connection))
        }
    }

    /**
     * Kind 0 gives the input sum and kind 1 the output sum. The Long cast relies on the case
     * returning a non-null value.
     */
    override suspend fun sumUsageInput(): Long =
        performSuspending(__db, true, false) { _connection ->
            CaseCallable(0.toByte()).invoke(ConnectionRef(_connection)) as Long
        }

    override suspend fun sumUsageOutput(): Long =
        performSuspending(__db, true, false) { _connection ->
            CaseCallable(1.toByte()).invoke(ConnectionRef(_connection)) as Long
        }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getStarred(): List<MessageRecord> =
        performSuspending(__db, true, false) { _connection ->
            CaseCallable(2.toByte()).invoke(ConnectionRef(_connection)) as List<MessageRecord>
        }

    /**
     * Shared by getLatest and getMessages. Nullable columns are checked with isNull first, so SQL
     * NULL becomes Kotlin null; role, content and the two JSON columns are read as text directly.
     */
    private fun readMessage(_stmt: SqliteStatement): MessageRecord {
        val _id = ke5.a(_stmt, "id")
        val _conversationId = ke5.a(_stmt, "conversationId")
        val _role = ke5.a(_stmt, "role")
        val _content = ke5.a(_stmt, "content")
        val _thinking = ke5.a(_stmt, "thinking")
        val _thinkingSignature = ke5.a(_stmt, "thinkingSignature")
        val _thinkingMs = ke5.a(_stmt, "thinkingMs")
        val _toolCallsJson = ke5.a(_stmt, "toolCallsJson")
        val _attachmentsJson = ke5.a(_stmt, "attachmentsJson")
        val _toolCallId = ke5.a(_stmt, "toolCallId")
        val _toolName = ke5.a(_stmt, "toolName")
        val _model = ke5.a(_stmt, "model")
        val _createdAt = ke5.a(_stmt, "createdAt")
        val _starred = ke5.a(_stmt, "starred")
        val _usageInput = ke5.a(_stmt, "usageInput")
        val _usageOutput = ke5.a(_stmt, "usageOutput")
        // The arguments follow MessageRecord's constructor order, and starred is true for any
        // nonzero value.
        return MessageRecord(
            _stmt.getLong(_id),
            _stmt.getLong(_conversationId),
            _stmt.getText(_role),
            _stmt.getText(_content),
            if (_stmt.isNull(_thinking)) null else _stmt.getText(_thinking),
            if (_stmt.isNull(_thinkingSignature)) null else _stmt.getText(_thinkingSignature),
            if (_stmt.isNull(_thinkingMs)) null else _stmt.getLong(_thinkingMs),
            _stmt.getText(_toolCallsJson),
            _stmt.getText(_attachmentsJson),
            if (_stmt.isNull(_toolCallId)) null else _stmt.getText(_toolCallId),
            if (_stmt.isNull(_toolName)) null else _stmt.getText(_toolName),
            if (_stmt.isNull(_model)) null else _stmt.getText(_model),
            _stmt.getLong(_createdAt),
            _stmt.getLong(_starred).toInt() != 0,
            if (_stmt.isNull(_usageInput)) null else _stmt.getLong(_usageInput),
            if (_stmt.isNull(_usageOutput)) null else _stmt.getLong(_usageOutput),
        )
    }

    /**
     * No type converters are needed, because every column is bound and read as a plain long or
     * text.
     */
    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
