package unnamed

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import androidx.compose.runtime.mutableStateOf
import android.os.Build
import androidx.room.RoomDatabase
import androidx.lifecycle.viewModelScope
import com.garveno.baic2.core.model.AppMode
import com.garveno.baic2.core.model.AppVisibility
import com.garveno.baic2.core.model.Attachment
import com.garveno.baic2.core.model.ChatMessage
import com.garveno.baic2.core.model.ChatRequest
import com.garveno.baic2.core.model.ChatRole
import com.garveno.baic2.core.model.Conversation
import com.garveno.baic2.core.model.CoreMemory
import com.garveno.baic2.core.model.MessageSnapshot
import com.garveno.baic2.core.model.ProviderConfig
import com.garveno.baic2.core.model.ProviderError
import com.garveno.baic2.core.model.ProviderId
import com.garveno.baic2.core.model.StreamEvent
import com.garveno.baic2.core.model.ToolCall
import com.garveno.baic2.core.model.ToolCallStatus
import com.garveno.baic2.core.model.ToolResult
import com.garveno.baic2.core.model.ToolSpec
import com.garveno.baic2.core.network.provider.anthropic.AnthropicRequestBuilder
import com.garveno.baic2.core.network.provider.gemini.GeminiRequestBuilder
import com.garveno.baic2.core.network.provider.openai.OpenAiProvider
import com.garveno.baic2.device.impl.projection.MediaProjectionService
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import okhttp3.OkHttpClient

/**
 * The chat screen's controller: the open conversation, the draft being streamed, and the run loop.
 * A message goes to the conversation's agent (the default agent for a new conversation); each round
 * streams the provider's reply, stores it, runs its tool calls (asking first for the dangerous ones,
 * and for every call in ACT mode) and feeds the results back as TOOL messages, until a reply has no
 * tool calls. RunEventHandler folds the run's events into the messages, the draft, the tool-call
 * statuses and the runs table.
 */
