/*
 * Drives the Library zone of MainActivity through ScreenDriver and checks the outcome in the app's
 * repositories or in reply tool results. Each test gets a fresh LlmServer, registered as an agent
 * before the test and closed after it. The memory test seeds notes through NoteRepository, then
 * filters, edits and deletes them on screen. The skill and MCP tests start a local web or MCP
 * server, install or add it through its page, then send a tool call through replyToolResults and
 * check the tool's output text.
 */
package com.garveno.baic2

import android.app.Application
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.garveno.baic2.core.data.db.Baic2Database
import com.garveno.baic2.core.model.AppMode
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.LlmServer
import standin.McpStandIn
import standin.WebStandIn
import unnamed.AgentRecord
import unnamed.AppComponent
import unnamed.ChatRepository
import unnamed.ChatServices
import unnamed.ComponentManager
import unnamed.EntityMapper
import unnamed.NoteRepository
import unnamed.WebClient

/**
 * The Library zone in MainActivity under the app's own component, with the stand-in LLM server as
 * the default agent: the memory page's notes, the skills page's install, the MCP page's add; the
 * skill and the MCP tool are then called from a reply.
 */
@RunWith(RobolectricTestRunner::class)
class LibraryZoneTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, so every read casts the application's current component again instead of caching
     * one.
     */
    private val component get() = (app as ComponentManager).component as AppComponent
    private val db get() = component.database.get() as Baic2Database
    private val notes get() = component.noteRepository.get() as NoteRepository
    /**
     * JUnit makes a new instance per test, so each test starts its own server here and closes it
     * in close().
     */
    private val server = LlmServer().start()

    @Before
    fun agent() {
        db.addStandInAgent(server)
    }

    @After
    fun close() = server.close()

    @Test
    fun theMemoryPageListsSearchesEditsAndDeletesNotes() {
        // addNote returns the note's id, which forms the "note-<id>" test tags the screen is
        // searched for below.
        val bike = runBlocking { notes.addNote("The user's bike is red") }
        val work = runBlocking { notes.addNote("The user works at a bakery") }
        val screen = ScreenDriver()
        screen.zone("Library")
        screen.tap("Memory")
        screen.waitFor { screen.has("note-$bike") && screen.has("note-$work") }

        // "bakery" matches only the work note, so the bike note must drop out of the list while
        // the work note stays.
        screen.type("notes_search", "bakery")
        screen.waitFor { !screen.has("note-$bike") && screen.has("note-$work") }
        screen.tapTag("note-$work/edit")
        // Three spaces count as empty text: the save button must carry the Disabled semantics
        // property, and the stored note must still hold its old text.
        screen.type("note_text", "   ")
        screen.waitFor { screen.tagged("note_save").config.getOrNull(SemanticsProperties.Disabled) != null }
        assertTrue(runBlocking { notes.listNotes(10).any { it.content == "The user works at a bakery" } })
        screen.type("note_text", "The user works at a flower shop")
        screen.tapTag("note_save")
        // Clearing the search brings both notes back, so the edited text can be seen in the full
        // list.
        screen.type("notes_search", "")
        screen.waitFor { "The user works at a flower shop" in screen.texts() }

        screen.tapTag("note-$work/delete")
        screen.waitFor { !screen.has("note-$work") && screen.has("note-$bike") }
        // After the delete, exactly the bike note remains in the repository.
        assertEquals(listOf("The user's bike is red"), runBlocking { notes.listNotes(10).map { it.content } })
    }

    @Test
    fun aSkillInstalledOnItsPageIsCalledFromAReplyAndRunsItsSteps() {
        val web = WebStandIn().start()
        // WebClient.baseUrl is global, so this redirects the skill URL's fetch to the local web
        // server; the finally block resets it so later tests are not affected.
        WebClient.baseUrl = web.baseUrl
        try {
            val screen = ScreenDriver()
            screen.zone("Library")
            screen.tap("Skills")
            screen.type("skill_url", "https://docs.example.org/skills/doubler.yaml?param=x")
            screen.tapTag("skill_install")
            // The installed skill is listed under the tag "skill-doubler".
            screen.waitFor { screen.has("skill-doubler") }

            val results = replyToolResults(app, "doubler {\"x\":\"21*2\"}")
            // The single result must begin with the skill's finished line, where the compute step
            // has evaluated 21*2 to 42.
            assertTrue(results.toString(), results.single()!!.startsWith("Skill 'doubler skill' finished:\n✓ compute: 21*2 = 42"))
        } finally {
            WebClient.baseUrl = null
            web.close()
        }
    }

    @Test
    fun anMcpServerAddedOnItsPageShowsItsStatusAndAReplyCallsItsTool() {
        val mcp = McpStandIn().start()
        try {
            val screen = ScreenDriver()
            screen.zone("Library")
            screen.tap("MCP servers")
            // The name has spaces around it, yet the expected tag is "mcp-tools", so the page must
            // store it trimmed.
            screen.type("mcp_name", " tools ")
            screen.type("mcp_url", mcp.url)
            screen.tapTag("mcp_add")
            // The page must show the server's status, here three tools reported as connected.
            screen.waitFor { screen.has("mcp-tools") && "Connected: 3 tools" in screen.texts() }

            // The reply's tool call to "add" with a=2 and b=3 must come back as the single result
            // "5".
            assertEquals(listOf("5"), replyToolResults(app, "add {\"a\":2,\"b\":3}"))
        } finally {
            mcp.close()
        }
    }
}
