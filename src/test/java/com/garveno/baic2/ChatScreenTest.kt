/*
 * Tests the chat screen under Robolectric without the Compose test rule. Each test builds
 * MainActivity with an open_conversation_id extra and drives it by hand through the semantics
 * tree, using the looper and layout helpers below. setUp marks the app as foreground and adds an
 * agent on a local LLM server created with pauseMs 150. tearDown idles, stops the capture state,
 * resets the shadow frame's static fields, and closes the server and the database. The lookup and
 * tap helpers search the nodes of every window, dialogs included, and waitFor polls for up to ten
 * seconds while the server answers on its own threads. The assertions read stored messages through
 * ChatServices and outgoing bodies from the server's request log.
 */
package com.garveno.baic2

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.speech.RecognitionService
import android.speech.SpeechRecognizer
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.sqlite.driver.AndroidSQLiteDriver
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.garveno.baic2.core.model.AppMode
import com.garveno.baic2.core.model.AppVisibility
import com.garveno.baic2.core.model.ChatMessage
import com.garveno.baic2.core.model.ChatRole
import com.garveno.baic2.core.model.ToolCallStatus
import com.garveno.baic2.core.model.ToolResult
import com.garveno.baic2.device.impl.projection.MediaProjectionService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSpeechRecognizer
import standin.LlmServer
import unnamed.AgentRecord
import unnamed.ChatController
import unnamed.ChatServices
import unnamed.ScreenCapture
import unnamed.ScreenCaptureState
import unnamed.ShadowScreenFrame
import unnamed.ToolContext
import unnamed.ToolRun
import unnamed.captureConsent
import unnamed.insert
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration

/**
 * The chat screen of a conversation, opened in MainActivity under the app's own application,
 * with the stand-in LLM server as the conversation's agent: a message typed and sent streams its
 * reply onto the screen and both are stored; a tool call waiting for confirmation shows and a deny
 * is reported to the model; ask_user's question shows and the picked option or the typed answer
 * goes back to the tool; a message's star, copy, edit and retry buttons, the mode switch, the
 * menu's export and its "Analyse screen".
 */
@RunWith(RobolectricTestRunner::class)
class ChatScreenTest {
    /**
     * The app's own Baic2Application, from which ChatServices.of takes the database, the chat
     * service and the tools.
     */
    private val app = ApplicationProvider.getApplicationContext<Baic2Application>()
    private val server = LlmServer(pauseMs = 150).start()
    private lateinit var services: ChatServices
    private var agentId = 0L

    @Before
    fun setUp() {
        services = ChatServices.of(app)
        // AppVisibility is a single INSTANCE shared across the process, so each test sets it again
        // before opening the screen.
        AppVisibility.INSTANCE.setForeground(true)
        // Each test gets a fresh agent with the system prompt "Be brief."; conversation() creates
        // conversations on this agent.
        agentId = services.db.addStandInAgent(server, "Be brief.")
    }

    @After
    fun tearDown() {
        // Idling for a second first lets pending UI work finish. Only then are the capture state
        // and the shadow frame's static fields reset, which would otherwise carry into the next
        // test.
        idle(1000)
        ScreenCaptureState.stop()
        ShadowScreenFrame.screen = null
        ShadowScreenFrame.reads = 0
        server.close()
        services.db.close()
    }

