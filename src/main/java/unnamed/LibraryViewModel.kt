package unnamed

import androidx.lifecycle.viewModelScope
import com.garveno.baic2.core.model.Automation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The counts on the Library's header card (ActionDispatcher case 26's StatsCard). */
data class LibraryStats(
    @JvmField val notes: Int = 0,
    @JvmField val automations: Int = 0,
)

/**
 * The Library zone (ActionDispatcher cases 25 to 27: its routes, entries and automations list):
 * the counts of its header, and the automations, which it creates, edits, enables or disables
 * and deletes, keeping each one's alarm in step (AutomationDispatcher for the switch).
 */
class LibraryViewModel(
    @JvmField val automationRepository: AutomationRepository,
    @JvmField val alarms: AutomationAlarmScheduler,
    @JvmField val noteRepository: NoteRepository,
) : ViewModelInstance() {
    private val automationsFlow = MutableStateFlow(AutomationsState())
    private val statsFlow = MutableStateFlow(LibraryStats())

    val automations: StateFlow<AutomationsState> get() = automationsFlow
    val stats: StateFlow<LibraryStats> get() = statsFlow

    init {
        refresh()
    }

    fun refresh() {
        viewModelScope.launch { reload() }
    }

    private suspend fun reload() {
        val list = automationRepository.getAllAutomations()
        automationsFlow.value = AutomationsState(list)
        statsFlow.value = LibraryStats(noteRepository.listNotes(Int.MAX_VALUE).size, list.size)
    }

    /** Stores a new (id 0) or edited automation and sets or cancels its alarm. */
    fun saveAutomation(automation: Automation, onSaved: () -> Unit = {}) {
        viewModelScope.launch {
            val id = automationRepository.saveAutomation(automation)
            automationRepository.getAutomationById(id)?.let(alarms::scheduleAutomation)
            reload()
            onSaved()
        }
    }

    /** The automation's switch: the flag is saved, then its alarm is set or cancelled. */
    fun setEnabled(id: Long, enabled: Boolean) {
        viewModelScope.launch {
            AutomationDispatcher(automationRepository, alarms).dispatchAutomation(id, enabled)
            reload()
        }
    }

    fun deleteAutomation(id: Long) {
        viewModelScope.launch {
            alarms.cancelAutomationAlarm(id)
            automationRepository.deleteAutomation(id)
            reload()
        }
    }
}
