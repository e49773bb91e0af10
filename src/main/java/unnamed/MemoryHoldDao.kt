package unnamed

/**
 * The DAO of `memory_holds`. Its query bodies stand in the merged lambda classes (EntityInsertAdapter
 * kind 7 inserts, MemoryDbQuery kinds 7 to 9 list them, DatabaseTask kind 12 deletes one);
 * MemoryHoldDao_Impl runs them on Room's connections.
 */
interface MemoryHoldDao {
    suspend fun insert(record: MemoryHoldRecord): Long

    /** Every hold, the newest first. */
    suspend fun getAll(): List<MemoryHoldRecord>

    /** The 200 newest holds. */
    suspend fun getRecent(): List<MemoryHoldRecord>

    suspend fun delete(id: Long)

    companion object
}
