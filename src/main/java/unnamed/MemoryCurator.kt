/*
 * Runs one memory-curation pass and records it. run gathers the notes, core memory, holds and a
 * window of recent messages into a prompt, sends it through ask to the default (or first) agent's
 * provider, and applies the parsed reply to the note, alias and core-memory stores, counting each
 * change. When the reply is applied or an IOException was caught, a CuratorRun row is inserted,
 * records older than RETENTION_MS are purged, and the newest stored run is returned.
 */
package unnamed

import com.garveno.baic2.core.model.ChatMessage
import com.garveno.baic2.core.model.ChatRequest
import com.garveno.baic2.core.model.ChatRole
import com.garveno.baic2.core.model.MemoryPrompt
import com.garveno.baic2.core.model.NoteKind
import com.garveno.baic2.core.model.NoteSource
import com.garveno.baic2.core.model.ProviderConfig
import com.garveno.baic2.core.model.ProviderId
import com.garveno.baic2.core.model.StreamEvent
import com.garveno.baic2.core.network.provider.anthropic.AnthropicRequestBuilder
import com.garveno.baic2.core.network.provider.gemini.GeminiRequestBuilder
import com.garveno.baic2.core.network.provider.openai.OpenAiProvider
import java.io.IOException
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient

/**
 * The curator pass ("dream cycle"): the default agent reads the core memory, the notes, the fading
 * notes, the holds and the recent conversation (the given one, or the messages since the last
 * pass) through MemoryNoteParser.buildPrompt; its reply, parsed
 * by MemoryNoteParser.parse, is applied: notes remembered (memory_write's hold check and store step), revised,
 * forgotten (suppressed), rehearsed, aliases and the core memory set. Each pass is recorded in
 * curator_runs; then the rows past [RETENTION_MS] are purged (DatabaseMaintenanceCoroutine).
 */
