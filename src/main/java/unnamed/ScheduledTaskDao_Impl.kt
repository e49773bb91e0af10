package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import kotlin.reflect.KClass

class ScheduledTaskDao_Impl(
    __db: RoomDatabase,
) : ScheduledTaskDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfScheduledTaskRecord: EntityInsertAdapter

    init {
        this.__db = __db
        this.__insertAdapterOfScheduledTaskRecord = EntityInsertAdapter(14.toByte())
    }

    override suspend fun insertTask(record: ScheduledTaskRecord): Long =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfScheduledTaskRecord.insertAndGetRowId(ConnectionRef(_connection), record)
        }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
