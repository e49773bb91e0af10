/*
 * Drives the agent screens of MainActivity through the Compose test rule against a local LLM
 * server, then checks what reached the database through the agent DAO. Helpers open the Agents
 * list from the Zones dock, press the wizard's Next button and wait up to ten seconds for a tag.
 * The tests walk the wizard to a saved agent that then answers, refuse a wrong key, keep a stored
 * key on edit, and switch the default and delete. Others open and stop a run, come back from a run
 * to the dock, keep a picked model's tuning, and hand a reply's task to a delegate agent
 * configured through preference keys.
 */
package com.garveno.baic2

import android.content.Intent
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import com.garveno.baic2.core.model.AppMode
import com.garveno.baic2.core.model.ModelEntry
import com.garveno.baic2.core.model.RunState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.LlmServer
import unnamed.AgentRecord
import unnamed.AgentWizardUiState
import unnamed.AgentWizardViewModel
import unnamed.AppComponent
import unnamed.ChatServices
import unnamed.ComponentManager
import unnamed.DispatchTask3
import unnamed.EntityMapper
import unnamed.JsonCodec
import unnamed.PreferenceRepository
import unnamed.RunRepository

/**
 * The agents' screens in MainActivity under the manifest's application (Baic2Application and its
 * component), with the stand-in LLM server as the agents' endpoint: Settings → Agents lists them
 * (default, edit, delete) and opens the wizard, whose view model ViewModelFactory kind 1 makes;
 * Tasks shows the agent runs, whose screen a card or a run request opens; a reply hands a task to
 * the delegate agent set in settings.
 */