class MemoryCurator(
    private val memory: MemoryRepository,
    private val notes: NoteRepository,
    private val chats: ChatRepository,
    private val httpClient: OkHttpClient,
    private val json: Json,
) {
    /**
     * Reads up to 200 active notes; with a conversation id, the last 40 of its messages are
     * reshaped into MessageSearchRow so both message sources share one type.
     */
    suspend fun run(trigger: String, conversationId: Long?): CuratorRun {
        val now = System.currentTimeMillis()
        val active = notes.listNotes(200)
        // The conversation's messages, or those of every conversation since the last pass.
        val messages = if (conversationId != null) {
            chats.getMessages(conversationId).takeLast(40).map { MessageSearchRow(it.id, it.conversationId, it.role.name, it.content, it.createdAt) }
        } else {
            // Without an id, the window starts one past the newest recorded pass's windowTo (null
            // when no pass exists) and takes 40 rows from the note DAO's search, used through a
            // reversed view.
            val since = memory.curatorRuns(1).firstOrNull()?.let { it.windowTo + 1 }
            memory.database.getNoteDao().search(null, since, null, 40).asReversed()
        }
        val core = memory.getCoreMemory()
        // The fading-notes section is the five active notes with the oldest lastAccessedAt; core
        // memory is written as user and context lines.
        val prompt = MemoryNoteParser.buildPrompt(
            messages.joinToString("\n") { it.role.lowercase() + ": " + it.content },
            active.joinToString("\n", transform = MemoryPrompt::noteLine),
            "user: ${core.user}\ncontext: ${core.context}",
            active.sortedBy { it.lastAccessedAt }.take(5).joinToString("\n", transform = MemoryPrompt::noteLine),
            memory.getHoldList().joinToString("\n", transform = MemoryPrompt::holdLine),
            "",
        )
        var error: String? = null
        // Only IOException is caught, from ask itself or from a Failed stream event; the reply
        // becomes empty and the message is kept as error, which the no-JSON text below does not
        // overwrite.
        val reply = try {
            ask(prompt)
        } catch (e: IOException) {
            error = e.message ?: e.javaClass.simpleName
            ""
        }
        val update = MemoryNoteParser.parse(reply)
        var added = 0
        var revised = 0
        var forgotten = 0
        if (update != null) {
            val module = CommunicationModule(memory.database)
            val pending = ArrayList<com.garveno.baic2.core.model.Note>()
            // A note matching a hold is skipped. Each saveNote call gets the full current note
            // list, the suppressed notes, and the pending list shared across the loop; only a
            // Stored outcome counts as added.
            for (note in update.remember) {
                if (notes.matchingHold(note.content) != null) continue
                val outcome = module.saveNote(
                    note.content, notes.listNotes(Int.MAX_VALUE), memory.database.getNoteEntityDao().getSuppressed().map(memory.mapper::toNote),
                    pending, note.importance, now, conversationId, NoteKind.FACT, NoteSource.ASSISTANT, note.entities,
                )
                if (outcome is ToolMemoryWrite.Stored) added++
            }
            for (edit in update.revise) {
                if (notes.updateNote(edit.id, content = edit.content, importance = edit.importance) != null) revised++
            }
            val dao = memory.database.getNoteEntityDao()
            // Forgetting suppresses the note at now instead of deleting it, and only ids still
            // found by getById count.
            for (id in update.forget) {
                if (dao.getById(id) != null) {
                    dao.suppress(id, now)
                    forgotten++
                }
            }
            // Every listed id is touched; the rehearsed count recorded below is the list's size,
            // whether or not each id exists.
            update.rehearseKeep.forEach { dao.touch(it, now) }
            update.aliases.forEach { memory.addAlias(it.alias, it.entity) }
            if (update.coreUser != null || update.coreContext != null) memory.saveUserContext(update.coreUser, update.coreContext)
        } else if (error == null) {
            error = "The curator's reply held no JSON object"
        }
        // With no messages both window ends are now; reviewed is always 0, and parsed records
        // whether a reply object was read.
        val record = CuratorRun(
            ranAt = now, trigger = trigger, conversationId = conversationId, messages = messages.size,
            windowFrom = messages.firstOrNull()?.createdAt ?: now, windowTo = messages.lastOrNull()?.createdAt ?: now,
            notesScanned = active.size, added = added, revised = revised, forgotten = forgotten,
            rehearsed = update?.rehearseKeep?.size ?: 0, reviewed = 0, parsed = update != null, error = error,
        )
        val id = memory.database.getCuratorRunDao().insert(record)
        // RETENTION_MS is 90 days, 7,776,000,000 ms, so a pass at now = 10,000,000,000 purges
        // records older than 2,224,000,000.
        DatabaseMaintenanceCoroutine(memory, now - RETENTION_MS, 1).invoke()
        // The newest stored run is read back; if none comes back, a CuratorRun is rebuilt from the
        // inserted id and the local counts.
        return memory.curatorRuns(1).firstOrNull() ?: CuratorRun(id, now, trigger, conversationId, record.messages, record.windowFrom, record.windowTo, record.notesScanned, added, revised, forgotten, record.rehearsed, 0, update != null, error)
    }

    /** The default agent's whole reply to the curator's prompt. */
    private suspend fun ask(prompt: String): String {
        val agents = memory.database.getAgentDao()
        // The default agent, else the first agent; with none, the IOException becomes the run's
        // error text.
        val agent = agents.getDefault() ?: agents.getAll().firstOrNull() ?: throw IOException("No agent to run the curator")
        val config = ProviderConfig(ProviderId.valueOf(agent.provider), agent.baseUrl, agent.encryptedApiKey, agent.model, agent.temperature, agent.maxTokens, agent.reasoning)
        val request = ChatRequest(config, listOf(ChatMessage(conversationId = 0, role = ChatRole.USER, content = prompt)), INSTRUCTIONS)
        // The when is exhaustive over ProviderId, giving one streaming client per provider; all
        // three share httpClient and json.
        val flow = when (config.provider) {
            ProviderId.OPENAI_COMPATIBLE -> OpenAiProvider(httpClient, json).streamChat(request)
            ProviderId.ANTHROPIC -> AnthropicRequestBuilder(httpClient, JsonCodec(json)).stream(request)
            ProviderId.GEMINI -> GeminiRequestBuilder(httpClient, JsonCodec(json)).stream(request)
        }
        val text = StringBuilder()
        // Text deltas are joined in arrival order; a Failed event ends collection with an
        // IOException, and every other event is ignored.
        flow.collect { event ->
            when (event) {
                is StreamEvent.TextDelta -> text.append(event.text)
                is StreamEvent.Failed -> throw IOException(event.error.message)
                else -> Unit
            }
        }
        return text.toString()
    }

    companion object {
        /** Curator passes, aliases and note revisions older than this are purged after a pass. */
        const val RETENTION_MS = 90L * 24 * 60 * 60 * 1000

        /**
         * Sent with the request next to the single user message that carries the built prompt; it
         * names the fields the reply object is to hold.
         */
        const val INSTRUCTIONS = "You curate the long-term memory of an assistant. Reply with one JSON object: " +
            "remember (new notes: content, importance 1-5, entities), revise (id, content or importance), " +
            "forget (ids), rehearse_keep (ids of fading notes to keep), aliases (alias, entity), " +
            "core_user and core_context (full new texts, only when they change). Never record what a hold names."
    }
}
