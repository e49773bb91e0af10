package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import kotlin.reflect.KClass

class MessageSnapshotDao_Impl(
    __db: RoomDatabase,
) : MessageSnapshotDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfMessageSnapshotRecord: EntityInsertAdapter

    init {
        this.__db = __db
        this.__insertAdapterOfMessageSnapshotRecord = EntityInsertAdapter(15.toByte())
    }

    override suspend fun insert(record: MessageSnapshotRecord): Long =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfMessageSnapshotRecord.insertAndGetRowId(ConnectionRef(_connection), record)
        }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
