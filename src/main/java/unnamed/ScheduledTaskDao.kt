package unnamed

/**
 * The DAO of `scheduled_tasks`. Its query bodies stand in the merged lambda classes (EntityInsertAdapter
 * kind 14 inserts, ListTasksLambda kinds 5 and 4 list all and the enabled ones, DatabaseTaskExecutor
 * opcode 7 reads one by id and opcode 6 deletes one);
 * ScheduledTaskDao_Impl runs them on Room's connections.
 */
interface ScheduledTaskDao {
    /** The database the DAO runs on (ScheduledTaskRunner writes a run's result on it). */
    val database: androidx.room.RoomDatabase

    suspend fun insertTask(record: ScheduledTaskRecord): Long

    suspend fun getTaskById(id: Long): ScheduledTaskRecord?

    /** Every task, enabled or not, in ascending id order. */
    suspend fun getAllTasks(): List<ScheduledTaskRecord>

    /** The enabled tasks, in no set order. */
    suspend fun getEnabledTasks(): List<ScheduledTaskRecord>

    /** Writes every column of the row with the record's id. */
    suspend fun updateTask(record: ScheduledTaskRecord)

    suspend fun deleteTask(id: Long)

    companion object
}