    /** Runs the main looper for [ms] and lays out each window, as the Compose test rule does (Robolectric draws no frames). */
    private fun idle(ms: Long = 20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        // Each window's Compose root is measured and laid out here, so that new content reaches
        // the semantics tree. The last idle runs what layout posted, without moving the clock.
        windows().mapNotNull(::findRoot).forEach { it.measureAndLayoutForTest() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun windows(): List<View> {
        // WindowManagerGlobal's private mViews list holds the root view of every window the
        // process has added, dialogs included. Reflection reads it because nothing public exposes
        // it.
        val global = Class.forName("android.view.WindowManagerGlobal")
        return (global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<*>).filterIsInstance<View>()
    }

    /**
     * Returns the first ViewRootForTest found depth-first. A window without Compose content gives
     * null, and mapNotNull drops it.
     */
    private fun findRoot(v: View): ViewRootForTest? {
        if (v is ViewRootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findRoot(v.getChildAt(i))?.let { return it }
        return null
    }

    /** The semantics nodes of the activity's window and of a dialog over it. */
    private fun nodes(activity: MainActivity): List<SemanticsNode> {
        // The activity's decor view is walked before any other window, so firstOrNull lookups in
        // tagged and tap find the activity's nodes before a dialog's. Nodes are listed parent
        // before children.
        val out = ArrayList<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        (listOf(activity.window.decorView) + windows().filter { it !== activity.window.decorView })
            .mapNotNull(::findRoot).forEach { walk(it.semanticsOwner.rootSemanticsNode) }
        return out
    }

    private fun texts(activity: MainActivity) =
        nodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun tagged(activity: MainActivity, tag: String) =
        nodes(activity).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag } ?: error("no node tagged $tag")

    private fun has(activity: MainActivity, tag: String) = nodes(activity).any { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    /** Types [text] into the field tagged [tag] (the field or the first editable node under it). */
    private fun type(activity: MainActivity, tag: String, text: String) {
        // The tag may sit on a wrapper around the field, so the search goes depth-first for the
        // first node that offers SetText.
        fun editable(n: SemanticsNode): SemanticsNode? =
            if (n.config.getOrNull(SemanticsActions.SetText) != null) n else n.children.firstNotNullOfOrNull(::editable)
        val field = editable(tagged(activity, tag)) ?: error("$tag is not editable")
        // SetText replaces the field's whole content rather than appending. The idle that follows
        // composes the new text before the next lookup.
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }

    /** Taps the clickable node that shows [text] (the text itself or its nearest clickable parent). */
    private fun tap(activity: MainActivity, text: String) = click(
        nodes(activity).firstOrNull { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        } ?: error("no \"$text\" in ${texts(activity)}")
    )

    /** Taps the node tagged [tag] once it shows (the messages load off the main thread). */
    private fun tapTag(activity: MainActivity, tag: String) {
        // tagged() would throw while the tag is not yet shown, so the test waits for it first.
        waitFor(activity) { has(activity, tag) }
        click(tagged(activity, tag))
    }

    private fun click(start: SemanticsNode) {
        var node: SemanticsNode? = start
        // Walks up to the nearest node with an OnClick action, so tapping a text inside a button
        // taps the button. If no ancestor has one, the !! throws.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Lets the run go on (the stand-in answers on its own threads) until [done] or 10 s. */
    private fun waitFor(activity: MainActivity, done: () -> Boolean) {
        // Each pass idles and lays out, then sleeps 10 ms so the server's threads can run. The
        // loop stops when done holds or after 10 000 ms, and done is checked once more for the
        // assertion, whose message lists the screen's texts.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(10)
        }
        assertTrue("gave up waiting; the screen shows ${texts(activity)}", done())
    }

    private fun conversation(mode: AppMode) = runBlocking { services.chat.createConversation(agentId, mode, "Test") }

    private fun open(conversationId: Long): MainActivity {
        // The extra makes MainActivity open this conversation. releaseUiDispatcher runs before the
        // activity is built, and the 500 ms idle lets the first composition and the message load
        // go through.
        val intent = Intent(app, MainActivity::class.java).putExtra("open_conversation_id", conversationId)
        releaseUiDispatcher()
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle(500)
        return activity
    }

    private fun stored(conversationId: Long): List<ChatMessage> = runBlocking { services.chat.getMessages(conversationId) }

    /** Types [text] and taps Send once the button is enabled (not while a reply is on its way). */
    private fun send(activity: MainActivity, text: String) {
        type(activity, "chat_input", text)
        // Waits until the Send node has no Disabled property, so a message typed while a reply
        // streams waits instead of tapping a disabled button.
        waitFor(activity) { tagged(activity, "chat_send").config.getOrNull(SemanticsProperties.Disabled) == null }
        tap(activity, "Send")
    }

    @Test
    fun aTypedMessageIsSentItsReplyStreamsOntoTheScreenAndBothAreStored() {
        val id = conversation(AppMode.CHAT)
        val activity = open(id)
        assertTrue(texts(activity).toString(), "Message" in texts(activity)) // the input's placeholder
        send(activity, "hello there friend")
        // The stand-in streams the echo in three pieces: a part of it shows before the whole does.
        val drafts = ArrayList<String>()
        waitFor(activity) {
            nodes(activity).filter { it.config.getOrNull(SemanticsProperties.TestTag) == "chat_draft" }
                .flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
                .forEach(drafts::add)
            stored(id).size == 2 && texts(activity).count { it == "hello there friend" } == 2
        }
        // At least one draft must be a non-empty strict prefix of the final text, such as "hello
        // there" before "hello there friend". That shows the reply appeared on screen while it was
        // still streaming.
        assertTrue(drafts.toString(), drafts.any { it.isNotEmpty() && it != "hello there friend" && "hello there friend".startsWith(it) })
        assertEquals(listOf(ChatRole.USER, ChatRole.ASSISTANT), stored(id).map { it.role })
        assertEquals(listOf("hello there friend", "hello there friend"), stored(id).map { it.content })
        // Without a tool call in the message, no confirmation dialog appears.
        assertFalse(texts(activity).contains("Allow this action?"))
    }

    @Test
    fun aFailedReplyShowsTheErrorAndKeepsTheUsersMessage() {
        // An agent whose key the server refuses (401 with an error body).
        val refused = runBlocking {
            // The agent's key is one the server refuses. The insert's result is the agent id the
            // conversation is made for.
            services.db.getAgentDao().insert(
                AgentRecord(
                    name = "Refused", provider = "OPENAI_COMPATIBLE", baseUrl = server.baseUrl + "/v1", model = "stand-in",
                    temperature = 0.7, reasoning = false, systemPrompt = "", encryptedApiKey = "wrong-key",
                    isDefault = false, createdAt = System.currentTimeMillis(),
                )
            )
        }
        val id = runBlocking { services.chat.createConversation(refused, AppMode.CHAT, "Refused") }
        val activity = open(id)
        send(activity, "are you there")
        waitFor(activity) { has(activity, "chat_error") }
        // The error node's Text pieces are joined. Only non-blank content is required, not a fixed
        // message.
        val error = tagged(activity, "chat_error").config[SemanticsProperties.Text].joinToString { it.text }
        assertTrue(error, error.isNotBlank())
        // The user's message stays stored, and no assistant message is added for the failed reply.
        assertEquals(listOf(ChatRole.USER), stored(id).map { it.role })
    }

    @Test
    fun aToolCallWaitsForConfirmationAndADenyIsReportedToTheModel() {
        // In ACT mode every tool call asks first.
        val id = conversation(AppMode.ACT)
        val activity = open(id)
        // The server replies to a tool name followed by JSON, here get_time {}, with a call to
        // that tool.
        send(activity, "what time is it? get_time {}")
        waitFor(activity) { "Allow this action?" in texts(activity) }
        // The dialog shows the pending call as text beginning with the tool name.
        assertTrue(texts(activity).toString(), texts(activity).any { it.startsWith("get_time") })
        tap(activity, "Deny")
        // A deny leads to four stored messages: the user's, the assistant's with the call, a TOOL
        // message holding DENIED_RESULT, and the model's next reply quoting it.
        waitFor(activity) { stored(id).size == 4 && "Allow this action?" !in texts(activity) }
        val messages = stored(id)
        assertEquals(listOf(ChatRole.USER, ChatRole.ASSISTANT, ChatRole.TOOL, ChatRole.ASSISTANT), messages.map { it.role })
        // The deny is also stored on the call itself, as the DENIED status.
        assertEquals(ToolCallStatus.DENIED, messages[1].toolCalls.single().status)
        assertEquals(ChatController.DENIED_RESULT, messages[2].content)
        // The stand-in quotes the result it was given.
        assertEquals("Tool result: " + ChatController.DENIED_RESULT, messages[3].content)
        waitFor(activity) { "Tool result: " + ChatController.DENIED_RESULT in texts(activity) }
    }

    @Test
    fun typingWhileAConfirmationWaitsDeniesTheCall() {
        val id = conversation(AppMode.ACT)
        val activity = open(id)
        send(activity, "get_time {}")
        waitFor(activity) { "Allow this action?" in texts(activity) }
        // Typing into the input while the dialog waits counts as a deny. The same four messages
        // are stored, and the call's status is DENIED.
        type(activity, "chat_input", "never mind")
        waitFor(activity) { stored(id).size == 4 }
        assertEquals(ToolCallStatus.DENIED, stored(id)[1].toolCalls.single().status)
    }

    /**
     * Asks through the screen as the run loop's tool batch does: ask_user's spec keeps it off by
     * default (its sixth argument), so the models are not offered it until the user enables it.
     */
    private fun ask(arguments: String): Deferred<Any?> {
        val tool = services.tools.findByName("ask_user")!!
        // The tool runs on an IO coroutine because it suspends until the screen answers. The test
        // thread stays free to drive the UI meanwhile.
        return CoroutineScope(Dispatchers.IO).async {
            tool.execute(Json.parseToJsonElement(arguments).jsonObject, ToolContext(app, ToolRun(1L, unattended = false)))
        }
    }

    private fun result(answer: Deferred<Any?>, activity: MainActivity): Any? {
        // Keeps idling the UI until the tool's coroutine completes, so await returns at once.
        waitFor(activity) { answer.isCompleted }
        return runBlocking { answer.await() }
    }

    @Test
    fun askUserShowsItsQuestionAndThePickedOptionGoesBackToTheTool() {
        val activity = open(conversation(AppMode.CHAT))
        // The options include a blank entry between two real ones. The checks below need only red,
        // blue and Skip to show, and blue's text to come back with the "User answered: " prefix.
        val answer = ask("""{"question":"Which colour?","options":["red"," ","blue"]}""")
        waitFor(activity) { "Which colour?" in texts(activity) }
        assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("The assistant asks", "red", "blue", "Skip")))
        tap(activity, "blue")
        assertEquals(ToolResult.Success("User answered: blue"), result(answer, activity))
        waitFor(activity) { "Which colour?" !in texts(activity) }
    }

    @Test
    fun aTypedAnswerGoesBackTrimmedAndASkipIsNoAnswer() {
        val activity = open(conversation(AppMode.CHAT))
        val typed = ask("""{"question":"Your name?"}""")
        waitFor(activity) { "Your name?" in texts(activity) }
        // The padded answer comes back without its surrounding spaces, after the "User answered: "
        // prefix.
        type(activity, "chat_question_answer", "  Ada  ")
        tap(activity, "Answer")
        assertEquals(ToolResult.Success("User answered: Ada"), result(typed, activity))

        val skipped = ask("""{"question":"Anything else?"}""")
        waitFor(activity) { "Anything else?" in texts(activity) }
        tap(activity, "Skip")
        val text = (result(skipped, activity) as ToolResult.Success).text
        // A skip still completes with Success; only the start of its text, "No answer was given",
        // is checked.
        assertTrue(text, text.startsWith("No answer was given"))
    }

    @Test
    fun aLongConversationOpensAtItsNewestMessage() {
        val id = conversation(AppMode.CHAT)
        // Forty messages alternate roles, with odd numbers from the user. Opening must show
        // message 40, while message 1 is not among the composed texts.
        runBlocking {
            for (i in 1..40) {
                services.chat.insert(ChatMessage(conversationId = id, role = if (i % 2 == 1) ChatRole.USER else ChatRole.ASSISTANT, content = "message $i"))
            }
        }
        val activity = open(id)
        waitFor(activity) { "message 40" in texts(activity) }
        assertFalse("message 1" in texts(activity))
    }

    /** A stored conversation in [mode] with one question and its answer. */
    private fun answered(mode: AppMode): Long = runBlocking {
        val id = conversation(mode)
        services.chat.insert(ChatMessage(conversationId = id, role = ChatRole.USER, content = "first question"))
        services.chat.insert(ChatMessage(conversationId = id, role = ChatRole.ASSISTANT, content = "first answer"))
        id
    }

    @Test
    fun aMessageIsStarredCopiedAndAnEditedOrRetriedQuestionIsAnsweredAgain() {
        val id = answered(AppMode.CHAT)
        val activity = open(id)
        // Destructuring gives the question and then the answer, in stored order.
        val (question, answer) = stored(id)
        tapTag(activity, "chat_star_${answer.id}")
        // The star is written to storage; index 1 is the answer.
        waitFor(activity) { stored(id)[1].starred }
        tapTag(activity, "chat_copy_${answer.id}")
        // The copy button puts the answer's text on the system clipboard as the first clip item.
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("first answer", clipboard.primaryClip!!.getItemAt(0).text.toString())

        tapTag(activity, "chat_edit_${question.id}")
        type(activity, "chat_edit_text", "second thoughts")
        // Saving keeps the question's row id and changes its text. The old answer is replaced by a
        // new reply, which the server echoes.
        tap(activity, "Save")
        // The stand-in echoes the edited question, which replaces the old answer.
        waitFor(activity) { stored(id).map { it.content } == listOf("second thoughts", "second thoughts") }
        assertEquals(question.id, stored(id)[0].id)
        // Retry replaces the latest reply with a new one.
        val reply = stored(id)[1].id
        waitFor(activity) { has(activity, "chat_retry") }
        tapTag(activity, "chat_retry")
        waitFor(activity) { stored(id).let { it.size == 2 && it[1].id != reply } }
        assertEquals("second thoughts", stored(id)[1].content)
    }

    @Test
    fun theModeSwitchShowsTheConversationsModeAndStoresTheChosenOne() {
        val id = conversation(AppMode.MAX)
        val activity = open(id)
        // A mode chip counts as selected only when its node has Selected true. A missing node or
        // property counts as not selected.
        fun selected(mode: AppMode) = nodes(activity)
            .firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "chat_mode_$mode" }
            ?.config?.getOrNull(SemanticsProperties.Selected) == true
        waitFor(activity) { selected(AppMode.MAX) }
        tapTag(activity, "chat_mode_ACT")
        // The tap stores ACT on the conversation, which is read back through getConversation.
        waitFor(activity) { runBlocking { services.chat.getConversation(id) }?.mode == AppMode.ACT }
        assertTrue(selected(AppMode.ACT))
    }