@RunWith(RobolectricTestRunner::class)
class AgentsTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * JUnit makes a new instance for each test method, so each test gets its own server. close()
     * shuts it after the test, so one test's requests and state don't carry into the next.
     */
    private val server = LlmServer().start()

    /**
     * This is a getter, not a stored value. It fetches the database through ChatServices of the
     * rule's current activity on every use.
     */
    private val db get() = ChatServices.of(rule.activity).db

    @After
    fun close() = server.close()

    /**
     * runBlocking lets the test thread wait on the suspending DAO call. The waitUntil lambdas poll
     * this list to see what the screens have saved.
     */
    private fun agents() = runBlocking { db.getAgentDao().getAll() }

    /**
     * Stores an agent on the server's /v1 base with the key the server accepts, unlike the
     * "wrong-key" used below. The DAO's result is used as the agent id in tags such as
     * agent_edit:<id> and agent_default:<id>.
     */
    private fun insert(name: String, isDefault: Boolean) = runBlocking {
        db.getAgentDao().insert(
            AgentRecord(
                name = name, provider = "OPENAI_COMPATIBLE", baseUrl = server.baseUrl + "/v1", model = "stand-in-large",
                temperature = 0.7, reasoning = false, systemPrompt = "", encryptedApiKey = "test-key",
                isDefault = isDefault, createdAt = System.currentTimeMillis(),
            )
        )
    }

    /**
     * Agents is reached only through the Zones dock button and then Settings. The rule waits for
     * the UI to be idle between these clicks, so each click finds the screen the previous one
     * opened.
     */
    private fun openAgents() {
        rule.onNodeWithContentDescription("Zones").performClick()
        rule.onNodeWithText("Settings").performClick()
        rule.onNodeWithText("Agents").performClick()
    }

    /**
     * Every wizard page advances through the same wizard_next button, so one helper serves all
     * pages.
     */
    private fun next() = rule.onNodeWithTag("wizard_next").performClick()

    /**
     * Polls for up to 10 000 ms until at least one node carries the tag. This covers screens that
     * fill in after network or database work. If the tag never shows, waitUntil throws and the
     * test fails.
     */
    private fun waitForTag(tag: String) = rule.waitUntil(10_000) { rule.onAllNodesWithTag(tag).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theWizardMakesTheDefaultAgentWhoseChatThenAnswers() {
        openAgents()
        rule.onNodeWithTag("agents_add").performClick()
        rule.onNodeWithTag("preset:CUSTOM").performClick()
        // Blanking the name must disable Next. The following line fills the name back in, which
        // enables it again.
        rule.onNodeWithTag("wizard_name").performTextReplacement("")
        rule.onNodeWithTag("wizard_next").assertIsNotEnabled()
        rule.onNodeWithTag("wizard_name").performTextReplacement("Stand-in")
        rule.onNodeWithTag("wizard_url").performTextReplacement(server.baseUrl + "/v1")
        rule.onNodeWithTag("wizard_key").performTextReplacement("test-key")
        next()
        // The connection check lists the provider's models; the first is taken, another is picked.
        waitForTag("model:stand-in-small")
        // After the model list appears, the URL field is no longer in the tree. This check
        // confirms the wizard has left the page where the URL was typed.
        rule.onNodeWithTag("model:stand-in-small").performClick()
        rule.onNodeWithTag("wizard_url").assertDoesNotExist()
        next()
        // The temperature is typed anew after the field is emptied.
        rule.onNodeWithTag("wizard_temperature").performTextReplacement("")
        // The field is emptied first so that typing yields exactly "0.3". The wizard keeps
        // temperature as a Float, so the stored value is compared with 0.3f widened to Double
        // (about 0.30000001), not with 0.3.
        rule.onNodeWithTag("wizard_temperature").performTextInput("0.3")
        rule.onNodeWithTag("wizard_max_tokens").performTextReplacement("900")
        next()
        rule.onNodeWithTag("wizard_prompt").performTextReplacement("Be brief.")
        next()
        // The last Next saves the agent. The list is polled because the insert is not visible as
        // soon as the click returns.
        rule.waitUntil(10_000) { agents().isNotEmpty() }
        val agent = agents().single()
        // The two lists pair up field by field. They hold the name, the base URL, the picked small
        // model rather than the first one listed, 0.3, 900 max tokens, the prompt, the key, and
        // isDefault true for this first agent.
        assertEquals(
            listOf<Any?>("Stand-in", server.baseUrl + "/v1", "stand-in-small", 0.3f.toDouble(), 900, "Be brief.", "test-key", true),
            listOf(agent.name, agent.baseUrl, agent.model, agent.temperature, agent.maxTokens, agent.systemPrompt, agent.encryptedApiKey, agent.isDefault),
        )
        // Waiting for the agent:<id> row shows the Agents list has the new agent before the test
        // navigates away.
        waitForTag("agent:" + agent.id)

        // The new agent answers in a new conversation.
        rule.activity.onBackPressedDispatcher.let { rule.runOnUiThread { it.onBackPressed() } }
        // Back leaves the Agents list, then the Zones dock leads to the first node showing "Chat".
        rule.onNodeWithContentDescription("Zones").performClick()
        rule.onAllNodesWithText("Chat")[0].performClick()
        rule.onNodeWithText("New conversation").performClick()
        rule.onNodeWithTag("chat_input").performTextReplacement("hello agent")
        rule.onNodeWithTag("chat_send").performClick()
        // The server echoes the message back. "hello agent" therefore shows twice, as the user's
        // message and as the reply, and a count of 2 means the new agent answered.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("hello agent").fetchSemanticsNodes().size == 2 }
    }

    @Test
    fun aWrongKeyShowsTheProvidersErrorAndSavesNothing() {
        openAgents()
        rule.onNodeWithTag("agents_add").performClick()
        rule.onNodeWithTag("preset:CUSTOM").performClick()
        rule.onNodeWithTag("wizard_url").performTextReplacement(server.baseUrl + "/v1")
        // The server refuses any key other than the one insert uses. Next starts the model listing
        // with this key.
        rule.onNodeWithTag("wizard_key").performTextReplacement("wrong-key")
        next()
        waitForTag("wizard_models_error")
        // The provider's error text is shown as given under wizard_models_error. No agent is
        // stored, because the wizard does not get past the connection check.
        rule.onNodeWithText("invalid api key").assertExists()
        assertTrue(agents().isEmpty())
    }

    @Test
    fun editingWithABlankKeyKeepsTheStoredKey() {
        // The agent is stored with the key "test-key"; the edit form leaves the key field empty.
        val id = insert("Old name", true)
        openAgents()
        waitForTag("agent_edit:$id")
        rule.onNodeWithTag("agent_edit:$id").performClick()
        // Waits for the stored name to fill the form, so the replacement below is not overwritten
        // when the form loads.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Old name").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithTag("wizard_name").performTextReplacement("New name")
        next()
        waitForTag("model:stand-in-large") // listed with the stored key
        // The remaining Next presses pass the model, tuning and prompt pages unchanged, and the
        // last one saves with the key field still blank.
        next()
        next()
        next()
        // The new name shows the save happened. The key must still be "test-key", so a blank field
        // keeps the stored key; the model list above was fetched with that stored key too.
        rule.waitUntil(10_000) { agents().single().name == "New name" }
        assertEquals("test-key", agents().single().encryptedApiKey)
    }

    @Test
    fun theListSetsTheDefaultAndDeletesAnAgent() {
        val first = insert("First", true)
        val second = insert("Second", false)
        openAgents()
        waitForTag("agent:$second")
        // single { it.isDefault } succeeds only when exactly one agent is default. The wait
        // therefore ends only when Second has the flag and First has lost it.
        rule.onNodeWithTag("agent_default:$second").performClick()
        rule.waitUntil(10_000) { agents().single { it.isDefault }.id == second }
        // Delete asks first. Only the confirm button removes First, which leaves Second's id as
        // the only one.
        rule.onNodeWithTag("agent_delete:$first").performClick()
        rule.onNodeWithTag("agent_delete_confirm").performClick()
        rule.waitUntil(10_000) { agents().map { it.id } == listOf(second) }
    }

    @Test
    fun aRunRequestAndARunCardOpenTheRunAndStopCancelsIt() {
        // A repository is built directly over the screen's database, with Json as its codec. It
        // starts a run for conversation 1 in ACT mode.
        val runs = RunRepository(db, EntityMapper(JsonCodec(Json)))
        var runId = 0L
        // The coroutine starts the run and then suspends until it is cancelled. The
        // job.isCancelled check below shows that the UI's Stop reaches this coroutine.
        val job = CoroutineScope(Dispatchers.IO).launch {
            runId = runs.start(1L, AppMode.ACT)
            awaitCancellation()
        }
        // runId is written on an IO thread and polled here; 0 means start has not returned yet.
        rule.waitUntil(10_000) { runId != 0L }
        // open_run_id opens the Tasks zone on the run.
        rule.runOnUiThread { rule.activity.pendingRunId.value = runId }
        waitForTag("run_stop")
        // The run screen's header shows the mode and the state, here "ACT · RUNNING".
        rule.onNodeWithText("ACT · RUNNING").assertExists()
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        // Its card opens it again; Stop (confirmed) cancels the job that runs it.
        rule.onNode(hasText("Open") and hasAnyAncestor(hasTestTag("run:$runId"))).performClick()
        rule.onNodeWithTag("run_stop").performClick()
        rule.onNodeWithTag("run_stop_confirm").performClick()
        // The stored state becomes CANCELLED and the job is cancelled. A completion panel then
        // reads "Run stopped" until Dismiss removes it.
        rule.waitUntil(10_000) { runBlocking { runs.getRuns() }.single().state == RunState.CANCELLED }
        assertTrue(job.isCancelled)
        waitForTag("run_completion")
        rule.onNodeWithText("Run stopped").assertExists()
        rule.onNodeWithText("Dismiss").performClick()
        rule.onNodeWithTag("run_completion").assertDoesNotExist()
    }

    @Test
    fun aRunOpenedFromAConversationGoesBackToTasksWithTheDock() {
        // The run is started without a coroutine, because only its id is needed for the intent
        // below.
        val runId = runBlocking { RunRepository(db, EntityMapper(JsonCodec(Json))).start(1L, AppMode.ACT) }
        rule.onNodeWithText("New conversation").performClick()
        // The run's notification (open_run_id) comes while a conversation is open, without the dock.
        rule.runOnUiThread { rule.activity.onNewIntent(Intent(rule.activity.intent).putExtra("open_run_id", runId)) }
        waitForTag("run")
        // Back from a run opened this way lands on the Tasks list, which shows the run's card. The
        // dock is shown again, so the Chat zone can be reached.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.onNodeWithTag("run:$runId").assertExists()
        rule.onNodeWithContentDescription("Zones").performClick()
        rule.onAllNodesWithText("Chat")[0].performClick()
        rule.onNodeWithTag("chat_input").assertExists()
    }

    @Test
    fun aPickedModelKeepsItsTuning() {
        // ViewModelProvider on the activity returns the instance scoped to it, so the test acts on
        // the same wizard state the screen uses.
        val wizard = ViewModelProvider(rule.activity)[AgentWizardViewModel::class.java]
        // DispatchTask3 with kind 1 and a ModelEntry picks that model. The model, temperature as
        // the Float 0.2f, max tokens and reasoning are all taken from the entry, and userSelected
        // becomes true.
        DispatchTask3(wizard, ModelEntry("deep-1", temperature = 0.2, maxTokens = 8000, supportsReasoning = true), 1.toByte()).invoke()
        val state = wizard.uiState.value
        assertEquals(listOf<Any?>("deep-1", 0.2f, 8000, true), listOf(state.model, state.temperature, state.maxTokens, state.reasoning))
        assertTrue(wizard.userSelected)
        // Kind 0 with a plain string changes only the model name. The 8000 max tokens from the
        // previous pick stay, read here through state rather than uiState.
        DispatchTask3(wizard, "other", 0.toByte()).invoke()
        assertEquals("other" to 8000, (wizard.state.value as AgentWizardUiState).let { it.model to it.maxTokens })
    }

    @Test
    fun aReplyHandsATaskToTheDelegateAgentSetInSettings() {
        insert("Main", isDefault = true)
        // The preference repository is reached through the application's component: the settings
        // store binding's get() returns it.
        val settings = ((rule.activity.application as ComponentManager).component as AppComponent).settingsStore.get() as PreferenceRepository
        // Points the delegate at the server's /v1 with the small model and the accepted key. The
        // finally block writes null for each key, so a later test in the same process starts
        // without a delegate.
        val keys = mapOf("delegate_base_url" to server.baseUrl + "/v1", "delegate_model" to "stand-in-small", "delegate_api_key" to "test-key")
        runBlocking { keys.forEach { (key, value) -> settings.putString(key, value) } }
        try {
            // replyToolResults runs a reply that calls delegate_to_agent and returns the tool
            // results. The only result equals the task text, because the server echoes what it is
            // sent.
            assertEquals(listOf("Sum up the week"), replyToolResults(rule.activity.application, """delegate_to_agent {"task":"Sum up the week"}"""))
            // The request log must hold a non-streaming request naming the small model. This shows
            // the task went to the delegate rather than to the main agent, whose model is the
            // large one.
            assertTrue(server.requests.any { "\"model\":\"stand-in-small\"" in it && "\"stream\":false" in it })
        } finally {
            runBlocking { keys.keys.forEach { settings.putString(it, null) } }
        }
    }
}
