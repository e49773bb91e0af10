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
        this.__insertAdapterOfNoteEntity = EntityInsertAdapter(9.toByte())
    }

    override suspend fun insert(record: NoteEntity): Long =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfNoteEntity.insertAndGetRowId(ConnectionRef(_connection), record)
        }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
