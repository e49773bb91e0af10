package com.garveno.baic2

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.garveno.baic2.core.data.db.Baic2DatabaseBuilder
import com.garveno.baic2.core.model.AppMode
import com.garveno.baic2.core.model.ChatMessage
import com.garveno.baic2.core.model.ChatRole
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.LlmServer
import unnamed.AgentRecord
import unnamed.ChatServices
import unnamed.insert
import java.time.Duration

/**
 * The chat screen's controls, in MainActivity with the stand-in LLM server as the agent: a
 * message's star, copy, edit (the edit dialog resends) and retry buttons, the mode switch, and the
 * menu's export.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainActivityTest.TestApp::class)
class ChatScreenActionsTest {
    private val app = ApplicationProvider.getApplicationContext<MainActivityTest.TestApp>()
    private val server = LlmServer().start()
    private lateinit var services: ChatServices
    private var agentId = 0L

    @Before
    fun setUp() {
        app.deleteDatabase(Baic2DatabaseBuilder.NAME)
        services = ChatServices.of(app)
        agentId = runBlocking {
            services.db.getAgentDao().insert(
                AgentRecord(
                    name = "Stand-in", provider = "OPENAI_COMPATIBLE", baseUrl = server.baseUrl + "/v1", model = "stand-in",
                    temperature = 0.7, reasoning = false, systemPrompt = "", encryptedApiKey = "test-key",
                    isDefault = true, createdAt = System.currentTimeMillis(),
                )
            )
        }
    }

    @After
    fun tearDown() {
        idle(1000)
        server.close()
        services.db.close()
    }

    private fun idle(ms: Long = 20) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun findRoot(v: View): ViewRootForTest? {
        if (v is ViewRootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findRoot(v.getChildAt(i))?.let { return it }
        return null
    }

    /** The semantics nodes of every window: the activity's, the menu's popup and the dialog's. */
    private fun nodes(): List<SemanticsNode> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<*>
        val out = ArrayList<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        views.filterIsInstance<View>().mapNotNull(::findRoot).forEach { walk(it.semanticsOwner.rootSemanticsNode) }
        return out
    }

    private fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun tagged(tag: String) = nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    /** Taps the node tagged [tag] or showing [text] (or its nearest clickable parent). */
    private fun tap(tag: String? = null, text: String? = null) {
        var node = (if (tag != null) tagged(tag) else nodes().firstOrNull { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        }) ?: error("no ${tag ?: text} in ${texts()}")
        while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent!!
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(10)
        }
        assertTrue("gave up waiting; the screen shows ${texts()}", done())
    }

    /** A stored conversation in [mode] with one question and its answer, opened in MainActivity. */
    private fun open(mode: AppMode): Pair<Long, MainActivity> {
        val id = runBlocking {
            val id = services.chat.createConversation(agentId, mode, "Test")
            services.chat.insert(ChatMessage(conversationId = id, role = ChatRole.USER, content = "first question"))
            services.chat.insert(ChatMessage(conversationId = id, role = ChatRole.ASSISTANT, content = "first answer"))
            id
        }
        val intent = Intent(app, MainActivity::class.java).putExtra("open_conversation_id", id)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle(500)
        return id to activity
    }

    private fun stored(id: Long): List<ChatMessage> = runBlocking { services.chat.getMessages(id) }

    @Test
    fun aMessageIsStarredCopiedAndAnEditedOrRetriedQuestionIsAnsweredAgain() {
        val (id, _) = open(AppMode.CHAT)
        val (question, answer) = stored(id)
        tap("chat_star_${answer.id}")
        waitFor { stored(id)[1].starred }
        tap("chat_copy_${answer.id}")
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("first answer", clipboard.primaryClip!!.getItemAt(0).text.toString())

        tap("chat_edit_${question.id}")
        val field = tagged("chat_edit_text") ?: error("no edit dialog in ${texts()}")
        val editable = if (field.config.getOrNull(SemanticsActions.SetText) != null) field else field.children.first()
        editable.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("second thoughts"))
        idle()
        tap(text = "Save")
        // The stand-in echoes the edited question, which replaces the old answer.
        waitFor { stored(id).map { it.content } == listOf("second thoughts", "second thoughts") }
        assertEquals(question.id, stored(id)[0].id)
        // Retry replaces the latest reply with a new one.
        val reply = stored(id)[1].id
        waitFor { tagged("chat_retry") != null }
        tap("chat_retry")
        waitFor { stored(id).size == 2 && stored(id)[1].id != reply }
        assertEquals("second thoughts", stored(id)[1].content)
    }

    @Test
    fun theModeSwitchShowsTheConversationsModeAndStoresTheChosenOne() {
        val (id, _) = open(AppMode.MAX)
        waitFor { tagged("chat_mode_MAX")?.config?.getOrNull(SemanticsProperties.Selected) == true }
        tap("chat_mode_ACT")
        waitFor { runBlocking { services.chat.getConversation(id) }?.mode == AppMode.ACT }
        assertEquals(true, tagged("chat_mode_ACT")?.config?.getOrNull(SemanticsProperties.Selected))
    }

    @Test
    fun exportFromTheMenuStartsTheShareChooser() {
        val (_, activity) = open(AppMode.CHAT)
        tap("chat_menu")
        tap(text = "Export")
        var started: Intent? = null
        waitFor { started = started ?: shadowOf(activity).nextStartedActivity; started != null }
        assertEquals(Intent.ACTION_CHOOSER, started!!.action)
        val send = started!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("## You\n\nfirst question\n\n## Assistant\n\nfirst answer\n"))
    }
}
