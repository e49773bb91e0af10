package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import kotlin.reflect.KClass

class MemoryHoldDao_Impl(
    __db: RoomDatabase,
) : MemoryHoldDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfMemoryHoldRecord: EntityInsertAdapter

    init {
        this.__db = __db
        this.__insertAdapterOfMemoryHoldRecord = EntityInsertAdapter(7.toByte())
    }

    override suspend fun insert(record: MemoryHoldRecord): Long =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfMemoryHoldRecord.insertAndGetRowId(ConnectionRef(_connection), record)
        }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
