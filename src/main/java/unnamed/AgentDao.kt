package unnamed

/**
 * The DAO of `agents`. Its query bodies stand in the merged lambda classes (EntityInsertAdapter
 * kind 0 inserts); AgentDao_Impl runs them on Room's connections.
 */
interface AgentDao {
    suspend fun insert(record: AgentRecord): Long

    companion object
}
