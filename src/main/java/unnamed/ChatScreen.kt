package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.InputChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.garveno.baic2.R
import com.garveno.baic2.core.model.AppMode
import com.garveno.baic2.core.model.Attachment
import com.garveno.baic2.core.model.ChatMessage
import com.garveno.baic2.core.model.ChatRole
import com.garveno.baic2.core.model.Plan
import com.garveno.baic2.core.model.PlanStepStatus
import com.garveno.baic2.core.model.RunSummary
import com.garveno.baic2.core.model.ToolCall
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The chat screen of one conversation: a header with the mode switch and the menu (export,
 * starred messages, delete, copy diagnostics), its stored messages with their actions (copy, star,
 * edit a user message, retry the latest one), the reply while it streams (the draft), the run's
 * error, the tool call waiting for the user's yes or no, the question ask_user puts to the user,
 * the plan's steps, the input with its send button, the mic (ChatScreenKt.onMicClick) and the
 * attachments (ContentPickerAction's photo and document pickers, UriOrListHandler, at most 4),
 * and a notice or message that clears after 3 s (DelayedClearAction). With hands-free on, a new
 * reply is followed by the next request (ChatAutoRefreshJob). Typing while a confirmation waits
 * denies the pending call (PermissionListBuilder case 3: typing cancels the pending confirmation).
 */
@Composable
fun ChatScreen(
    controller: ChatController,
    questions: PendingRequests,
    onBack: () -> Unit,
    onOpenStarred: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    val state by controller.uiState.collectAsState()
    val open by questions.pending.collectAsState()
    val context = LocalContext.current
    // The typed text (onMicClick's draft), hands-free, the last reply it has seen and the screen's
    // state as ChatAutoRefreshJob reads them.
    val draft = remember { StateRef(mutableStateOf<Any?>("")) }
    val input = draft.value as String
    val handsFree = remember { StateRef(mutableStateOf<Any?>(false)) }
    val lastSeen = remember { StateRef(mutableStateOf<Any?>(null)) }
    val shown = remember { StateRef(mutableStateOf<Any?>(state)) }
    val voice = remember { StateRef(mutableStateOf<Any?>(SessionStatus.IDLE)) }
    val session by controller.voiceSession.collectAsState()
    SideEffect {
        shown.value = state
        voice.value = session
    }
    val notice by controller.notice.collectAsState()
    val message by controller.message.collectAsState()
    val noticeState = remember { StateRef(mutableStateOf<Any?>(null)) }.also { it.value = notice }
    val messageState = remember { StateRef(mutableStateOf<Any?>(null)) }.also { it.value = message }
    LaunchedEffect(notice) { DelayedClearNotice(controller, noticeState) }
    LaunchedEffect(message) { DelayedClearAction(controller, messageState) }
    val newest = state.messages.lastOrNull()?.id
    LaunchedEffect(newest, state.streaming, handsFree.value) {
        ChatAutoRefreshJob(
            controller, handsFree, shown, voice, lastSeen, context, NoSink, StateRef(mutableStateOf<Any?>(null)),
            StateRef(mutableStateOf<Any?>(null)), draft, StateRef(mutableStateOf<Any?>(state.attachments)),
            state.conversationId.toString(), NoSink, "", StateRef(mutableStateOf<Any?>(null)),
        ).invoke()
    }
    val pickImages = rememberLauncherForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(ChatController.MAX_ATTACHMENTS)) {
        controller.dismissAttachmentError()
        UriOrListHandler(controller, 0).invoke(it)
    }
    val pickFiles = rememberLauncherForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) {
        controller.dismissAttachmentError()
        UriOrListHandler(controller, 0).invoke(it)
    }
    val micPermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            MicClickJob(
                controller, context, NoSink, voice, StateRef(mutableStateOf<Any?>(null)), StateRef(mutableStateOf<Any?>(null)), draft,
                StateRef(mutableStateOf<Any?>(state.attachments)), state.conversationId.toString(), NoSink, "", StateRef(mutableStateOf<Any?>(null)),
            ).run()
        }
    }
    var editing by remember { mutableStateOf<ChatMessage?>(null) }
    // The chosen mode: a controller made for a stored conversation starts in CHAT, so the
    // conversation is opened once to bring its own mode back.
    var mode by rememberSaveable { mutableStateOf<AppMode?>(null) }
    LaunchedEffect(controller) {
        if (mode == null) {
            val id = controller.conversationId
            mode = (if (id != 0L) controller.openConversation(id)?.mode else null) ?: controller.mode
        }
    }
    val latestUser = state.messages.lastOrNull { it.role == ChatRole.USER }?.id
    // The message last clicked (BoundCallback kind 12), drawn selected.
    val selectedId = remember { StateRef(mutableStateOf<Any?>(null)) }
    val list = rememberLazyListState()
    // Auto-scroll to the newest row (FlowBranchCollector kind 1) after each layout of the list: nothing
    // on this screen holds it back, and it follows the newest row whether or not a reply streams.
    val streaming = rememberUpdatedState(state.streaming)
    LaunchedEffect(list) {
        snapshotFlow { list.layoutInfo }.collect(FlowBranchCollector(list, NotHeld, streaming, Following, 1))
    }

    Column(modifier.fillMaxSize().systemBarsPadding()) {
        ChatHeader(controller, state, mode ?: controller.mode, { mode = it }, handsFree, lastSeen, onBack, onOpenStarred)
        state.plan?.let { plan -> PlanCard(plan) }
        LazyColumn(Modifier.weight(1f).fillMaxWidth().padding(horizontal = 12.dp), state = list) {
            // Each message is drawn by ItemContentLambda (ChatListItems.MessageItem), its actions under it.
            val messages = ArrayList(state.messages)
            val content = Lambda(802480018, true, ItemContentLambda(messages, selectedId, 2))
            items(messages.size, key = { DispatchFunction(3).apply(messages[it])!! }) { index ->
                val message = messages[index]
                content(ItemScope(this), index, ComposerAdapter.wrap(currentComposer), 0)
                MessageActions(message, controller, state.streaming, message.id == latestUser) { editing = message }
            }
            if (state.streaming && state.draft.text.isNotEmpty()) {
                item(key = "streaming") {
                    Text(
                        state.draft.text,
                        Modifier.testTag("chat_draft").padding(vertical = 6.dp),
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            } else if (state.streaming) {
                item(key = "waiting") { WaitingDots() }
            }
        }
        val upload by controller._uploadProgress.collectAsState()
        val attachmentError by controller._errorState.collectAsState()
        (state.error?.message ?: upload?.message ?: attachmentError)?.let { error ->
            Text(
                error,
                Modifier.testTag("chat_error").padding(horizontal = 12.dp),
                color = MaterialTheme.colorScheme.error,
            )
        }
        (notice?.text ?: message)?.let { text ->
            Text(text, Modifier.testTag("chat_notice").padding(horizontal = 12.dp), style = MaterialTheme.typography.bodySmall)
        }
        state.pendingToolCall?.let { call -> ConfirmCard(call, controller::confirmTool) }
        open.firstOrNull()?.let { question -> QuestionCard(question, questions) }
        if (state.attachments.isNotEmpty()) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp).horizontalScroll(rememberScrollState())) {
                state.attachments.forEach { attachment -> AttachmentChip(attachment) { controller.removeAttachment(attachment) } }
            }
        }
        Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            TextButton(
                onClick = { ContentPickerAction(Launcher(pickImages.any()), 0).invoke() },
                modifier = Modifier.testTag("chat_attach_photo"),
            ) { Text(stringResource(R.string.chat_attach_photo)) }
            TextButton(
                onClick = { ContentPickerAction(Launcher(pickFiles.any()), 1).invoke() },
                modifier = Modifier.testTag("chat_attach_file"),
            ) { chatLambda(27) }
            TextButton(
                onClick = { ContentPickerAction(Launcher(micPermission.any()), 6).invoke() },
                modifier = Modifier.testTag("chat_mic"),
                enabled = !session.isActive,
            ) { Text(stringResource(R.string.chat_mic)) }
            if (session.isActive) ListeningBars()
        }
        Row(
            Modifier.fillMaxWidth().padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            OutlinedTextField(
                value = input,
                onValueChange = { text ->
                    if (controller.confirmationRequest.value != null) controller.confirmTool(false)
                    draft.value = text
                },
                modifier = Modifier.weight(1f).testTag("chat_input"),
                placeholder = { Text(stringResource(R.string.chat_input_hint)) },
            )
            Button(
                onClick = {
                    controller.send(input)
                    draft.value = ""
                },
                modifier = Modifier.testTag("chat_send"),
                enabled = input.isNotBlank() && !state.streaming,
            ) { Text(stringResource(R.string.chat_send)) }
        }
    }
    editing?.let { message -> EditDialog(message, controller) { editing = null } }
}

