package unnamed

/**
 * The DAO of `memory_aliases`. Its query bodies stand in the merged lambda classes (EntityInsertAdapter
 * kind 6 inserts); MemoryAliasDao_Impl runs them on Room's connections.
 */
interface MemoryAliasDao {
    suspend fun insert(record: MemoryAliasRecord): Long

    companion object
}
