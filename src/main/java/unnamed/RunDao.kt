package unnamed

/**
 * The DAO of `runs`. Its query bodies stand in the merged lambda classes (EntityInsertAdapter
 * kind 13 inserts); RunDao_Impl runs them on Room's connections.
 */
interface RunDao {
    suspend fun insert(record: RunRecord): Long

    companion object
}
