package unnamed

/**
 * The DAO of `curator_runs` (Baic2Database.getMessageDao). Its query bodies stand in the merged
 * lambda classes: EntityInsertAdapter kind 4 inserts, MultiModeMapper mode 2 lists the passes.
 */
interface MessageDao {
    suspend fun insert(record: CuratorRunRecord): Long

    /** The newest curator passes first, as many as MultiModeMapper's int argument allows. */
    suspend fun getRecent(limit: Int): List<CuratorRun>

    companion object
}
