package unnamed

/**
 * The DAO of `curator_runs` (Baic2Database.getMessageDao). Its query bodies stand in the merged
 * lambda classes: EntityInsertAdapter kind 4 inserts, MultiModeMapper mode 2 lists the passes.
 */
interface MessageDao {
    /** The database its bodies run on (DatabaseMaintenanceCoroutine runs its purge steps there). */
    val db: androidx.room.RoomDatabase

    suspend fun insert(record: CuratorRun): Long

    /** The newest curator passes first, as many as MultiModeMapper's int argument allows. */
    suspend fun getRecent(limit: Int): List<CuratorRun>

    companion object
}
