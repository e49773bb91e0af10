package unnamed

/**
 * The DAO of `memory_holds`. Its query bodies stand in the merged lambda classes (EntityInsertAdapter
 * kind 7 inserts); MemoryHoldDao_Impl runs them on Room's connections.
 */
interface MemoryHoldDao {
    suspend fun insert(record: MemoryHoldRecord): Long

    companion object
}
