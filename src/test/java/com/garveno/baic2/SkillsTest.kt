/*
 * Imports a YAML skill manifest into a SkillStore, registers its tools in the component's
 * ToolRegistryImpl and sends replies through the app's chat controller against an LlmServer set as
 * the default agent. A valid manifest yields a tool that runs its step through compute with
 * templated arguments. A document that is not a YAML mapping is refused with a message.
 */
package com.garveno.baic2

import android.app.Application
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
import unnamed.AgentRecord
import unnamed.AppComponent
import unnamed.ChatRepository
import unnamed.ChatServices
import unnamed.ComponentManager
import unnamed.EntityMapper
import unnamed.SkillStore
import unnamed.ToolRegistryImpl

/** A skill imported as YAML becomes a tool that a reply calls; its steps run the other tools (installing from a URL: LibraryZoneTest). */
@RunWith(RobolectricTestRunner::class)
class SkillsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val component get() = (app as ComponentManager).component as AppComponent
    private val db get() = component.database.get() as Baic2Database
    private val registry get() = component.toolRegistry.get() as ToolRegistryImpl
    private val server = LlmServer().start()
    private val skills = SkillStore(app)

    @Before
    fun agent() {
        db.addStandInAgent(server)
    }

    @After
    fun close() = server.close()

    @Test
    fun anImportedSkillRunsAndAManifestThatDoesNotParseIsRefused() {
        // trimMargin drops everything up to each "|"; the step's expression takes the call's n
        // argument through {{n}}.
        val yaml = """
            |id: Sum Up
            |name: Sum up
            |tools:
            |  - id: sum_up
            |    description: adds one
            |    steps:
            |      - tool: compute
            |        args: {expression: "{{n}}+1"}
            |""".trimMargin()
        assertEquals("Sum Up", runBlocking { skills.import(yaml) }.getOrThrow().id)
        // Adds the imported tools to the registry, which must happen before a reply can call
        // sum_up.
        runBlocking { skills.register(registry) }
        // With n = "41", "{{n}}+1" becomes 41+1, which compute reports as 42; single() also
        // requires exactly one tool call in the reply.
        assertTrue(replyToolResults(app, "sum_up {\"n\":\"41\"}").single()!!.contains("compute: 41+1 = 42"))
        // A step with a missing parameter fails the skill with the message SkillArgs gives.
        assertTrue(replyToolResults(app, "sum_up {}").single()!!.contains("needs more input"))

        val refused = runBlocking { skills.import("- just a list") }
        assertEquals("Not a skill manifest: expected a YAML mapping", refused.exceptionOrNull()?.message)
    }
}
