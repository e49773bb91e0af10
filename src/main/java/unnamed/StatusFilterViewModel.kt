package unnamed

import androidx.lifecycle.viewModelScope
import com.garveno.baic2.core.model.RunState
import com.garveno.baic2.core.model.RunSummary
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** The Tasks zone's run filter: the four status chips of ComposeContentLambda case 10, in order. */
enum class ChatStatus(val state: RunState?) {
    ALL(null),
    RUNNING(RunState.RUNNING),
    COMPLETED(RunState.COMPLETED),
    FAILED(RunState.FAILED),
}

/** The chosen filter and the runs it shows. */
data class StatusFilterState(
    @JvmField val status: ChatStatus = ChatStatus.ALL,
    @JvmField val runs: List<RunSummary> = emptyList(),
)

/** The Tasks zone's runs list (the `runs` table, the latest first), filtered by status. */
class StatusFilterViewModel(
    @JvmField val runRepository: RunRepository,
) : ViewModelInstance() {
    private val status = MutableStateFlow(ChatStatus.ALL)
    private val runs = MutableStateFlow<List<RunSummary>>(emptyList())

    val state: StateFlow<StatusFilterState> =
        combine(status, runs) { status, runs ->
            StatusFilterState(status, if (status.state == null) runs else runs.filter { it.state == status.state })
        }.stateIn(viewModelScope, SharingStarted.Eagerly, StatusFilterState())

    init {
        refresh()
    }

    fun setStatus(status: ChatStatus) {
        this.status.value = status
    }

    fun refresh() {
        viewModelScope.launch { runs.value = runRepository.getRuns() }
    }

    fun deleteRun(id: Long) {
        viewModelScope.launch {
            runRepository.deleteRun(id)
            runs.value = runRepository.getRuns()
        }
    }
}

/** A status chip's click (kind 0 to 3: All, Running, Completed, Failed): sets the filter. */
class ej3(
    @JvmField val model: StatusFilterViewModel,
    @JvmField val kind: Byte,
) : Function0Adapter {
    override fun a(): Any? {
        model.setStatus(ChatStatus.values()[kind.toInt()])
        return sx3.a
    }
}
