/*
 * Implements MessageDao over Room. insert runs the kind-4 insert adapter, built once, in a write
 * transaction and returns the new rowid. getRecent runs a read-only query built from the caller's
 * limit.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import kotlin.reflect.KClass

class MessageDao_Impl(
    __db: RoomDatabase,
) : MessageDao {
    private val __db: RoomDatabase

    override val db: RoomDatabase get() = __db

    private val __insertAdapterOfCuratorRun: EntityInsertAdapter

    init {
        this.__db = __db
        this.__insertAdapterOfCuratorRun = EntityInsertAdapter(4.toByte())
    }

    override suspend fun insert(record: CuratorRun): Long =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfCuratorRun.insertAndGetRowId(ConnectionRef(_connection), record)
        }

    /**
     * A new MultiModeMapper is built per call because it carries that call's limit.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getRecent(limit: Int): List<CuratorRun> =
        performSuspending(__db, true, false) { _connection ->
            MultiModeMapper(limit).invoke(ConnectionRef(_connection)) as List<CuratorRun>
        }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
