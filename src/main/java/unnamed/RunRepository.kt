package unnamed

import com.garveno.baic2.core.data.db.Baic2Database
import com.garveno.baic2.core.model.AppMode
import com.garveno.baic2.core.model.RunState
import com.garveno.baic2.core.model.RunSummary

/** The runs of the agent loop (ServiceFactory case 30), over the `runs` table: a run is opened RUNNING when it starts and closed with its end state and counts. */
class RunRepository(
    val database: Baic2Database,
    val mapper: EntityMapper,
) {
    suspend fun start(conversationId: Long, mode: AppMode): Long {
        val now = System.currentTimeMillis()
        return database.getRunDao().insert(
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
    }

    suspend fun finish(runId: Long, state: RunState, roundsUsed: Int, toolCallsUsed: Int) {
        database.getRunDao().finish(runId, state.name, System.currentTimeMillis(), roundsUsed, toolCallsUsed)
    }

    /** Every run, the latest started first. */
    suspend fun getRuns(): List<RunSummary> =
        database.getRunDao().getAll().map { r ->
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
        }

    suspend fun deleteRun(id: Long) = database.getRunDao().delete(id)
}
