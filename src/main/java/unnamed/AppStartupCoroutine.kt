package unnamed

import com.garveno.baic2.Baic2Application
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class AppStartupCoroutine(
    private val application: Baic2Application,
    // R8's suspend-lambda completion; Baic2Application passes null.
    completion: Continuation<*>?,
    private val caseId: Byte
) : Function2<Any?, Any?, Any?> {
    /** Coroutines.launch calls the block with its scope and continuation: runs invoke() on it. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val body: suspend () -> Unit = { this@AppStartupCoroutine.invoke() }
        return body.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }

    suspend fun invoke() {
        // Only caseId 0 refreshes servers; any other value writes the timestamp.
        when (caseId) {
            0.toByte() -> {
                runCatching { application.syncScheduler.refreshServers() }
                // The skills' tools join the registry (SkillStore over BackgroundLoadCoroutine case 6).
                runCatching { SkillStore(application).register((application.component as AppComponent).toolRegistry.get() as ToolRegistryImpl) }
            }
            else -> {
                // runCatching discards any failure, so invoke never throws from either branch.
                runCatching {
                    val runDao = ((application.component as AppComponent).runRepository.get() as RunRepository).database.runDao
                    val now = System.currentTimeMillis()
                    // Runs the timestamp statement on the DAO's database as a write transaction
                    DatabaseCalls.perform(DatabaseTaskExecutor(now, 4), runDao.db, false, true)
                }
            }
        }
    }
}