/**
 * The header: back, the mode switch (SuspendBlock case 3: stored on the open conversation, kept
 * for a new one) and the menu: export, starred, delete, the screen (ChatExportTask case 2: the
 * capture attaches a screenshot), compress history (ScreenshotUploadJob's compaction), restore the
 * compressed history (SnapshotCoroutine), hands-free (ChatAutoRefreshJob: after each reply the
 * mic listens and what it hears is sent), copy diagnostics.
 */
@Composable
private fun ChatHeader(
    controller: ChatController,
    state: ChatUiState,
    mode: AppMode,
    onMode: (AppMode) -> Unit,
    handsFree: StateRef,
    lastSeen: StateRef,
    onBack: () -> Unit,
    onOpenStarred: () -> Unit,
) {
    val context = LocalContext.current
    var menu by remember { mutableStateOf(false) }
    val scope = controller.viewModelScope
    val conversationId = state.conversationId
    val tag = conversationId.toString()
    val menuState = remember { StateRef(mutableStateOf<Any?>(false)) }
    val capturing = remember { StateRef(mutableStateOf<Any?>(false)) }
    // The consent to capture the screen (ActionDispatcher case 13 starts the capture with it).
    val consent = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        controller.onCaptureConsent(result.resultCode, result.data, tag)
    }
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBack) { chatLambda(22) }
        Row(
            Modifier.weight(1f).horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            for (entry in AppMode.entries) {
                FilterChip(
                    selected = entry == mode,
                    onClick = {
                        onMode(entry)
                        scope.launch { controller.changeMode(entry) }
                    },
                    label = { Text(stringResource(modeTitle(entry))) },
                    modifier = Modifier.testTag("chat_mode_" + entry.name),
                )
            }
        }
        IconButton(onClick = { menu = !menu }, modifier = Modifier.testTag("chat_menu")) {
            chatLambda(25)
        }
    }
    // The menu opens under the header, in the screen's own window.
    if (menu) {
        Card(Modifier.fillMaxWidth().padding(horizontal = 12.dp)) {
            Column {
                val labels = ExportLabels(
                    stringResource(R.string.chat_export_you),
                    stringResource(R.string.chat_export_assistant),
                    stringResource(R.string.chat_export_tool_call),
                    stringResource(R.string.chat_export_thinking),
                    stringResource(R.string.chat_export_empty),
                )
                val chooserTitle = stringResource(R.string.chat_menu_export)
                // ChatExportTask case 1 starts the share chooser itself.
                DropdownMenuItem(text = { chatLambda(28) }, onClick = {
                    menu = false
                    controller.exportConversation(labels, chooserTitle)
                })
                DropdownMenuItem(text = { chatLambda(24) }, onClick = {
                    menu = false
                    onOpenStarred()
                })
                if (conversationId != 0L) {
                    DropdownMenuItem(
                        text = menuLabel(7),
                        onClick = {
                            menu = false
                            scope.launch {
                                controller.deleteConversation(conversationId)
                                onBack()
                            }
                        },
                    )
                    DropdownMenuItem(
                        text = menuLabel(0),
                        onClick = {
                            menu = false
                            capturing.value = controller.screenCapture.isRunning
                            ChatExportTask(controller, tag, null, menuState, capturing, ResultLauncher(consent)).invoke()
                        },
                        modifier = Modifier.testTag("chat_menu_screen"),
                    )
                    DropdownMenuItem(
                        text = menuLabel(1),
                        onClick = {
                            menu = false
                            scope.launch { controller.compactHistory(null) }
                        },
                        modifier = Modifier.testTag("chat_menu_compress"),
                    )
                    state.snapshot?.let { snapshot ->
                        DropdownMenuItem(
                            text = menuLabel(4),
                            onClick = {
                                menu = false
                                scope.launch { controller.restoreSnapshot(snapshot) }
                            },
                            modifier = Modifier.testTag("chat_menu_restore"),
                        )
                    }
                }
                DropdownMenuItem(
                    text = menuLabel(3),
                    onClick = {
                        menu = false
                        val on = !(handsFree.value as Boolean)
                        // ChatAutoRefreshJob starts nothing until it has seen a reply: the newest
                        // message now is the one it takes as seen.
                        lastSeen.value = if (on) state.messages.lastOrNull()?.id ?: 0L else null
                        handsFree.value = on
                    },
                    modifier = Modifier.testTag("chat_menu_hands_free"),
                    trailingIcon = { Checkbox(handsFree.value as Boolean, onCheckedChange = null) },
                )
                MenuItem(R.string.settings_developer_copy_diagnostics) {
                    menu = false
                    ChatController.copyDiagnostics(context)
                }
            }
        }
    }
}

