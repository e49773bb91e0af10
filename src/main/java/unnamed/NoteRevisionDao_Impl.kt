package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import kotlin.reflect.KClass

class NoteRevisionDao_Impl(
    __db: RoomDatabase,
) : NoteRevisionDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfNoteRevisionRecord: EntityInsertAdapter

    init {
        this.__db = __db
        this.__insertAdapterOfNoteRevisionRecord = EntityInsertAdapter(11.toByte())
    }

    override suspend fun insert(record: NoteRevisionRecord): Long =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfNoteRevisionRecord.insertAndGetRowId(ConnectionRef(_connection), record)
        }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
