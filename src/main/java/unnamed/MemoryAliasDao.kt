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

    /** Deletes the alias; returns how many rows went (0 when it was not stored). */
    suspend fun delete(alias: String): Int

    /** Deletes the aliases stored before [cutoff]; returns how many went. */
    suspend fun purgeBefore(cutoff: Long): Int

    companion object
}