@Composable
private fun MenuItem(label: Int, onClick: () -> Unit) =
    DropdownMenuItem(text = { Text(stringResource(label)) }, onClick = onClick)

/**
 * A label of the first commit's menus (ChatMenuItemAction: 7 delete conversation, 8 new
 * conversation, 24 copy, 26 edit) as a button's content.
 */
@Suppress("UNCHECKED_CAST")
internal fun menuLabel(kind: Int) = ChatMenuItemAction(kind.toByte()) as (@Composable () -> Unit)

/**
 * A label or icon of the first commit's chat screen (ComposableSingletons: 16 the question's title,
 * 17 the edit dialog's title, 22 back, 24 starred messages, 25 the menu, 27 attach a file, 28 export).
 */
@Composable
private fun chatLambda(kind: Int) {
    ComposableSingletons(kind.toByte()).apply2(ComposerAdapter.wrap(currentComposer), 0)
}

/**
 * A label of the first commit's buttons (ScreenComposable: 4 retry, 5 back, 6 "or pick", 8 send the
 * answer, 9 skip, 10 save the edit, 11 dismiss, 12 retry, 18 allow, 19 reject, 23 add a server,
 * 25 save, 27 cancel) as a button's content.
 */
@Composable
fun buttonLabel(kind: Int) {
    ScreenComposable(kind.toByte()).invoke(null, ComposerAdapter.wrap(currentComposer), 0)
}