    @Test
    fun exportFromTheMenuStartsTheShareChooser() {
        val activity = open(answered(AppMode.CHAT))
        waitFor(activity) { "first answer" in texts(activity) }
        tapTag(activity, "chat_menu")
        tap(activity, "Export")
        var started: Intent? = null
        // Robolectric's nextStartedActivity returns null until an activity is started and removes
        // the intent it returns, so the first non-null one is kept.
        waitFor(activity) { started = started ?: shadowOf(activity).nextStartedActivity; started != null }
        assertEquals(Intent.ACTION_CHOOSER, started!!.action)
        // The chooser wraps the SEND intent in EXTRA_INTENT. Its text ends with "## You", the
        // question, "## Assistant" and the answer, each separated by blank lines.
        val send = started!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("## You\n\nfirst question\n\n## Assistant\n\nfirst answer\n"))
    }

    /** A file named [name] holding [bytes], as a picker hands it back. */
    private fun file(name: String, bytes: ByteArray): Uri = Uri.fromFile(File(app.cacheDir, name).apply { writeBytes(bytes) })

    /** Taps [tag] and answers the picker it starts with [uris]. */
    private fun pick(activity: MainActivity, tag: String, vararg uris: Uri) {
        tapTag(activity, tag)
        // The tap starts an activity for result. The reply carries the Uris as ClipData: the first
        // Uri makes the clip, and the others are added as further items.
        val request = shadowOf(activity).nextStartedActivityForResult
        val clip = ClipData.newRawUri(null, uris[0]).apply { uris.drop(1).forEach { addItem(ClipData.Item(it)) } }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().apply { clipData = clip })
        idle(200)
    }

    @Test
    fun pickedImagesAndTextFilesGoOutWithTheMessageAndShowOnIt() {
        // Maps the png extension in Robolectric's MimeTypeMap, so dot.png is typed as image/png.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png")
        // A real 2×2 PNG, so its exact bytes can be compared with the base64 data URL in the
        // request.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val id = conversation(AppMode.CHAT)
        val activity = open(id)
        pick(activity, "chat_attach_photo", file("dot.png", png))
        waitFor(activity) { has(activity, "chat_attachment/dot.png") }
        // Four at most: of four more files, three are taken.
        pick(activity, "chat_attach_file", *(1..4).map { file("note$it.txt", "remember item $it".toByteArray()) }.toTypedArray())
        waitFor(activity) { has(activity, "chat_attachment/note3.txt") }
        assertFalse(has(activity, "chat_attachment/note4.txt"))
        tapTag(activity, "chat_attachment/note3.txt") // removed before sending
        send(activity, "look at these")
        waitFor(activity) { stored(id).size == 2 }
        val request = server.requests.last()
        // The image goes out as a data URL of its exact bytes. Text files go out as their
        // contents: note1 and note2 only, since note3 was removed and note4 was never taken.
        assertTrue(request.contains("data:image/png;base64," + Base64.encodeToString(png, Base64.NO_WRAP)))
        assertTrue(request, request.contains("remember item 1") && request.contains("remember item 2"))
        assertFalse(request.contains("remember item 3"))
        // After sending, the stored message shows each attachment's name behind the same prefix
        // character. The pending chip for dot.png is gone.
        waitFor(activity) { texts(activity).containsAll(listOf("\uD83D\uDCCE dot.png", "\uD83D\uDCCE note2.txt")) }
        assertFalse(has(activity, "chat_attachment/dot.png"))
    }

    @Test
    fun aFileThatCannotBeReadShowsAnErrorThatTheNextPickClears() {
        val activity = open(conversation(AppMode.CHAT))
        // The file is created and then deleted before the pick, so reading it fails. An error
        // shows, no chip is added, and the next readable pick clears the error.
        pick(activity, "chat_attach_file", file("gone.txt", ByteArray(0)).also { File(it.path!!).delete() })
        waitFor(activity) { has(activity, "chat_error") }
        assertFalse(has(activity, "chat_attachment/gone.txt"))
        pick(activity, "chat_attach_file", file("kept.txt", "kept".toByteArray()))
        waitFor(activity) { has(activity, "chat_attachment/kept.txt") }
        assertFalse(has(activity, "chat_error"))
    }

    /** Taps the menu's "Analyse screen" and answers the capture consent with [resultCode]; returns the service it starts. */
    private fun analyseScreen(activity: MainActivity, resultCode: Int): Intent? {
        tapTag(activity, "chat_menu")
        tapTag(activity, "chat_menu_screen")
        // The menu item asks for capture consent through an activity for result. The answer
        // carries captureConsent() with the given result code, and the helper returns the next
        // service the app started, or null.
        val consent = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(consent.intent, resultCode, captureConsent())
        return shadowOf(app).nextStartedService
    }

    @Test
    @Config(shadows = [ShadowScreenFrame::class])
    fun analyseScreenAttachesTheScreenshotOnceTheCaptureRunsAndAFailedCaptureShows() {
        val id = conversation(AppMode.CHAT)
        val activity = open(id)
        // Refused: nothing starts, nothing is attached.
        assertNull(analyseScreen(activity, Activity.RESULT_CANCELED))
        // Allowed, but the service never starts the capture: the failure shows as the chat's error.
        assertEquals(MediaProjectionService.ACTION_START, analyseScreen(activity, Activity.RESULT_OK)?.action)
        waitFor(activity) { has(activity, "chat_error") }
        // The error text is exactly ScreenCapture.NOT_RUNNING, and no screenshot chip appears.
        assertEquals(listOf(ScreenCapture.NOT_RUNNING), tagged(activity, "chat_error").config[SemanticsProperties.Text].map { it.text })
        assertFalse(has(activity, "chat_attachment/screenshot.png"))
        // Allowed, and the service starts the capture after the answer, as Android runs it; the display mirrors a frame.
        Robolectric.buildService(MediaProjectionService::class.java, analyseScreen(activity, Activity.RESULT_OK)).create().startCommand(0, 1)
        // ShadowScreenFrame.screen is the bitmap handed out as a frame, sized to the capture
        // state. Posting an empty canvas to the image reader's surface makes a frame available.
        ShadowScreenFrame.screen = Bitmap.createBitmap(ScreenCaptureState.width, ScreenCaptureState.height, Bitmap.Config.ARGB_8888)
        ScreenCaptureState.imageReader!!.surface.let { it.unlockCanvasAndPost(it.lockCanvas(null)) }
        waitFor(activity) { has(activity, "chat_attachment/screenshot.png") }
        assertFalse(has(activity, "chat_error"))
        send(activity, "what is on my screen")
        waitFor(activity) { stored(id).size == 2 }
        // The stored attachment's local file is read back, and its bytes must appear
        // base64-encoded in the last request.
        val png = File(stored(id)[0].attachments.single().localPath!!).readBytes()
        assertTrue(server.requests.last().contains("data:image/png;base64," + Base64.encodeToString(png, Base64.NO_WRAP)))
    }

    @Test
    fun compressingFoldsTheOlderMessagesIntoASummaryWithASnapshotAndANoticeThatClears() {
        val id = conversation(AppMode.CHAT)
        // Ten messages, as five question-and-answer pairs.
        runBlocking {
            for (i in 1..5) {
                services.chat.insert(ChatMessage(conversationId = id, role = ChatRole.USER, content = "question $i"))
                services.chat.insert(ChatMessage(conversationId = id, role = ChatRole.ASSISTANT, content = "answer $i"))
            }
        }
        val before = stored(id)
        val activity = open(id)
        tapTag(activity, "chat_menu")
        tapTag(activity, "chat_menu_compress")
        // The notice gives the number of folded messages.
        waitFor(activity) { "4 earlier messages were summarized" in texts(activity) }
        // The four messages before the last user message that leaves six are folded into the first;
        // the stand-in's summary echoes the transcript it was given.
        val after = stored(id)
        // Of the ten messages, the first four (question 1 to answer 2) become one summary row that
        // keeps question 1's id, followed by the six others unchanged. The stored list therefore
        // shrinks from 10 to 7.
        assertEquals(before.drop(4).map { it.content }, after.drop(1).map { it.content })
        assertEquals(before[0].id, after[0].id)
        assertEquals("user: question 1\n\nassistant: answer 1\n\nuser: question 2\n\nassistant: answer 2", after[0].content)
        // The snapshot is read straight from baic2.db over a separate SQLite connection. Its
        // carrierId is the summary row's id, and its payload holds the folded text, "answer 2"
        // included.
        val snapshot = AndroidSQLiteDriver().open(app.getDatabasePath("baic2.db").path).use { connection ->
            connection.prepare("SELECT carrierId, payloadJson FROM message_snapshots").use { it.step(); it.getLong(0) to it.getText(1) }
        }
        assertEquals(before[0].id, snapshot.first)
        assertTrue(snapshot.second, snapshot.second.contains("answer 2"))
        // It clears after three seconds.
        val shown = System.currentTimeMillis()
        waitFor(activity) { "4 earlier messages were summarized" !in texts(activity) }
        assertTrue(System.currentTimeMillis() - shown >= 2_500)
    }

    /** A speech recognition service on the device (Robolectric's recognizer hears what [hear] says). */
    private fun recognizer() {
        // Registers a service that resolves RecognitionService.SERVICE_INTERFACE, so speech
        // recognition counts as available on the device.
        val service = ResolveInfo().apply { serviceInfo = ServiceInfo().apply { packageName = "org.example.asr"; name = "org.example.asr.Service" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(RecognitionService.SERVICE_INTERFACE), service)
    }

    private fun hear(text: String) {
        // Delivers one result under RESULTS_RECOGNITION to the listener of the most recently
        // created recognizer.
        val heard = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(text)) }
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard)
    }

    @Test
    fun handsFreeListensAfterAReplyAndSendsWhatItHears() {
        recognizer()
        val id = conversation(AppMode.CHAT)
        val activity = open(id)
        tapTag(activity, "chat_menu")
        tapTag(activity, "chat_menu_hands_free")
        send(activity, "hello there")
        // Listening starts only after the reply is stored. Once a recognizer exists, what it hears
        // is sent as the next message and echoed.
        waitFor(activity) { stored(id).size == 2 && ShadowSpeechRecognizer.getLatestSpeechRecognizer() != null }
        hear("tell me more")
        waitFor(activity) { stored(id).map { it.content } == listOf("hello there", "hello there", "tell me more", "tell me more") }
    }

    @Test
    fun theMicAddsWhatItHearsToTheTypedTextWithoutSendingIt() {
        recognizer()
        // RECORD_AUDIO is granted so the mic button can start listening.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val id = conversation(AppMode.CHAT)
        val activity = open(id)
        type(activity, "chat_input", "note:")
        tapTag(activity, "chat_mic")
        waitFor(activity) { ShadowSpeechRecognizer.getLatestSpeechRecognizer() != null }
        hear("buy milk")
        // The heard text is added after the typed text with a space between, giving "note: buy
        // milk". Nothing is sent, so the server logs no request.
        waitFor(activity) { nodes(activity).any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "note: buy milk" } }
        assertEquals(0, server.requests.size)
    }

    @Test
    fun aPlanTheModelKeepsShowsItsStepsAndGoesBackInThePrompt() {
        val id = conversation(AppMode.MAX)
        val activity = open(id)
        // The message asks for plan_update with three steps: a doing step, a step with no status,
        // and a step whose title is blank.
        send(activity, """plan_update {"steps":[{"title":"Find flights","status":"doing"},{"title":"Book hotel"},{"title":" "}]}""")
        waitFor(activity) { has(activity, "chat_plan") && stored(id).size == 4 }
        assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("Plan", "\u25B6 Find flights", "\u2022 Book hotel")))
        // The round after the call is prompted with the plan.
        assertTrue(server.requests.last(), server.requests.last().contains("- [DOING] Find flights\\n- [PENDING] Book hotel"))
    }
}
