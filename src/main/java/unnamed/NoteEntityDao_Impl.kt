/*
 * Implements NoteEntityDao for the notes table on Room's RoomDatabase. Reads run through
 * performSuspending read-only, and writes run inside a transaction. The listings and lookups are
 * handed to CaseCallable and DatabaseTask by kind byte, while update and the narrow column updates
 * build their SQL here. The narrow updates go through write, which binds on androidx.sqlite's
 * SQLiteStatement index-first, unlike the ConnectionRef statements in update.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import kotlin.reflect.KClass

class NoteEntityDao_Impl(
    __db: RoomDatabase,
) : NoteEntityDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfNoteEntity: EntityInsertAdapter

    init {
        this.__db = __db
        // Kind 9 of the shared insert adapter; insert returns the new row id.
        this.__insertAdapterOfNoteEntity = EntityInsertAdapter(9.toByte())
    }

    override suspend fun insert(record: NoteEntity): Long =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfNoteEntity.insertAndGetRowId(ConnectionRef(_connection), record)
        }

    /**
     * Case bytes 26, 27 and 29 each select one listing in CaseCallable. Byte 28 returns strings,
     * so getEntityLists has its own cast.
     */
    override suspend fun getActive(): List<NoteEntity> = list(26)

    override suspend fun getRecent(): List<NoteEntity> = list(27)

    @Suppress("UNCHECKED_CAST")
    override suspend fun getEntityLists(): List<String> =
        performSuspending(__db, true, false) { _connection ->
            CaseCallable(28.toByte()).invoke(ConnectionRef(_connection)) as List<String>
        }

    override suspend fun getSuppressed(): List<NoteEntity> = list(29)

    @Suppress("UNCHECKED_CAST")
    private suspend fun list(caseId: Int): List<NoteEntity> =
        performSuspending(__db, true, false) { _connection ->
            CaseCallable(caseId.toByte()).invoke(ConnectionRef(_connection)) as List<NoteEntity>
        }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getForRetrieval(time: Long): List<NoteEntity> =
        performSuspending(__db, true, false) { _connection ->
            DatabaseTask(time, 23.toByte()).invoke(ConnectionRef(_connection)) as List<NoteEntity>
        }

    override suspend fun getById(id: Long): NoteEntity? =
        performSuspending(__db, true, false) { _connection ->
            DatabaseTask(id, 24.toByte()).invoke(ConnectionRef(_connection)) as NoteEntity?
        }

    /**
     * Rewrites all nineteen columns from the record, id included, and matches on that same id as
     * parameter 20. OR ABORT makes a constraint failure end the statement with an error.
     */
    override suspend fun update(record: NoteEntity) {
        val _sql = "UPDATE OR ABORT `notes` SET `id` = ?,`kind` = ?,`content` = ?,`importance` = ?,`pinned` = ?," +
            "`conversationId` = ?,`messageId` = ?,`whenAt` = ?,`expiresAt` = ?,`createdAt` = ?,`updatedAt` = ?," +
            "`lastAccessedAt` = ?,`accessCount` = ?,`strength` = ?,`source` = ?,`entities` = ?,`suppressed` = ?," +
            "`supersededBy` = ?,`archived` = ? WHERE `id` = ?"
        performSuspending(__db, false, true) { _connection ->
            val _stmt = ConnectionRef(_connection).prepare(_sql)
            try {
                // ConnectionRef takes value then index for longs but index then value for text and
                // doubles. Nullable columns bind NULL explicitly, and booleans bind as 1 or 0.
                _stmt.bindLong(record.id, 1)
                _stmt.bindText(2, record.kind)
                _stmt.bindText(3, record.content)
                _stmt.bindLong(record.importance.toLong(), 4)
                _stmt.bindLong(if (record.pinned) 1L else 0L, 5)
                if (record.conversationId == null) _stmt.bindNull(6) else _stmt.bindLong(record.conversationId, 6)
                if (record.messageId == null) _stmt.bindNull(7) else _stmt.bindLong(record.messageId, 7)
                if (record.whenAt == null) _stmt.bindNull(8) else _stmt.bindLong(record.whenAt, 8)
                if (record.expiresAt == null) _stmt.bindNull(9) else _stmt.bindLong(record.expiresAt, 9)
                _stmt.bindLong(record.createdAt, 10)
                _stmt.bindLong(record.updatedAt, 11)
                _stmt.bindLong(record.lastAccessedAt, 12)
                _stmt.bindLong(record.accessCount.toLong(), 13)
                _stmt.bindDouble(14, record.strength)
                _stmt.bindText(15, record.source)
                _stmt.bindText(16, record.entities)
                _stmt.bindLong(if (record.suppressed) 1L else 0L, 17)
                if (record.supersededBy == null) _stmt.bindNull(18) else _stmt.bindLong(record.supersededBy, 18)
                _stmt.bindLong(if (record.archived) 1L else 0L, 19)
                _stmt.bindLong(record.id, 20)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun delete(id: Long) {
        // All three deletes share one connection inside one write transaction, so a failure in any
        // of them rolls back the whole delete.
        performSuspending(__db, false, true) { _connection ->
            val _db = ConnectionRef(_connection)
            DatabaseTask(id, 25.toByte()).invoke(_db)
            DatabaseTask(id, 27.toByte()).invoke(_db)
            DatabaseTask(id, 22.toByte()).invoke(_db)
        }
    }

    override suspend fun pruneRevisions(noteId: Long) {
        performSuspending(__db, false, true) { _connection ->
            DatabaseTask(noteId, 26.toByte()).invoke(ConnectionRef(_connection))
        }
    }

    /**
     * Changes only content, importance, expiresAt, messageId and updatedAt. A null expiresAt or
     * messageId clears that column rather than keeping its old value.
     */
    override suspend fun updateMergedContent(id: Long, content: String, importance: Int, expiresAt: Long?, messageId: Long?, updatedAt: Long) =
        write("UPDATE notes SET content = ?, importance = ?, expiresAt = ?, messageId = ?, updatedAt = ? WHERE id = ?") {
            it.bindText(1, content)
            it.bindLong(2, importance.toLong())
            if (expiresAt == null) it.bindNull(3) else it.bindLong(3, expiresAt)
            if (messageId == null) it.bindNull(4) else it.bindLong(4, messageId)
            it.bindLong(5, updatedAt)
            it.bindLong(6, id)
        }

    override suspend fun touch(id: Long, time: Long) =
        write("UPDATE notes SET lastAccessedAt = ?, accessCount = accessCount + 1 WHERE id = ?") {
            it.bindLong(1, time)
            it.bindLong(2, id)
        }

    override suspend fun suppress(id: Long, time: Long) =
        write("UPDATE notes SET suppressed = 1, updatedAt = ? WHERE id = ?") {
            it.bindLong(1, time)
            it.bindLong(2, id)
        }

    /**
     * use closes the statement. COUNT(*) yields one row, so 0 is only a fallback.
     */
    override suspend fun count(): Int =
        performSuspending(__db, true, false) { _connection ->
            _connection.prepare("SELECT COUNT(*) FROM notes WHERE archived = 0").use { if (it.step()) it.getLong(0).toInt() else 0 }
        }

    /**
     * Shared by the narrow updates. It prepares sql inside a write transaction, lets bind fill the
     * parameters index-first, steps once, and closes the statement through use even when something
     * throws.
     */
    private suspend fun write(sql: String, bind: (androidx.sqlite.SQLiteStatement) -> Unit) {
        performSuspending(__db, false, true) { _connection ->
            _connection.prepare(sql).use {
                bind(it)
                it.step()
            }
        }
    }

    companion object {
        /**
         * No type converters are needed, because every column maps to a long, a double or text.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
