package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import kotlin.reflect.KClass

class AgentDao_Impl(
    __db: RoomDatabase,
) : AgentDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfAgentRecord: EntityInsertAdapter

    init {
        this.__db = __db
        this.__insertAdapterOfAgentRecord = EntityInsertAdapter(0.toByte())
    }

    override suspend fun insert(record: AgentRecord): Long =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfAgentRecord.insertAndGetRowId(ConnectionRef(_connection), record)
        }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