private fun modeTitle(mode: AppMode): Int = when (mode) {
    AppMode.CHAT -> R.string.chat_mode_chat_title
    AppMode.CHAT_PLUS -> R.string.chat_mode_chat_plus_title
    AppMode.ACT -> R.string.chat_mode_act_title
    AppMode.MAX -> R.string.chat_mode_max_title
}

/** The edit dialog of [message] (ChatExportTask case 3's edit): saving an edited user message resends it. */
@Composable
private fun EditDialog(message: ChatMessage, controller: ChatController, onClose: () -> Unit) {
    var text by remember(message.id) { mutableStateOf(message.content) }
    AlertDialog(
        onDismissRequest = onClose,
        title = { chatLambda(17) },
        text = { OutlinedTextField(value = text, onValueChange = { text = it }, modifier = Modifier.testTag("chat_edit_text")) },
        confirmButton = {
            TextButton(
                onClick = {
                    onClose()
                    controller.viewModelScope.launch { controller.editMessage(message.id, text) }
                },
                enabled = text.isNotBlank(),
            ) { buttonLabel(10) }
        },
        dismissButton = { TextButton(onClick = onClose) { buttonLabel(11) } },
    )
}

/** A picked attachment waiting to be sent, as ItemContentLambda kind 0 draws it: AttachmentChip. */
fun AttachmentItem(attachment: Attachment, onClick: Function0Adapter, composer: Any?, changed: Int) = emit(composer) { AttachmentChip(attachment) { onClick.invoke() } }

/** A picked attachment waiting to be sent; a click removes it. */
@Composable
private fun AttachmentChip(attachment: Attachment, onClick: () -> Unit) {
    val name = attachment.fileName ?: attachment.kind.name
    InputChip(
        selected = false,
        onClick = onClick,
        label = { Text(name) },
        modifier = Modifier.padding(end = 4.dp).testTag("chat_attachment/$name"),
        trailingIcon = { Icon(Icons.Filled.Close, stringResource(R.string.chat_attach_remove)) },
    )
}

