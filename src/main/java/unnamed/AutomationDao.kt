package unnamed

/**
 * The DAO of `automations` (Baic2Database.getAutomationDao; AutomationRepository calls it
 * coreMemoryDao). Its query bodies stand in the merged lambda classes: EntityInsertAdapter kind 1
 * inserts, TaskVisitor kinds 27 and 28 list them, DatabaseTask kind 4 reads one by id and kind 5
 * deletes one.
 */
interface AutomationDao {
    /** Every automation, the newest (highest id) first. */
    suspend fun allAutomations(): List<AutomationRecord>

    suspend fun automationById(id: Long): AutomationRecord?

    suspend fun insertAutomation(record: AutomationRecord): Long

    /** Writes every column of the row with the record's id. */
    suspend fun updateAutomation(record: AutomationRecord)

    suspend fun deleteAutomation(id: Long)

    suspend fun setAutomationEnabled(id: Long, enabled: Boolean)

    companion object
}
