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

    override suspend fun delete(id: Long) {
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

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