/** The chat's list items as ItemContentLambda draws them. */
object ChatListItems {
    /**
     * One stored message: the user's text, the assistant's reply with its tool calls, or a tool
     * result; a click selects it (onClick), the selected one is drawn on the selection colour.
     */
    @JvmStatic
    fun MessageItem(message: ChatMessage, selected: Boolean, onClick: Function0Adapter, composer: Any?, changed: Int) = emit(composer) {
        val background = if (selected) MaterialTheme.colorScheme.secondaryContainer else Color.Transparent
        Column(Modifier.fillMaxWidth().background(background).clickable { onClick.invoke() }.padding(top = 6.dp)) {
            when (message.role) {
                ChatRole.USER -> {
                    Text(message.content, style = MaterialTheme.typography.bodyLarge, color = MaterialTheme.colorScheme.primary)
                    for (attachment in message.attachments) {
                        Text("\uD83D\uDCCE " + (attachment.fileName ?: attachment.kind.name), style = MaterialTheme.typography.labelSmall)
                    }
                }
                ChatRole.TOOL -> Text(
                    (message.toolName ?: "") + ": " + message.content,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                else -> {
                    if (message.content.isNotEmpty()) Text(message.content, style = MaterialTheme.typography.bodyLarge)
                    for (call in message.toolCalls) {
                        Text(call.name + " · " + (call.status?.name?.lowercase() ?: ""), style = MaterialTheme.typography.labelSmall)
                    }
                }
            }
        }
    }

    /** A run in a list: its mode and state and what it used; a click (onClick) opens it. */
    @JvmStatic
    fun RunSummaryItem(summary: RunSummary, onClick: Function0Adapter, modifier: ModifierAdapter, composer: Any?, changed: Int) = emit(composer) {
        Card(ModifierRef.unwrap(modifier).fillMaxWidth().padding(vertical = 4.dp).clickable { onClick.invoke() }) {
            Column(Modifier.padding(12.dp)) {
                Text(summary.mode.name + " · " + summary.state.name)
                Text(stringResource(R.string.run_report_detail, summary.roundsUsed, summary.toolCallsUsed, (summary.updatedAt - summary.startedAt) / 1000), style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

/**
 * Under a user or assistant message its actions: copy, star, edit (a user message) and retry (the
 * latest user message); edit and retry wait while a reply is generated.
 */
@Composable
private fun MessageActions(message: ChatMessage, controller: ChatController, generating: Boolean, latest: Boolean, onEdit: () -> Unit) {
    val context = LocalContext.current
    if (message.role == ChatRole.USER || message.role == ChatRole.ASSISTANT) {
        Row(Modifier.padding(bottom = 6.dp), verticalAlignment = Alignment.CenterVertically) {
            TextButton(
                onClick = {
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText(null, message.content))
                },
                modifier = Modifier.testTag("chat_copy_" + message.id),
                content = { menuLabel(24)() },
            )
            IconToggleButton(
                checked = message.starred,
                onCheckedChange = { starred -> controller.viewModelScope.launch { controller.setStarred(message.id, starred) } },
                modifier = Modifier.testTag("chat_star_" + message.id),
            ) {
                Icon(
                    Icons.Filled.Star,
                    contentDescription = stringResource(R.string.chat_menu_starred),
                    tint = if (message.starred) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outlineVariant,
                )
            }
            if (message.role == ChatRole.USER) {
                TextButton(
                    onClick = onEdit,
                    modifier = Modifier.testTag("chat_edit_" + message.id),
                    enabled = !generating,
                    content = { menuLabel(26)() },
                )
            }
            if (latest && !generating) {
                TextButton(
                    onClick = { controller.viewModelScope.launch { controller.resendLast() } },
                    modifier = Modifier.testTag("chat_retry"),
                ) { buttonLabel(12) }
            }
        }
    }
}

/** The tool call waiting for the user's yes or no. */
@Composable
private fun ConfirmCard(call: ToolCall, onAnswer: (Boolean) -> Unit) {
    Card(Modifier.fillMaxWidth().padding(horizontal = 12.dp).testTag("chat_confirm")) {
        Column(Modifier.padding(12.dp)) {
            Text(stringResource(R.string.chat_confirm_title), style = MaterialTheme.typography.titleMedium)
            Text(call.name + " " + call.argumentsJson, style = MaterialTheme.typography.bodySmall)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedButton(onClick = { onAnswer(false) }) { buttonLabel(19) }
                Button(onClick = { onAnswer(true) }) { buttonLabel(18) }
            }
        }
    }
}

/** ask_user's question: its quick choices, each a button, and a field for a typed answer. */
@Composable
private fun QuestionCard(question: UserQuestion, questions: PendingRequests) {
    var answer by remember(question.id) { mutableStateOf("") }
    Card(Modifier.fillMaxWidth().padding(horizontal = 12.dp).testTag("chat_question")) {
        Column(Modifier.padding(12.dp)) {
            chatLambda(16)
            Text(question.question, style = MaterialTheme.typography.bodyLarge)
            if (question.options.isNotEmpty()) {
                Spacer(Modifier.height(8.dp))
                for (option in question.options) {
                    OutlinedButton(
                        onClick = { questions.answer(question.id, option) },
                        modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp),
                    ) { Text(option) }
                }
            }
            Spacer(Modifier.height(8.dp))
            OutlinedTextField(
                value = answer,
                onValueChange = { answer = it },
                modifier = Modifier.fillMaxWidth().testTag("chat_question_answer"),
            )
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                TextButton(onClick = { questions.answer(question.id, null) }) { buttonLabel(9) }
                Button(onClick = { questions.answer(question.id, answer) }, enabled = answer.isNotBlank()) { buttonLabel(8) }
            }
        }
    }
}

/** The conversation's plan (ChatUiState.plan, read from the plans table): its steps with their state. */
@Composable
private fun PlanCard(plan: Plan) {
    Card(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp).testTag("chat_plan")) {
        Column(Modifier.padding(12.dp)) {
            Text(stringResource(R.string.chat_plan_title), style = MaterialTheme.typography.titleSmall)
            for (step in plan.steps) {
                val mark = when (step.status) {
                    PlanStepStatus.DONE -> "\u2713"
                    PlanStepStatus.FAILED -> "\u2717"
                    PlanStepStatus.DOING -> "\u25B6"
                    else -> "\u2022"
                }
                Text(mark + " " + step.title, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}

/** A count that steps every 50 ms while shown: the clock of the drawings below. */
@Composable
private fun ticks(): State<Int> {
    val tick = remember { mutableIntStateOf(0) }
    LaunchedEffect(Unit) {
        while (true) {
            delay(50)
            tick.intValue++
        }
    }
    return tick
}

/** A ring of pulsing dots while the reply has not begun (SpinnerDotMapper). */
@Composable
private fun WaitingDots() {
    val tick by ticks()
    Canvas(Modifier.padding(vertical = 6.dp).size(36.dp).testTag("chat_waiting")) {
        SpinnerDotMapper(tick * 11.25f % 360f, tick * 0.35f, 8).apply(PaintScope(this))
    }
}

/** The mic's five level bars while it listens (ShimmerDrawModifier kind 1), rising and falling. */
@Composable
private fun ListeningBars() {
    val tick = ticks()
    val level = object : State<Any?> {
        override val value: Any? get() = abs(tick.value % 20 - 10) / 10f
    }
    val color = MaterialTheme.colorScheme.primary.value.toLong()
    Canvas(Modifier.size(36.dp, 24.dp).testTag("chat_listening")) { ShimmerDrawModifier(color, level, 1).i(xo0(this)) }
}

/** An activity-result launcher as ContentPickerAction's Launcher takes it (it hands on any input). */
@Suppress("UNCHECKED_CAST")
internal fun ActivityResultLauncher<*>.any(): ActivityResultLauncher<Any?> = this as ActivityResultLauncher<Any?>

/** The screen's repository and settings sinks, which onMicClick takes and does not read. */
private object NoSink : InputHolder

/** The auto-scroll's hold (nothing holds the list) and its standing trigger (it always follows). */
private object NotHeld : State<Boolean> {
    override val value = false
}

private object Following : State<Boolean> {
    override val value = true
}

/**
 * The mic (MicClickJob) and the hands-free follow-up (ChatAutoRefreshJob, [auto]): the
 * transcribe_audio tool listens once. With [auto] what it hears is sent
 * (ChatController.submitFollowUp); from the mic button it is added to the typed text in
 * [draftState], and why it heard nothing shows as the screen's message.
 * The model, refresh and session values are the screen's and are not read here.
 */
@Suppress("UNUSED_PARAMETER")
fun onMicClick(
    viewModel: ChatController, context: Context, repository: EventSink, sessionState: ClickListener,
    modelState: LogSource, refreshState: LogSource, draftState: LogSource, attachmentsState: LogSource,
    chatId: String, settings: EventSink, modelId: String, sessionValue: LogSource, auto: Boolean,
) {
    if (auto) {
        viewModel.submitFollowUp(chatId)
        return
    }
    viewModel.viewModelScope.launch {
        val heard = viewModel.transcribe() ?: return@launch
        draftState.value = ((draftState.value as String) + " " + heard).trim()
    }
}
