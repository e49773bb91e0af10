package unnamed

import com.garveno.baic2.addStandInAgent
import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.ActivityOptionsCompat
import androidx.test.core.app.ApplicationProvider
import com.garveno.baic2.core.data.db.Baic2Database
import com.garveno.baic2.core.data.db.Baic2DatabaseBuilder
import com.garveno.baic2.core.model.AppMode
import com.garveno.baic2.core.model.ChatMessage
import com.garveno.baic2.core.model.ChatRole
import com.garveno.baic2.core.model.Conversation
import com.garveno.baic2.core.model.ToolCall
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.LlmServer

/**
 * Conversations (new, open, search, delete), the mode of a conversation, the message actions (edit,
 * resend, star) and the export, through ChatController with the database and the stand-in LLM
 * server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConversationActionsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = LlmServer().start()
    private val json = Json { ignoreUnknownKeys = true; explicitNulls = false }
    private val mapper = EntityMapper(JsonCodec(json))
    private lateinit var db: Baic2Database
    private lateinit var chat: ChatRepository
    private lateinit var controller: ChatController
    private val labels = ExportLabels("You", "Assistant", "Tool call", "Thinking", "Empty conversation")

    @Before
    fun setUp() {
        app.deleteDatabase(Baic2DatabaseBuilder.NAME)
        db = Baic2DatabaseBuilder.build(app)
        chat = ChatRepository(db, mapper)
        db.addStandInAgent(server, "Be brief.")
        controller = ChatController(app, chat, RunRepository(db, mapper), ToolRegistryImpl(linkedSetOf(GetTimeTool())), OkHttpClient(), json)
    }

    @After
    fun tearDown() {
        server.close()
        db.close()
    }

    private fun send(text: String) = runBlocking { controller.sendMessage(text) }

    private fun messages(id: Long = controller.conversationId): List<ChatMessage> = runBlocking { chat.getMessages(id) }

    private fun contents(): List<String> = messages().map { "${it.role} ${it.content}" }

    // ---------- Conversations ----------

    @Test
    fun aNewConversationIsCreatedSearchedAndDeletedWithItsMessages() = runBlocking {
        send("plan the garden party")
        val party = controller.conversationId
        controller.newConversation()
        assertEquals(0L, controller.conversationId)
        send("fix the bike")
        val bike = controller.conversationId
        assertNotEquals(party, bike)

        // Titles are searched; a number is taken as an id.
        assertEquals(listOf(party), controller.searchConversations("garden").map { it.id })
        assertEquals(listOf(bike), controller.searchConversations(" $bike ").map { it.id })
        assertEquals("plan the garden party", controller.openConversation(party)?.title)
        assertEquals(listOf("USER plan the garden party", "ASSISTANT plan the garden party"), contents())

        controller.deleteConversation(party)
        assertNull(chat.getConversation(party))
        assertEquals(emptyList<ChatMessage>(), messages(party))
        assertEquals(emptyList<Conversation>(), controller.searchConversations("garden"))
        // The open conversation went, so the next message starts a new one; the other one stays.
        assertEquals(0L, controller.conversationId)
        assertEquals(2, messages(bike).size)
    }

    @Test
    fun searchRulesAndOpeningAMissingConversation() = runBlocking {
        send("100% sure")
        send("other")
        // A blank query finds nothing; LIKE wildcards in the query match only themselves.
        assertEquals(emptyList<Conversation>(), controller.searchConversations("  "))
        assertEquals(1, controller.searchConversations("100%").size)
        assertEquals(emptyList<Conversation>(), controller.searchConversations("1_0"))
        // An unknown id opens nothing and leaves the open conversation as it is.
        val open = controller.conversationId
        assertNull(controller.openConversation(open + 99))
        assertEquals(open, controller.conversationId)
    }

    // ---------- Mode ----------

    @Test
    fun changingAConversationsModeIsStoredAndTheNextRunUsesIt() = runBlocking {
        controller.mode = AppMode.CHAT_PLUS
        send("What does get_time say?")
        assertTrue(messages()[1].toolCalls.single().name == "get_time")
        assertTrue(server.requests.last().contains("\"get_time\""))

        controller.changeMode(AppMode.CHAT)
        assertEquals(AppMode.CHAT, chat.getConversation(controller.conversationId)?.mode)
        val before = server.requests.size
        send("What does get_time say now?")
        // CHAT offers no tools: the request names none and the reply is an echo.
        assertFalse(server.requests.drop(before).any { it.contains("\"tools\"") })
        assertEquals("What does get_time say now?", messages().last().content)
        assertTrue(messages().last().toolCalls.isEmpty())
    }

    @Test
    fun theModeIsKeptAcrossOpeningAndChosenForANewConversation() = runBlocking {
        // Chosen before any message: the new conversation starts in it.
        controller.changeMode(AppMode.ACT)
        send("hello")
        val act = controller.conversationId
        assertEquals(AppMode.ACT, chat.getConversation(act)?.mode)
        controller.newConversation()
        controller.changeMode(AppMode.MAX)
        send("there")
        // Opening a conversation brings its own mode back; its agent is kept by a mode change.
        controller.openConversation(act)
        assertEquals(AppMode.ACT, controller.mode)
        val agent = chat.getConversation(act)?.agentId
        controller.changeMode(AppMode.CHAT_PLUS)
        assertEquals(AppMode.CHAT_PLUS to agent, chat.getConversation(act)?.let { it.mode to it.agentId })
    }

    // ---------- Message actions ----------

    @Test
    fun editingAUserMessageAndResendingReplacesTheLaterReply() = runBlocking {
        send("first question")
        send("second question")
        val second = messages()[2]
        assertTrue(controller.editMessage(second.id, "  second, edited  "))
        assertEquals(
            listOf("USER first question", "ASSISTANT first question", "USER second, edited", "ASSISTANT second, edited"),
            contents(),
        )
        // The edited message keeps its place.
        assertEquals(second.id, messages()[2].id)

        val reply = messages().last().id
        controller.resendLast()
        assertEquals(
            listOf("USER first question", "ASSISTANT first question", "USER second, edited", "ASSISTANT second, edited"),
            contents(),
        )
        assertNotEquals(reply, messages().last().id)
        assertFalse(controller.busy.get())
    }

    /** Runs the main looper (the view model's scope) until [done] holds. */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(10)
        }
    }

    @Test
    fun editAndSendDialogsRunThroughTheChatExportTask() {
        send("question")
        val answer = messages()[1]
        val open = controller.conversationId.toString()
        val dialog = StateRef(mutableStateOf<Any?>(true))
        // The edit dialog's save (case 3) closes the dialog; an edit for another conversation is dropped.
        ChatExportTask(controller, (controller.conversationId + 1).toString(), answer.id.toString(), "elsewhere" as Any, dialog, 3.toByte()).invoke()
        ChatExportTask(controller, open, answer.id.toString(), "corrected" as Any, dialog, 3.toByte()).invoke()
        assertEquals(false, dialog.value)
        idleUntil { messages()[1].content == "corrected" }
        assertEquals(listOf("USER question", "ASSISTANT corrected"), contents())
        // While a conversation is loading, no edit is started.
        controller.isLoading.value = true
        ChatExportTask(controller, open, answer.id.toString(), "late" as Any, dialog, 3.toByte()).invoke()
        shadowOf(Looper.getMainLooper()).idle()
        controller.isLoading.value = false
        assertEquals("corrected", messages()[1].content)
        // The text dialog's send (case 4): the trimmed text goes to the agent; a blank one is not sent.
        dialog.value = true
        ChatExportTask(controller, open, "agent", StateRef(mutableStateOf<Any?>("   ")), dialog, 4.toByte()).invoke()
        assertEquals(false, dialog.value)
        ChatExportTask(controller, open, "agent", StateRef(mutableStateOf<Any?>("  follow up  ")), dialog, 4.toByte()).invoke()
        idleUntil { messages().size == 4 && !controller.busy.get() }
        assertEquals(listOf("USER question", "ASSISTANT corrected", "USER follow up", "ASSISTANT follow up"), contents())
    }

    @Test
    fun screenDialogAsksForCaptureOrSendsNothingWhileNoneRuns() {
        val launched = ArrayList<Intent>()
        val real = object : ActivityResultLauncher<Intent>() {
            override val contract: ActivityResultContract<Intent, *> = ActivityResultContracts.StartActivityForResult()
            override fun launch(input: Intent, options: ActivityOptionsCompat?) {
                launched.add(input)
            }
            override fun unregister() = Unit
        }
        val dialog = StateRef(mutableStateOf<Any?>(true))
        // Capture not yet allowed (case 2): the MediaProjection permission is asked for.
        ChatExportTask(controller, "what is on screen?", null, dialog, StateRef(mutableStateOf<Any?>(false)), ResultLauncher(real)).invoke()
        assertEquals(false, dialog.value)
        assertEquals(1, launched.size)
        // Allowed, but no capture runs: nothing is sent and the controller is free again.
        ChatExportTask(controller, "what is on screen?", null, dialog, StateRef(mutableStateOf<Any?>(true)), ResultLauncher(real)).invoke()
        idleUntil { !controller.busy.get() }
        assertEquals(1, launched.size)
        assertEquals(0, server.requests.size)
    }

    @Test
    fun editRulesAndResendWithoutAUserMessage() = runBlocking {
        // No user message: resend does nothing.
        controller.resendLast()
        assertEquals(0, server.requests.size)
        send("question")
        val (user, answer) = messages()
        // A blank text or an unknown message is not an edit.
        assertFalse(controller.editMessage(user.id, "   "))
        assertFalse(controller.editMessage(answer.id + 50, "x"))
        // An assistant message is edited in place without a new run.
        val requests = server.requests.size
        assertTrue(controller.editMessage(answer.id, "corrected"))
        assertEquals(listOf("USER question", "ASSISTANT corrected"), contents())
        assertEquals(requests, server.requests.size)
        // While a message is on its way, no edit is made.
        controller.busy.set(true)
        assertFalse(controller.editMessage(user.id, "again"))
        controller.busy.set(false)
        assertEquals("question", messages()[0].content)
    }

    @Test
    fun aStarredMessageIsListedAmongTheStarred() = runBlocking {
        send("keep this")
        val answer = messages()[1]
        controller.setStarred(answer.id, true)
        val starred = controller.starredMessages()
        assertEquals(listOf(answer.id), starred.map { it.id })
        assertTrue(starred.single().starred)
        controller.setStarred(answer.id, false)
        assertEquals(emptyList<ChatMessage>(), controller.starredMessages())
        // A deleted conversation's starred messages go with it.
        controller.setStarred(answer.id, true)
        controller.deleteConversation(answer.conversationId)
        assertEquals(emptyList<ChatMessage>(), controller.starredMessages())
    }

    // ---------- Export ----------

    @Test
    fun exportingSharesTheMarkdownOfTheConversation() {
        send("hello export")
        awaitState { it.messages.size == 2 && it.title.isNotEmpty() }
        val chooser = controller.exportConversation(labels, "Share chat")
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, started.action)
        val send = started.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND to "text/markdown", send.action to send.type)
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        assertEquals(chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT), text)
        val lines = text.split("\n")
        assertEquals("# hello export", lines[0])
        assertTrue(lines[2], lines[2].matches(Regex("> \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d")))
        assertEquals("## You\n\nhello export\n\n## Assistant\n\nhello export\n", lines.drop(4).joinToString("\n"))
    }

    /** Lets the main looper run until the screen's state passes [test] (5 s at most). */
    private fun awaitState(test: (ChatUiState) -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!test(controller.uiState.value) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Runs ChatExportTask case 1 over [messages] titled [title]; returns the shared text. */
    private fun exported(title: String, messages: List<ChatMessage>): String {
        val id = runBlocking {
            val id = chat.createConversation(null, AppMode.CHAT, title)
            messages.forEach { chat.insert(it.copy(conversationId = id)) }
            controller.conversationId = id
            id
        }
        awaitState { it.conversationId == id && it.messages.size == messages.size && it.title == title }
        var started: Intent? = null
        val recorder = object : ContextWrapper(app) {
            override fun startActivity(intent: Intent) {
                started = intent
            }
        }
        val dialog = StateRef(mutableStateOf<Any?>(true))
        ChatExportTask(controller, labels, recorder, "s", dialog, 1.toByte()).invoke()
        // The export dialog is closed.
        assertEquals(false, dialog.value)
        return started!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
    }

    @Test
    fun markdownRulesThinkingToolsRolesEmptyAndTruncation() {
        val messages = listOf(
            ChatMessage(conversationId = 1, role = ChatRole.SYSTEM, content = "hidden"),
            ChatMessage(conversationId = 1, role = ChatRole.USER, content = "q"),
            ChatMessage(
                conversationId = 1, role = ChatRole.ASSISTANT, content = " ", thinking = "pondering",
                toolCalls = listOf(ToolCall("c1", "get_time", "{}", result = "noon")),
            ),
            ChatMessage(conversationId = 1, role = ChatRole.TOOL, content = "noon"),
        )
        val text = exported("  ", messages)
        // A blank title falls back to the label; system and tool messages and a blank reply are left out.
        assertTrue(text, text.startsWith("# Empty conversation\n\n> "))
        assertFalse(text.contains("hidden"))
        assertTrue(text, text.endsWith("## You\n\nq\n\n<details><summary>Thinking</summary>\n\npondering\n\n</details>\n\n### Tool call: `get_time{}noon\n"))
        // No messages: the label alone.
        assertEquals("Empty conversation", exported("t", emptyList()))
        // The shared text is cut at 400,000 characters.
        val long = exported("t", listOf(ChatMessage(conversationId = 1, role = ChatRole.USER, content = "x".repeat(ChatController.MAX_EXPORT_CHARS))))
        assertTrue(long.startsWith("# t\n\n> "))
        assertTrue(long.endsWith("x\n\n\u2026 (export truncated)"))
        assertEquals(ChatController.MAX_EXPORT_CHARS + "\n\n\u2026 (export truncated)".length, long.length)
    }

    @Test
    fun copyDiagnosticsPutsTheReportOnTheClipboard() {
        val report = ChatController.copyDiagnostics(app)
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(report, clip.getItemAt(0).text.toString())
        assertTrue(report, report.startsWith("BetterAIChat2 diagnostics\nversion: 0.3.0 (24) release\npackage: com.example.baic2\nandroid: "))
        assertTrue(report, report.contains("\ndevice: ") && report.contains("\nabi: ") && report.endsWith("\n"))
    }
}
