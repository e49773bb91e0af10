/*
 * Inserts note_links rows for the DAO. Each insert runs on Room's suspending connection helper and
 * returns the new row id.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import kotlin.reflect.KClass

class NoteLinkDao_Impl(
    __db: RoomDatabase,
) : NoteLinkDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfNoteLinkRecord: EntityInsertAdapter

    init {
        this.__db = __db
        this.__insertAdapterOfNoteLinkRecord = EntityInsertAdapter(10.toByte())
    }

    /**
     * The flags mean not read-only and in a transaction. So the insert gets a writer connection
     * and its own transaction, and the adapter receives that connection wrapped in ConnectionRef.
     */
    override suspend fun insert(record: NoteLinkRecord): Long =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfNoteLinkRecord.insertAndGetRowId(ConnectionRef(_connection), record)
        }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
