package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import kotlin.reflect.KClass

class MemoryAliasDao_Impl(
    __db: RoomDatabase,
) : MemoryAliasDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfMemoryAliasRecord: EntityInsertAdapter

    init {
        this.__db = __db
        this.__insertAdapterOfMemoryAliasRecord = EntityInsertAdapter(6.toByte())
    }

    override suspend fun insert(record: MemoryAliasRecord): Long =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfMemoryAliasRecord.insertAndGetRowId(ConnectionRef(_connection), record)
        }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
