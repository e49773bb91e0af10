/*
 * Implements MemoryAliasDao on a RoomDatabase, running every call inside performSuspending: reads
 * read-only, writes inside a transaction. Inserts go to EntityInsertAdapter kind 6 and listing to
 * MemoryDbQuery kind 5, while the two deletes prepare their SQL here, bind one argument, step once
 * and return the connection's change count from RowChanges.count.
 */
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

    /**
     * The statement is closed in finally even when binding or stepping throws; the count is read
     * on the same connection right after the step.
     */
    override suspend fun delete(alias: String): Int {
        val _sql = "DELETE FROM memory_aliases WHERE alias = ?"
        return performSuspending(__db, false, true) { _connection ->
            val _db = ConnectionRef(_connection)
            val _stmt = _db.prepare(_sql)
            try {
                _stmt.bindText(1, alias)
                _stmt.step()
                RowChanges.count(_db)
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * The comparison is strict, so rows whose createdAt equals cutoff are kept.
     */
    override suspend fun purgeBefore(cutoff: Long): Int {
        val _sql = "DELETE FROM memory_aliases WHERE createdAt < ?"
        return performSuspending(__db, false, true) { _connection ->
            val _db = ConnectionRef(_connection)
            val _stmt = _db.prepare(_sql)
            try {
                _stmt.bindLong(cutoff, 1)
                _stmt.step()
                RowChanges.count(_db)
            } finally {
                _stmt.close()
            }
        }
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
