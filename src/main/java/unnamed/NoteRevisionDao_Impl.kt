/*
 * Implements the note_revisions DAO on Room. An insert goes through an insert adapter in a write
 * transaction. getForNote runs raw SQL on a read-only connection and builds each record from
 * column positions.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import kotlin.reflect.KClass

class NoteRevisionDao_Impl(
    __db: RoomDatabase,
) : NoteRevisionDao {
    private val __db: RoomDatabase

    override val db: RoomDatabase get() = __db

    private val __insertAdapterOfNoteRevisionRecord: EntityInsertAdapter

    init {
        this.__db = __db
        this.__insertAdapterOfNoteRevisionRecord = EntityInsertAdapter(11.toByte())
    }

    override suspend fun insert(record: NoteRevisionRecord): Long =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfNoteRevisionRecord.insertAndGetRowId(ConnectionRef(_connection), record)
        }

    override suspend fun getForNote(noteId: Long): List<NoteRevisionRecord> {
        // ORDER BY id DESC returns the highest id first. A note with no revisions yields an empty
        // list.
        val _sql = "SELECT * FROM note_revisions WHERE noteId = ? ORDER BY id DESC"
        return performSuspending(__db, true, false) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                _stmt.bindLong(1, noteId)
                val result = ArrayList<NoteRevisionRecord>()
                while (_stmt.step()) {
                    // The columns are read by index, so their order must match the table: id,
                    // noteId, content, importance, entities, replacedAt. Importance comes back as
                    // a long and is narrowed to Int.
                    result.add(
                        NoteRevisionRecord(
                            _stmt.getLong(0), _stmt.getLong(1), _stmt.getText(2), _stmt.getLong(3).toInt(),
                            _stmt.getText(4), _stmt.getLong(5),
                        ),
                    )
                }
                result
            }
        }
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
