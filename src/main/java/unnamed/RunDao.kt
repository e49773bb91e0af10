package unnamed

/**
 * The DAO of `runs`. Its query bodies stand in the merged lambda classes (EntityInsertAdapter
 * kind 13 inserts); RunDao_Impl runs them on Room's connections.
 */
interface RunDao {
    /** The database the DAO runs on (AppStartupCoroutine runs a runs-table statement on it). */
    val db: androidx.room.RoomDatabase

    suspend fun insert(record: RunRecord): Long

    /** Closes a run: its end state, the time and how many rounds and tool calls it used. */
    suspend fun finish(id: Long, state: String, updatedAt: Long, roundsUsed: Int, toolCallsUsed: Int)

    /** Every run, the latest started first (the Tasks zone's runs list). */
    suspend fun getAll(): List<RunRecord>

    /** Deletes the run (DatabaseTaskExecutor opcode 3). */
    suspend fun delete(id: Long)

    /** Every run, the latest started first, again whenever `runs` changes (the agent runs' cards). */
    fun observeAll(): kotlinx.coroutines.flow.Flow<List<RunRecord>>

    /** Closes the run [id] as CANCELLED when it is still RUNNING (its job was cancelled). */
    suspend fun cancel(id: Long, updatedAt: Long)

    companion object
}
