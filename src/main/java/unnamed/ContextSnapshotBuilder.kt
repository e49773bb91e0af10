/*
 * Builds the chat screen's UI state and the memory screen's context snapshot from data the caller
 * has already loaded. buildChatUiState resolves the mode and agent, then estimates the prompt's
 * token count. It prefers the input usage the model last reported over that estimate, and looks up
 * the model's context window. buildContextSnapshot filters the request's notes by the words in its
 * query and copies every other field into a ContextSnapshot. The two methods share no state and
 * can be called in any order.
 */
package unnamed

import com.garveno.baic2.core.model.ChatMessage
import com.garveno.baic2.core.model.Conversation
import com.garveno.baic2.core.model.ModelCatalog
import com.garveno.baic2.core.model.ModelContextWindows
import com.garveno.baic2.core.model.Note
import com.garveno.baic2.core.model.ProviderId
import com.garveno.baic2.core.model.TokenEstimator
import com.garveno.baic2.core.model.AppMode
import com.garveno.baic2.core.model.MemoryPrompt
import com.garveno.baic2.core.model.MemoryText

class ContextSnapshotBuilder {
    suspend fun buildChatUiState(
        session: ChatSession,
        convo: Conversation?,
        messages: List<ChatMessage>,
        agentProfiles: ProviderLabels,
        agentState: AgentState,
        memoryState: ComposerState,
    ): ChatUiState {
        // A missing conversation, or one with no mode, falls back to CHAT.
        val currentMode = convo?.mode ?: AppMode.CHAT
        // Uses the agent matching the conversation's agentId, otherwise the agent flagged as
        // default, otherwise null.
        val currentAgent =
            agentState.agents.firstOrNull { it.id == convo?.agentId }
                ?: agentState.agents.firstOrNull { it.isDefault }
        // The estimate covers the messages plus a system prompt built from the mode, the agent's
        // prompt, the rendered plan and core memory at the current time.
        val estimated =
            TokenEstimator.estimate(
                messages,
                buildSystemPrompt(
                    currentMode,
                    currentAgent?.systemPrompt.orEmpty(),
                    memoryState.plan?.render(),
                    MemoryPrompt.context(memoryState.coreMemory, emptyList(), System.currentTimeMillis()),
                ),
                session.modeSettings.forMode(currentMode),
                agentProfiles.providerLabel,
            )
        // Only the latest message that has usageInput is checked, and zero or negative counts as
        // no report. For example, usages of 1200 then 0 give null here, so the estimate is used.
        val lastCompletedUsage = messages.lastOrNull { it.usageInput != null }?.usageInput?.takeIf { it > 0L }
        val liveUsedTokens = lastCompletedUsage ?: estimated
        // The model name comes from the agent, else from the latest message naming a model, else
        // the empty string.
        val modelLabel =
            currentAgent?.model
                ?: messages
                    .lastOrNull { it.model != null }
                    ?.model
                ?: ""
        // Without an agent the catalog lookup assumes OPENAI_COMPATIBLE; if no entry is found, the
        // window comes from ModelContextWindows by name.
        val entry = ModelCatalog.entryFor(currentAgent?.provider ?: ProviderId.OPENAI_COMPATIBLE, modelLabel)
        val contextWindowTokens = entry?.contextWindow ?: ModelContextWindows.forModel(modelLabel)
        // usedTokens is null when the count is not positive, and usedTokensEstimated is true
        // whenever no positive reported usage exists.
        return ChatUiState(
            title = convo?.title.orEmpty(),
            mode = currentMode,
            messages = messages,
            providerLabel = agentProfiles.providerLabel,
            modelLabel = agentProfiles.modelLabel,
            status = agentState.status,
            progress = agentState.progress,
            usedTokens = liveUsedTokens.takeIf { it > 0L },
            contextWindowTokens = contextWindowTokens,
            usedTokensEstimated = lastCompletedUsage == null,
            notesEnabled = memoryState.notesEnabled,
            attachments = memoryState.attachments,
            plan = memoryState.plan,
            pendingToolCall = memoryState.pendingToolCall,
            editingMessage = memoryState.editingMessage,
        )
    }

    /**
     * Only request.notes is filtered; allNotes is passed through unchanged as notes.
     */
    suspend fun buildContextSnapshot(
        allNotes: List<Note>,
        request: MemoryScreenState,
        allConversations: List<Any?>,
        allAttachments: List<Any?>,
        dbFlags: Map<Any?, Any?>,
    ): ContextSnapshot {
        val notes = request.notes
        val query = request.query
        // A blank query yields no terms, so all of request.notes pass through.
        val terms = if (query.isBlank()) emptyList() else MemoryText.terms(query)
        // Keeps only the notes whose normalized text contains every search term.
        val noteSnapshot =
            if (terms.isNotEmpty()) {
                notes.filter { note ->
                    val text = MemoryText.normalize(note.content + " " + note.entities.joinToString(" "))
                    terms.all { token -> text.contains(token, ignoreCase = false) }
                }
            } else {
                notes
            }
        // screenshotCaptured is always false in snapshots built here.
        return ContextSnapshot(
            notes = allNotes,
            filteredNotes = noteSnapshot,
            coreMemory = request.coreMemory,
            query = request.query,
            memories = request.memories,
            entries = request.entries,
            allConversations = allConversations,
            allAttachments = allAttachments,
            dbFlags = dbFlags,
            screenshotCaptured = false,
        )
    }
}
