package unnamed

import androidx.lifecycle.viewModelScope
import com.garveno.baic2.core.model.CoreMemory
import com.garveno.baic2.core.model.MemoryAlias
import com.garveno.baic2.core.model.MemoryHold
import com.garveno.baic2.core.model.Note
import com.garveno.baic2.core.model.NoteRevision
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** The Library's memory screen: the search, the notes it finds, the holds, aliases and core memory. */
data class NotesUiState(
    @JvmField val noteQuery: String = "",
    @JvmField val notes: List<Note> = emptyList(),
    @JvmField val holds: List<MemoryHold> = emptyList(),
    @JvmField val aliases: List<MemoryAlias> = emptyList(),
    @JvmField val coreMemory: CoreMemory? = null,
)

/**
 * The Library's memory screen: the notes (all of them, or those the search finds), editing a
 * note (its replaced text kept as a revision) and deleting one, the holds, the aliases and the
 * two core-memory slots.
 */
class NotesViewModel(
    @JvmField val memoryRepository: MemoryRepository,
    @JvmField val noteRepository: NoteRepository,
    @JvmField val curator: MemoryCurator? = null,
) : ViewModelInstance() {
    private val state = MutableStateFlow(NotesUiState())

    /** One reload at a time, so one that read before an edit can't land after the one that read after it. */
    private val reloading = Mutex()

    val uiState: StateFlow<NotesUiState> get() = state

    /** The counts and sizes on the memory screen (MemoryStatsCollector). */
    @JvmField val stats = MutableStateFlow<MemoryStats?>(null)

    /** The messages are counted in the memory's database. */
    val messageRepository: MemoryRepository get() = memoryRepository

    init {
        refresh()
    }

    fun refresh() {
        viewModelScope.launch { reload() }
    }

    private suspend fun reload() {
        val query = reloading.withLock {
            val query = state.value.noteQuery
            val notes = if (query.isBlank()) noteRepository.listNotes(NOTE_LIMIT) else noteRepository.searchNotes(query, NOTE_LIMIT)
            val holds = memoryRepository.getHoldList()
            val aliases = memoryRepository.getAliasList()
            val core = memoryRepository.getCoreMemory()
            // A search typed while this ran wins: only the lists are replaced.
            state.update { it.copy(notes = if (it.noteQuery == query) notes else it.notes, holds = holds, aliases = aliases, coreMemory = core) }
            query
        }
        if (state.value.noteQuery != query) reload()
        MemoryStatsCollector(this).invoke(viewModelScope)
    }

    /** The search field (ComposeContentLambda case 5): the notes shown follow the query. */
    fun setNoteQuery(query: String) {
        state.update { it.copy(noteQuery = query) }
        refresh()
    }

    fun saveNote(id: Long, content: String) {
        viewModelScope.launch {
            noteRepository.updateNote(id, content = content.trim())
            reload()
        }
    }

    fun deleteNote(id: Long) {
        viewModelScope.launch {
            noteRepository.deleteNote(id)
            reload()
        }
    }

    /** The texts the note had before its edits, the latest first. */
    suspend fun revisions(noteId: Long): List<NoteRevision> =
        memoryRepository.database.getNoteRevisionDao().getForNote(noteId)
            .map { NoteRevision(it.id, it.noteId, it.content, it.importance, it.replacedAt) }

    /** Lifts a hold: what it held back may be remembered again. */
    fun deleteHold(id: Long) {
        viewModelScope.launch {
            memoryRepository.deleteHold(id)
            reload()
        }
    }

    fun removeAlias(alias: String) {
        viewModelScope.launch {
            memoryRepository.isKnownAlias(alias)
            reload()
        }
    }

    /** Runs a curator pass now; the notes, holds, aliases and core memory show its changes. */
    fun runCurator(onDone: (CuratorRun) -> Unit = {}) {
        val curator = curator ?: return
        viewModelScope.launch {
            val run = curator.run("manual", null)
            reload()
            onDone(run)
        }
    }

    companion object {
        const val NOTE_LIMIT = 500
    }
}
