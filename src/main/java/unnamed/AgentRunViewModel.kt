package unnamed

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.garveno.baic2.core.model.ChatMessage
import com.garveno.baic2.core.model.RunSummary
import com.garveno.baic2.core.model.RunState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The agent runs (ViewModelFactory kind 1, slot n6): the runs with their cards, the run screen's run
 * with its conversation, the job that runs it (Stop, ActionLambda kinds 7 and 8, cancels it), and
 * what the screen puts over it: the stop confirmation (dialogState), a notice (noticeState) and the
 * card of the run that ended while it was shown (completionState); ActionLambda kinds 5, 6, 9 and 10
 * dismiss them.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class AgentRunViewModel(@JvmField val runs: RunRepository, @JvmField val chat: ChatRepository) : ViewModelInstance() {
    @JvmField val dialogState = mutableStateOf<Any?>(null)

    @JvmField val noticeState = mutableStateOf<String?>(null)

    @JvmField val completionState = mutableStateOf<RunSummary?>(null)

    @JvmField var runJob: Job? = null

    private val runId = MutableStateFlow<Long?>(null)

    val allRuns: StateFlow<List<RunSummary>> = runs.observeRuns().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** The run the screen shows, as the runs table has it now. */
    val run: StateFlow<RunSummary?> = combine(allRuns, runId) { list, id -> list.firstOrNull { it.id == id } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** What the run's conversation holds: the user's request and the agent's steps. */
    val messages: StateFlow<List<ChatMessage>> = run.map { it?.conversationId }.distinctUntilChanged()
        .flatMapLatest { id -> if (id == null) flowOf(emptyList()) else chat.observeMessages(id) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    init {
        // A run that ends while it is shown gets its completion card.
        viewModelScope.launch {
            var previous: RunSummary? = null
            run.collect { now ->
                if (now != null && previous?.id == now.id && previous?.state == RunState.RUNNING && now.state != RunState.RUNNING) {
                    completionState.value = now
                }
                previous = now
            }
        }
    }

    /** Shows the run [id]; its job is the one running it in this process, if any. */
    fun open(id: Long?) {
        runId.value = id
        runJob = id?.let { RunRepository.jobOf(it) }
        completionState.value = null
        dialogState.value = null
    }

    /** Asks before stopping the shown run (or tells that no job of this process runs it). */
    fun askStop() {
        if (runJob?.isActive == true) dialogState.value = run.value else noticeState.value = "not_running_here"
    }

    fun delete(id: Long) {
        viewModelScope.launch { runs.deleteRun(id) }
    }
}
