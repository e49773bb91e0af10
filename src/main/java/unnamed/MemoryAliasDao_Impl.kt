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

    @Suppress("UNCHECKED_CAST")
    override suspend fun getAll(): List<MemoryAliasRecord> =
        performSuspending(__db, true, false) { _connection ->
            MemoryDbQuery(5.toByte()).invoke(ConnectionRef(_connection)) as List<MemoryAliasRecord>
        }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
