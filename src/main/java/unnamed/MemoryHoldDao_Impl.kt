/*
 * Implements MemoryHoldDao by running one query object per call through Room's performSuspending,
 * on a ConnectionRef around the connection it lends: insert and delete in a write transaction,
 * getAll and getRecent read-only without one.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import kotlin.reflect.KClass

class MemoryHoldDao_Impl(
    __db: RoomDatabase,
) : MemoryHoldDao {
    private val __db: RoomDatabase

    /**
     * Built once in init and reused by every insert.
     */
    private val __insertAdapterOfMemoryHoldRecord: EntityInsertAdapter

    init {
        this.__db = __db
        this.__insertAdapterOfMemoryHoldRecord = EntityInsertAdapter(7.toByte())
    }

    /**
     * The value returned is the rowid of the inserted hold, which is its id.
     */
    override suspend fun insert(record: MemoryHoldRecord): Long =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfMemoryHoldRecord.insertAndGetRowId(ConnectionRef(_connection), record)
        }

    /**
     * The cast checks only that a List came back, not the type of its elements.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getAll(): List<MemoryHoldRecord> =
        performSuspending(__db, true, false) { _connection ->
            MemoryDbQuery(7.toByte()).invoke(ConnectionRef(_connection)) as List<MemoryHoldRecord>
        }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getRecent(): List<MemoryHoldRecord> =
        performSuspending(__db, true, false) { _connection ->
            MemoryDbQuery(8.toByte()).invoke(ConnectionRef(_connection)) as List<MemoryHoldRecord>
        }

    override suspend fun delete(id: Long) {
        performSuspending(__db, false, true) { _connection ->
            DatabaseTask(id, 12.toByte()).invoke(ConnectionRef(_connection))
        }
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
