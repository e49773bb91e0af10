package unnamed

/**
 * The DAO of `agents`. Its query bodies stand in the merged lambda classes (EntityInsertAdapter
 * kind 0 inserts, TaskVisitor kinds 4 to 9 list, count and find the default, DatabaseTask kinds 0
 * to 2 set the default, delete and read one); AgentDao_Impl runs them on Room's connections.
 */
interface AgentDao {
    /** The database the DAO runs on (AgentRunJob and AgentSyncTask run their writes on it). */
    val db: androidx.room.RoomDatabase

    val database: androidx.room.RoomDatabase get() = db

    suspend fun insert(record: AgentRecord): Long

    /** Rewrites the stored row of record.id (AgentDaoWrite kind 1). */
    suspend fun update(record: AgentRecord)

    /** Every agent, the oldest first, again whenever `agents` changes. */
    fun observeAll(): kotlinx.coroutines.flow.Flow<List<AgentRecord>>

    /** Every agent, the oldest first. */
    suspend fun getAll(): List<AgentRecord>

    suspend fun findById(id: Long): AgentRecord?

    /** The first agent marked default, or null. */
    suspend fun getDefault(): AgentRecord?

    suspend fun count(): Int

    /** Clears the default flag of every agent. */
    suspend fun clearDefault()

    /** Marks this agent default; the others keep their flag (clearDefault first). */
    suspend fun setDefault(id: Long)

    suspend fun delete(id: Long)

    companion object
}
