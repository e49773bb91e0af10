package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import kotlin.reflect.KClass

class ConversationDao_Impl(
    __db: RoomDatabase,
) : ConversationDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfConversationRecord: EntityInsertAdapter

    init {
        this.__db = __db
        this.__insertAdapterOfConversationRecord = EntityInsertAdapter(2.toByte())
    }

    override suspend fun insert(record: ConversationRecord): Long =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfConversationRecord.insertAndGetRowId(ConnectionRef(_connection), record)
        }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
