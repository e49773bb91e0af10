package unnamed

/**
 * The DAO of `scheduled_tasks`. Its query bodies stand in the merged lambda classes (EntityInsertAdapter
 * kind 14 inserts); ScheduledTaskDao_Impl runs them on Room's connections.
 */
interface ScheduledTaskDao {
    suspend fun insertTask(record: ScheduledTaskRecord): Long

    companion object
}
