package unnamed

/**
 * The DAO of `memory_aliases`. Its query bodies stand in the merged lambda classes (EntityInsertAdapter
 * kind 6 inserts, MemoryDbQuery kind 5 lists them); MemoryAliasDao_Impl runs them on Room's
 * connections.
 */
interface MemoryAliasDao {
    suspend fun insert(record: MemoryAliasRecord): Long

    /** Every alias, in alphabetical order. */
    suspend fun getAll(): List<MemoryAliasRecord>

    companion object
}
