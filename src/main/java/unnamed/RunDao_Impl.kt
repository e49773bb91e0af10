package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import kotlin.reflect.KClass

class RunDao_Impl(
    __db: RoomDatabase,
) : RunDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfRunRecord: EntityInsertAdapter

    override val db: RoomDatabase get() = __db

    init {
        this.__db = __db
        this.__insertAdapterOfRunRecord = EntityInsertAdapter(13.toByte())
    }

    override suspend fun insert(record: RunRecord): Long =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfRunRecord.insertAndGetRowId(ConnectionRef(_connection), record)
        }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
