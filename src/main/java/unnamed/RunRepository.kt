package unnamed

import com.garveno.baic2.core.data.db.Baic2Database
import com.garveno.baic2.core.model.AppMode
import com.garveno.baic2.core.model.RunState
import com.garveno.baic2.core.model.RunSummary
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/** The runs of the agent loop (ServiceFactory case 30), over the `runs` table: a run is opened RUNNING when it starts and closed with its end state and counts. */
class RunRepository(
    val database: Baic2Database,
    val mapper: EntityMapper,
) {
    /**
     * Opens a run; the job that calls this runs it: the run screen's Stop cancels that job, and a
     * cancelled run is closed as CANCELLED.
     */
    suspend fun start(conversationId: Long, mode: AppMode): Long {
        val now = System.currentTimeMillis()
        val id = database.getRunDao().insert(
            RunRecord(
                conversationId = conversationId,
                mode = mode.name,
                state = RunState.RUNNING.name,
                startedAt = now,
                updatedAt = now,
                roundsUsed = 0,
                toolCallsUsed = 0,
            )
        )
        val job = currentCoroutineContext()[Job] ?: return id
        jobs[id] = job
        job.invokeOnCompletion { cause ->
            jobs.remove(id)
            if (cause is CancellationException) {
                CoroutineScope(Dispatchers.IO).launch { database.getRunDao().cancel(id, System.currentTimeMillis()) }
            }
        }
        return id
    }

    suspend fun finish(runId: Long, state: RunState, roundsUsed: Int, toolCallsUsed: Int) {
        database.getRunDao().finish(runId, state.name, System.currentTimeMillis(), roundsUsed, toolCallsUsed)
    }

    /** Every run, the latest started first. */
    suspend fun getRuns(): List<RunSummary> = database.getRunDao().getAll().map(::toSummary)

    /** Every run, the latest started first, again whenever one changes. */
    fun observeRuns(): Flow<List<RunSummary>> = database.getRunDao().observeAll().map { it.map(::toSummary) }

    private fun toSummary(r: RunRecord): RunSummary =
        RunSummary(
            r.id,
            r.conversationId,
            AppMode.values().firstOrNull { it.name == r.mode } ?: AppMode.CHAT,
            RunState.values().firstOrNull { it.name == r.state } ?: RunState.FAILED,
            r.startedAt,
            r.updatedAt,
            r.roundsUsed,
            r.toolCallsUsed,
        )

    suspend fun deleteRun(id: Long) = database.getRunDao().delete(id)

    companion object {
        private val jobs = ConcurrentHashMap<Long, Job>()

        /** The job running the run [id] in this process, or null when none does. */
        @JvmStatic fun jobOf(id: Long): Job? = jobs[id]
    }
}
