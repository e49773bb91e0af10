package unnamed

import com.garveno.baic2.Baic2Application

class AppStartupCoroutine(
    private val application: Baic2Application,
    private val caseId: Byte
) {
    suspend fun invoke() {
        // Only caseId 0 refreshes servers; any other value writes the timestamp.
        when (caseId) {
            0.toByte() -> {
                runCatching { application.mcpManager.refreshServers() }
            }
            else -> {
                // runCatching discards any failure, so invoke never throws from either branch.
                runCatching {
                    val runDao = application.runRepository.database.runDao()
                    val now = System.currentTimeMillis()
                    // Runs the timestamp statement on the DAO's database as a write transaction
                    DatabaseCalls.perform(TimestampStatement(now, 4), runDao.db, false, true)
                }
            }
        }
    }
}