class ChatController(
    @JvmField val context: Context,
    @JvmField val chatStore: ChatRepository,
    @JvmField val runs: RunRepository,
    @JvmField val tools: ToolRegistryImpl,
    @JvmField val httpClient: OkHttpClient,
    @JvmField val json: Json,
    conversationId: Long = 0L,
    @JvmField val screenCapture: ScreenCapture = ScreenCapture(),
) : ViewModelInstance() {
    private val openConversation = MutableStateFlow(conversationId)

    /** The open conversation; 0 until the first message creates one. */
    var conversationId: Long
        get() = openConversation.value
        set(value) {
            openConversation.value = value
        }

    /** The mode a new conversation starts in. */
    var mode: AppMode = AppMode.CHAT

    /** Set while a message is being sent or resent, so a second tap does nothing. */
    @JvmField val busy = AtomicBoolean(false)

    @JvmField val draft = StateCell(StreamingDraft())
    @JvmField val error = StateCell<ChatError?>(null)
    @JvmField val notifier = RunNotifier(context)

    private val generating = MutableStateFlow(false)
    private val confirmation = MutableStateFlow<ToolCall?>(null)
    private var answer: CompletableDeferred<Boolean>? = null

    @JvmField val isGenerating: StateFlow<Boolean> = generating

    /** Set while a stored conversation is being opened. */
    @JvmField val isLoading = MutableStateFlow(false)

    /** The tool call waiting for the user's yes or no, if any. */
    val confirmationRequest: StateFlow<ToolCall?> get() = confirmation

    /** The stored messages, under the name RunEventHandler writes them by. */
    val messages: ChatRepository get() = chatStore

    /** The files and images picked for the next message: at most [MAX_ATTACHMENTS] (AttachmentLoadCoroutine). */
    @JvmField val attachments = MutableStateFlow<List<Attachment>>(emptyList())

    /** Reads a picked file or a screenshot into an attachment. */
    @JvmField val loader = AttachmentLoader(context)

    /** Why the last pick could not be attached, until it is dismissed. */
    @JvmField val _errorState = MutableStateFlow<String?>(null)

    /** A short message of the screen (why the mic heard nothing), until DelayedClearAction clears it. */
    @JvmField val message = MutableStateFlow<String?>(null)

    /** The notice of a compaction, until DelayedClearNotice clears it. */
    @JvmField val notice = MutableStateFlow<Notice?>(null)

    /** The mic's voice session (ModeBindings labels it). */
    @JvmField val voiceSession = MutableStateFlow(SessionStatus.IDLE)

    /** The open snapshot (a compaction's replaced messages), until it is restored, deleted or closed. */
    @JvmField val snapshotState = MutableStateFlow<MessageSnapshot?>(null)

    private val memory = MemoryRepository(chatStore.db, chatStore.mapper, JsonCodec(json))

    /**
     * The stored side of a conversation's state: its messages, the reply's progress and the pending
     * tool call, with its plan, snapshots and the core memory, joined by ConversationTurnContinuation.
     */
    private fun turns(id: Long): Flow<ConversationTurn> {
        val room: RoomDatabase = chatStore.db
        val extras = combine(
            chatStore.db.planDao().observe(id).onStart { emit(null) },
            // The snapshot read (DatabaseTaskExecutor's default kind) looks up a hidden column name
            // and fails (README, hidden strings): the state goes on without snapshots then.
            room.invalidationTracker.createFlow("message_snapshots").map {
                runCatching { chatStore.db.automationDao().getByConversation(id).map(chatStore.mapper::toMessageSnapshot) }.getOrDefault(emptyList())
            },
            room.invalidationTracker.createFlow("core_memory").map<Set<String>, CoreMemory?> { memory.getCoreMemory() }.onStart { emit(null) },
        ) { plan, snapshots, core -> ConversationState(plan?.let(chatStore.mapper::toPlan), snapshots, core) }
        val join = ConversationTurnContinuation(5, null)
        return combine(generating, chatStore.observeMessages(id).onStart { emit(emptyList()) }, confirmation, extras) { streaming, messages, call, state ->
            // It returns the turn without suspending; kotlin's continuation goes in as the ContinuationAdapter it reads.
            suspendCoroutineUninterceptedOrReturn<ConversationTurn> { continuation -> join.invoke(streaming, messages, call, state, unnamed.Continuation.of(continuation)) }
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private val stored: Flow<ChatUiState> = openConversation.flatMapLatest { id ->
        if (id == 0L) {
            generating.map { ChatUiState(streaming = it) }
        } else {
            combine(turns(id), chatStore.observeConversation(id).onStart { emit(null) }) { turn, conversation ->
                ChatUiState(
                    id, turn.messages,
                    streaming = turn.useStreaming,
                    pendingToolCall = turn.toolCall,
                    title = conversation?.title.orEmpty(),
                    mode = conversation?.mode ?: mode,
                    plan = turn.plan?.takeIf { it.steps.isNotEmpty() },
                    snapshot = turn.snapshot,
                )
            }
        }
    }

    /** What the chat screen shows (ChatExportTask case 1 exports it). */
    @JvmField val uiState: StateFlow<ChatUiState> = combine(stored, draft, error, attachments) { stored, draft, error, attachments ->
        stored.copy(draft = draft, error = error, attachments = attachments)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, ChatUiState(conversationId))

    /** The send button: sends [text] unless a message is already on its way. */
    fun send(text: String) {
        if (text.isBlank() || !busy.compareAndSet(false, true)) return
        val picked = attachments.getAndUpdate { emptyList() }
        viewModelScope.launch {
            try {
                sendMessage(text, picked)
            } finally {
                busy.set(false)
            }
        }
    }

    /** The user's answer to the pending confirmation. */
    fun confirmTool(allow: Boolean) {
        confirmation.value = null
        answer?.complete(allow)
    }

    /** Typing while a confirmation waits denies the pending call (PermissionListBuilder case 3). */
    fun cancelPending() = confirmTool(false)

    /** The error banner's dismiss (ComposeScreenLambda case 1). */
    fun dismissError() {
        error.value = null
    }

    /**
     * Stores the user's message (creating the conversation with the default agent when none is
     * open) and runs the loop to the final answer. The caller holds [busy].
     */
    suspend fun sendMessage(text: String, attachments: List<Attachment>? = null) {
        run(text) { conversation ->
            chatStore.insert(
                ChatMessage(
                    conversationId = conversation.id,
                    role = ChatRole.USER,
                    content = text,
                    attachments = attachments.orEmpty(),
                )
            )
        }
    }

    /**
     * Finds the open conversation's agent (creating the conversation with the default agent when
     * none is open), lets [store] write the user's turn, and runs the loop to the final answer.
     */
    private suspend fun run(text: String, store: suspend (Conversation) -> Unit) {
        generating.value = true
        error.j(null, null)
        try {
            var conversation = chatStore.getConversation(conversationId)
            val agent = agentOf(conversation)
            if (agent == null) {
                error.j(null, ChatError(ChatErrorKind.UNSUPPORTED, "No agent is set up"))
                return
            }
            if (conversation == null) {
                conversationId = chatStore.createConversation(agent.id, mode, text.trim().take(40))
                conversation = chatStore.getConversation(conversationId) ?: return
            }
            store(conversation)
            chatStore.touchConversation(conversation.id)
            runLoop(conversation, agent)
        } finally {
            generating.value = false
        }
    }

    /** The conversation's agent; the default agent (or the first one) for a new conversation. */
    private suspend fun agentOf(conversation: Conversation?): AgentRecord? {
        val agents = chatStore.db.getAgentDao()
        return conversation?.agentId?.let { agents.findById(it) } ?: agents.getDefault() ?: agents.getAll().firstOrNull()
    }

    // ---------- Conversations ----------

    /** "New chat": the next message starts a new conversation, in the mode now chosen. */
    fun newConversation() {
        conversationId = 0L
        draft.j(null, StreamingDraft())
        error.j(null, null)
    }

    /** Opens a stored conversation (route "chat/{conversationId}"); its mode becomes the chosen one. */
    suspend fun openConversation(id: Long): Conversation? {
        isLoading.value = true
        val conversation = try {
            chatStore.getConversation(id)
        } finally {
            isLoading.value = false
        } ?: return null
        conversationId = id
        mode = conversation.mode
        draft.j(null, StreamingDraft())
        error.j(null, null)
        return conversation
    }

    /** Deletes a conversation with its messages; deleting the open one starts a new one. */
    suspend fun deleteConversation(id: Long) {
        chatStore.deleteConversation(id)
        if (id == conversationId) newConversation()
    }

    /**
     * The conversations matching [query] (ChatRepository.findConversationIds: a number is an id,
     * other text is matched in the titles), the latest updated first; a blank query finds none.
     */
    suspend fun searchConversations(query: String): List<Conversation> =
        chatStore.findConversationIds(query).orEmpty().mapNotNull { chatStore.getConversation(it) }

    // ---------- Mode ----------

    /**
     * The mode switch (SuspendBlock case 3): the chosen mode is kept for a new conversation and
     * stored on the open one, which keeps its agent; the next run uses it.
     */
    suspend fun changeMode(newMode: AppMode) {
        mode = newMode
        suspendCoroutineUninterceptedOrReturn<Any?> { SuspendBlock(this, newMode, null, 3).start(null, it) }
    }

    // ---------- Message actions ----------

    /**
     * Resend (SuspendBlock case 2): the latest user message and what followed it are removed and
     * the message is sent again, so its reply is replaced. Nothing happens without a user message.
     */
    suspend fun resendLast() {
        if (!busy.compareAndSet(false, true)) return
        suspendCoroutineUninterceptedOrReturn<Any?> { SuspendBlock(this, null, 2).start(null, it) }
    }

    /**
     * Edit (ChatExportTask case 3, only while nothing is generated): the message gets [text]; an
     * edited user message is resent, what followed it removed, so the later reply is replaced.
     * Returns false when the edit was not made.
     */
    suspend fun editMessage(messageId: Long, text: String): Boolean {
        val content = text.trim()
        if (content.isEmpty() || generating.value || !busy.compareAndSet(false, true)) return false
        try {
            val message = chatStore.getMessages(conversationId).firstOrNull { it.id == messageId } ?: return false
            if (message.role != ChatRole.USER) {
                chatStore.editMessage(conversationId, messageId, System.currentTimeMillis(), content)
                return true
            }
            run(content) { conversation ->
                chatStore.editMessage(conversation.id, messageId, System.currentTimeMillis(), content)
                chatStore.deleteMessagesFrom(conversation.id, messageId + 1)
            }
            return true
        } finally {
            busy.set(false)
        }
    }

    /** Stars or unstars a message. */
    suspend fun setStarred(messageId: Long, starred: Boolean) = chatStore.setMessageFlag(messageId, starred)

    /** The starred messages screen (route "starred"): every starred message, newest first. */
    suspend fun starredMessages(): List<ChatMessage> = chatStore.getStarredMessages()

    // ---------- Export ----------

    /**
     * Shares the open conversation as Markdown (ChatExportTask case 1): a chooser over ACTION_SEND
     * of text/markdown, started from the application context as a new task.
     */
    fun exportConversation(labels: ExportLabels, chooserTitle: String): Intent {
        val starter = NewTaskStarter(context)
        ChatExportTask(this, labels, starter, chooserTitle, StateRef(mutableStateOf<Any?>(true)), 1.toByte()).invoke()
        return starter.started!!
    }

    /**
     * The screen button of the chat (ChatExportTask case 2, once capture is allowed): the screen is
     * captured and attached to the next message of [conversationId] (ScreenshotUploadJob variant 0);
     * a tap while a capture runs does nothing; a new one clears the last one's failure.
     */
    fun startCapture(conversationId: String) {
        if (!screenshotBusy.compareAndSet(false, true)) return
        _uploadProgress.value = null
        viewModelScope.launch { ScreenshotUploadJob(0, this@ChatController, conversationId).invoke() }
    }

    /** The capture consent came back and the service starts the projection (ActionDispatcher case 13): the capture waits for it. */
    fun onProjectionStarted(conversationId: String) = startCapture(conversationId)

    /**
     * The answer to the capture consent, as ActionDispatcher case 13 (still out of the build) takes
     * it: with RESULT_OK and its data the capture service starts, then the screen is captured.
     */
    fun onCaptureConsent(resultCode: Int, data: Intent?, conversationId: String) {
        if (resultCode != Activity.RESULT_OK || data == null) return
        val intent = Intent(context, MediaProjectionService::class.java).setAction(MediaProjectionService.ACTION_START)
        context.startForegroundService(intent.putExtra("resultCode", resultCode).putExtra("data", data))
        onProjectionStarted(conversationId)
    }

    // ---------- Attachments and the screen button ----------

    /** Set while the screen is captured (ScreenshotUploadJob). */
    @JvmField val isCapturing = MutableStateFlow(false)

    /** Held from a tap of the screen button until its screenshot is attached or has failed. */
    @JvmField val screenshotBusy = AtomicBoolean(false)

    /** Why the last screenshot could not be attached (the chat screen shows it as its error). */
    @JvmField val _uploadProgress = MutableStateFlow<UploadFailure?>(null)

    /** Adds [picked] to the attachments of the next message, [MAX_ATTACHMENTS] at most in all. */
    @Suppress("UNUSED_PARAMETER")
    fun addPendingAttachments(conversationId: String, picked: List<Attachment>) {
        attachments.update { (it + picked).take(MAX_ATTACHMENTS) }
    }

    /** An attachment's remove button: it is not sent. */
    fun removeAttachment(attachment: Attachment) {
        attachments.update { it - attachment }
    }

    /** The attachment error's dismiss (ActionLambda's dismissAttachmentError reference). */
    fun dismissAttachmentError() {
        _errorState.value = null
    }

    /**
     * The request's messages with their images' payloads read back from their files: a stored
     * attachment keeps its file's path, not its data (BackgroundLoadCoroutine case 0).
     */
    private suspend fun withImages(messages: List<ChatMessage>): List<ChatMessage> = messages.map { message ->
        if (message.attachments.isEmpty()) message
        else message.copy(attachments = message.attachments.map { BackgroundLoadCoroutine(it, 0).run(null) as Attachment })
    }

    /**
     * The mic button (ChatScreenKt.onMicClick): the transcribe_audio tool listens once; its text,
     * or null when nothing was understood ([message] tells why). [voiceSession] follows it.
     */
    suspend fun transcribe(): String? {
        voiceSession.value = SessionStatus.LISTENING
        val result = TranscribeAudioTool(VoiceRecorder(context)).execute(JsonObject(emptyMap()), ToolContext(context))
        return when (result) {
            is ToolResult.Success -> {
                voiceSession.value = SessionStatus.DONE
                result.text
            }
            else -> {
                voiceSession.value = SessionStatus.ERROR
                message.value = (result as? ToolResult.Failure)?.message
                null
            }
        }
    }

    // ---------- Compaction, snapshots and auto-continue ----------

    /**
     * The follow-up of a reply in hands-free (ChatAutoRefreshJob through ChatScreenKt.onMicClick, and
     * ScreenshotUploadJob variant 1 in a short conversation): the mic listens once and what it
     * heard is sent to the conversation [conversationId]; nothing heard sends nothing.
     */
    fun submitFollowUp(conversationId: String) {
        if (conversationId.toLongOrNull() != this.conversationId) return
        viewModelScope.launch { transcribe()?.let(::send) }
    }

    /**
     * Folds the older part of the open conversation into one summary (ScreenshotUploadJob's
     * compaction): the messages before the last [KEEP_MESSAGES], cut before a user message so that
     * no tool call is parted from its result, are summarized by the conversation's agent; the first
     * of them carries the summary, the others go, and a snapshot keeps them (SaveChatHistory).
     * [focus] is what the summary should keep in view, if anything. Returns whether it compacted.
     */
    suspend fun compactHistory(focus: String?): Boolean {
        val id = conversationId
        val history = chatStore.getMessages(id)
        val cut = (history.size - KEEP_MESSAGES downTo 1).firstOrNull { history[it].role == ChatRole.USER } ?: return false
        val older = history.subList(0, cut)
        val agent = agentOf(chatStore.getConversation(id) ?: return false) ?: return false
        val transcript = older.joinToString("\n\n") { it.role.name.lowercase() + ": " + it.content }
        val prompt = if (focus.isNullOrBlank()) SUMMARY_PROMPT else SUMMARY_PROMPT + " Keep in view: " + focus
        val request = ChatRequest(configOf(agent), listOf(ChatMessage(conversationId = id, role = ChatRole.USER, content = transcript)), prompt, emptyList())
        val summary = StringBuilder()
        try {
            stream(request).collect { event ->
                when (event) {
                    is StreamEvent.TextDelta -> summary.append(event.text)
                    is StreamEvent.Failed -> throw IOException(event.error.message)
                    else -> Unit
                }
            }
        } catch (e: IOException) {
            error.value = ChatError(ChatErrorKind.PROVIDER, e.message ?: e.javaClass.simpleName)
            return false
        }
        if (summary.isBlank()) return false
        saveChatHistory(chatStore, id, older.first().id, older.last().id, summary.toString())
        notice.value = Notice(older.size.toString() + COMPACTED_NOTICE)
        return true
    }

    /** Puts the snapshot's messages back in place of its summary and deletes it (SnapshotCoroutine). */
    suspend fun restoreSnapshot(snapshot: MessageSnapshot) {
        SnapshotCoroutine(this, snapshot, 1).invoke(viewModelScope)
    }

    /** Deletes the snapshot; the summary stays (SnapshotCoroutine). */
    suspend fun deleteSnapshot(snapshot: MessageSnapshot) {
        SnapshotCoroutine(this, snapshot, 0).invoke(viewModelScope)
    }

    /** Starts activities from the application context as new tasks, keeping the last one started. */
    private class NewTaskStarter(base: Context) : ContextWrapper(base) {
        var started: Intent? = null

        override fun startActivity(intent: Intent) {
            started = intent
            super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /**
     * The agent's endpoint: its key is stored in the agents row's encryptedApiKey column and handed
     * to the provider as it is read.
     */
    private fun configOf(agent: AgentRecord) = ProviderConfig(
        ProviderId.valueOf(agent.provider),
        agent.baseUrl,
        agent.encryptedApiKey,
        agent.model,
        agent.temperature,
        agent.maxTokens,
        agent.reasoning,
    )

    private suspend fun runLoop(conversation: Conversation, agent: AgentRecord) {
        val config = configOf(agent)
        // Runs that act on the device (ACT, MAX) are recorded in the runs table; a finished one is
        // reported when the app is in the background, a chat reply gets the "reply ready" notice.
        val recorded = conversation.mode == AppMode.ACT || conversation.mode == AppMode.MAX
        val runId = if (recorded) runs.start(conversation.id, conversation.mode) else null
        val toolCalls = ObjectRefAdapter<List<ToolCall>>()
        toolCalls.e = emptyList()
        val handler = RunEventHandler(
            this,
            IntRefAdapter(),
            toolCalls,
            ObjectRefAdapter<Long?>(),
            IntRefAdapter(),
            runId,
            BooleanRefAdapter(),
            !AppVisibility.INSTANCE.foreground,
            conversation,
            System.currentTimeMillis(),
            config,
        )
        runEvents(conversation, agent.systemPrompt, config, runId).collect(handler)
    }

    /** The run's events: rounds of stream, stored reply, tool calls, until a reply calls no tool. */
    fun runEvents(conversation: Conversation, role: String, config: ProviderConfig, runId: Long?): Flow<RunEvent> = flow {
        val mode = conversation.mode
        val specs = tools.listTools(mode)
        val memory = recallMemory(conversation)
        val session = SessionState(ToolContext(context, ToolRun(runId ?: 0L, unattended = false, conversationId = conversation.id)), mode)
        var attempt = 0
        for (round in 1..MAX_ROUNDS) {
            // The prompt carries the plan as it stands before this round (plan_update changes it).
            val plan = chatStore.db.planDao().get(conversation.id)?.let(chatStore.mapper::toPlan)
            val systemPrompt = ProtocolPrompts.buildSystemPrompt(mode, role, plan?.render(), memory, 0)
            val request = ChatRequest(config, withImages(chatStore.getMessages(conversation.id)), systemPrompt, specs)
            var retries = 0
            var reply: RoundReply
            while (true) {
                // Every call of the provider is an attempt; a retry starts from an empty draft.
                attempt++
                emit(RunAttempt(attempt))
                reply = streamRound(request, this)
                val failure = reply.failure ?: break
                if (!failure.retryable || retries >= MAX_RETRIES) {
                    emit(RunFailed(AgentFailure(ErrorKind.PROVIDER, failure.message.ifBlank { failure.kind.name })))
                    return@flow
                }
                retries++
                // The server's Retry-After is honoured (at most 30 s); otherwise a short backoff.
                delay(failure.retryAfterSeconds?.let { minOf(it, 30L) * 1000L } ?: (RETRY_BACKOFF_MS * retries))
            }
            val text = reply.text
            val reasoning = reply.reasoning
            val signature = reply.signature
            val calls = reply.calls
            val inputTokens = reply.inputTokens
            val outputTokens = reply.outputTokens
            if (inputTokens != null || outputTokens != null) emit(TokenUsage(inputTokens, outputTokens))
            val pending = calls.values.map { it.copy(status = ToolCallStatus.PENDING) }
            emit(
                AssistantMessage(
                    ChatMessage(
                        conversationId = conversation.id,
                        role = ChatRole.ASSISTANT,
                        content = text.toString(),
                        thinking = reasoning.takeIf { it.isNotEmpty() }?.toString(),
                        thinkingSignature = signature,
                        toolCalls = pending,
                        model = config.model,
                        usageInput = inputTokens,
                        usageOutput = outputTokens,
                    )
                )
            )
            if (pending.isEmpty()) {
                emit(RunCompleted)
                return@flow
            }
            val allowed = ArrayList<ToolCall>()
            for (call in pending) {
                val spec = tools.findTool(call.name)
                if (spec != null && needsConfirmation(spec, mode)) {
                    emit(Heartbeat)
                    if (!confirm(call)) {
                        emit(ToolCallFinished(call.copy(status = ToolCallStatus.DENIED, result = DENIED_RESULT), false))
                        continue
                    }
                }
                allowed += call
            }
            for (call in allowed) emit(ToolCallStarted(call))
            val results = coroutineScope { ToolCallBatch(allowed, tools, session).runAll(this) }
            for (result in results) emit(ToolCallFinished(result.call, result.untrusted))
        }
        emit(RunFailed(AgentFailure(ErrorKind.BUDGET, "Stopped after $MAX_ROUNDS rounds of tool calls")))
    }

    /** What one call of the provider gave: the reply's parts, or why it failed. */
    private class RoundReply {
        val text = StringBuilder()
        val reasoning = StringBuilder()
        var signature: String? = null
        val calls = LinkedHashMap<String, ToolCall>()
        var inputTokens: Long? = null
        var outputTokens: Long? = null
        var failure: ProviderError? = null
    }

    /** Streams one reply, passing its text and reasoning on as they come. */
    private suspend fun streamRound(request: ChatRequest, events: FlowCollector<RunEvent>): RoundReply {
        val reply = RoundReply()
        try {
            stream(request).collect { event ->
                when (event) {
                    is StreamEvent.TextDelta -> {
                        reply.text.append(event.text)
                        events.emit(TextDelta(event.text))
                    }
                    is StreamEvent.ThinkingDelta -> {
                        reply.reasoning.append(event.text)
                        events.emit(ReasoningDelta(event.text))
                    }
                    is StreamEvent.ThinkingSignature -> reply.signature = event.signature
                    is StreamEvent.ToolCall -> reply.calls[event.callId] = ToolCall(event.callId, event.name, event.argumentsJson)
                    is StreamEvent.ToolCallsDone -> event.calls.forEach { reply.calls[it.id] = it }
                    is StreamEvent.Usage -> {
                        reply.inputTokens = event.inputTokens ?: reply.inputTokens
                        reply.outputTokens = event.outputTokens ?: reply.outputTokens
                    }
                    is StreamEvent.Failed -> reply.failure = event.error
                    StreamEvent.Done -> Unit
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: IOException) {
            reply.failure = ProviderError(ProviderError.Kind.NETWORK, e.message ?: e.javaClass.simpleName)
        } catch (e: Exception) {
            reply.failure = ProviderError(ProviderError.Kind.BAD_REQUEST, e.message ?: e.javaClass.simpleName)
        }
        return reply
    }

    private suspend fun confirm(call: ToolCall): Boolean {
        val pending = CompletableDeferred<Boolean>()
        answer = pending
        confirmation.value = call
        return try {
            pending.await()
        } finally {
            answer = null
            confirmation.value = null
        }
    }

    /** The provider's stream, read off the main thread (the reply's body is read as it comes). */
    private fun stream(request: ChatRequest): Flow<StreamEvent> = when (request.config.provider) {
        ProviderId.OPENAI_COMPATIBLE -> OpenAiProvider(httpClient, json).streamChat(request)
        ProviderId.ANTHROPIC -> AnthropicRequestBuilder(httpClient, JsonCodec(json)).stream(request)
        ProviderId.GEMINI -> GeminiRequestBuilder(httpClient, JsonCodec(json)).stream(request)
    }.flowOn(Dispatchers.IO)

    /** Reports a finished run (one in the runs table) with a notification that opens it. */
    fun reportRun(
        success: Boolean,
        error: String,
        title: String,
        rounds: Int,
        toolCalls: Int,
        durationMs: Long,
        runId: Long,
        autonomous: Boolean,
    ) {
        notifier.runReport(success, error, title, rounds, toolCalls, durationMs, runId, autonomous)
    }

    companion object {
        const val MAX_ROUNDS = 12
        const val MAX_RETRIES = 2
        const val RETRY_BACKOFF_MS = 300L
        const val DENIED_RESULT = "The user denied this tool call."

        /** The attachments one message takes (AttachmentLoadCoroutine). */
        const val MAX_ATTACHMENTS = 4

        /** The messages a compaction keeps as they are (ScreenshotUploadJob: up to six, none is compacted). */
        const val KEEP_MESSAGES = 6

        /** The compaction's notice, after the number of messages it folded. */
        const val COMPACTED_NOTICE = " earlier messages were summarized"

        const val SUMMARY_PROMPT = "Summarize the conversation below for your own later use: the user's goals, " +
            "facts and decisions, open questions and what was done with tools. Be brief and keep names, numbers and dates."

        /** The attachment error shown for a file that could not be read (AttachmentLoadCoroutine). */
        @JvmStatic
        fun toErrorState(error: Throwable): String = error.message ?: error.javaClass.simpleName

        /** Exports longer than this are cut (ChatExportTask case 1). */
        const val MAX_EXPORT_CHARS = 400000

        /**
         * "Copy diagnostics" (ChatExportTask's last case): the report of this device (Android
         * version, device, ABIs) goes to the clipboard; returns the copied report.
         */
        @JvmStatic
        fun copyDiagnostics(context: Context): String {
            val clipboard = PlatformClipboard(context)
            ChatExportTask(
                clipboard, null,
                Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")",
                Build.MANUFACTURER + " " + Build.MODEL,
                Build.SUPPORTED_ABIS.joinToString(","),
                StateRef(mutableStateOf<Any?>(false)),
            ).invoke()
            val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            return manager.primaryClip?.getItemAt(0)?.text?.toString().orEmpty()
        }

        /** Tools marked dangerous always ask; in ACT mode every call is confirmed (ProtocolPrompts). */
        @JvmStatic
        fun needsConfirmation(spec: ToolSpec, mode: AppMode): Boolean = spec.requiresConfirmation || mode == AppMode.ACT
    }
}

/** Stores a message with all its columns (tool call id and name, model, usage) and returns its id. */
suspend fun ChatRepository.insert(message: ChatMessage): Long = db.getNoteDao().insert(mapper.toMessageRecord(message))
