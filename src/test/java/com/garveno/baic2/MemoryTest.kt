/*
 * Checks long-term notes end to end under the app's real application and component, with each test
 * instance starting its own LlmServer and inserting it as the default agent before the test.
 * Messages go through a fresh chat controller in CHAT mode. Stored notes are read back from the
 * NoteRepository, and what the app sent is read from the server's recorded requests.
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.LlmServer
import unnamed.AgentRecord
import unnamed.AppComponent
import unnamed.ChatServices
import unnamed.ComponentManager
import unnamed.NoteRepository

/**
 * The long-term memory under the app's own application and component, with the stand-in LLM
 * server as the default agent: memory_write through the consolidator and recall into the next
 * conversation's prompt.
 */
@RunWith(RobolectricTestRunner::class)
class MemoryTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val component get() = (app as ComponentManager).component as AppComponent
    private val db get() = component.database.get() as Baic2Database
    private val notes get() = component.noteRepository.get() as NoteRepository
    private val server = LlmServer().start()

    @Before
    fun agent() {
        db.addStandInAgent(server)
    }

    @After
    fun close() = server.close()

    /**
     * Builds a new controller on each call, seeded with the given id as a string under
     * "conversationId". It sends one message and returns the id the controller holds once the send
     * has finished.
     */
    private fun say(text: String, conversationId: Long = 0L): Long = runBlocking {
        val controller = ChatServices.of(app).newController(SavedStateHandle(mapOf("conversationId" to conversationId.toString())))
        controller.mode = AppMode.CHAT
        controller.sendMessage(text)
        controller.conversationId
    }

    /**
     * The full text of the last POST request the server recorded, so it carries whatever prompt
     * the app built for the latest message.
     */
    private fun lastSystemPrompt(): String = server.requests.last { it.startsWith("POST") }

    @Test
    fun aFactWrittenInOneConversationIsRecalledIntoTheNextOnesPrompt() {
        say("Keep this with memory_write {\"content\":\"My cat is called Whiskers\",\"entities\":[\"Whiskers\"]}")
        assertEquals(listOf("My cat is called Whiskers"), runBlocking { notes.listNotes(10).map { it.content } })
        // Said again in other words, it is not stored twice.
        say("memory_write {\"content\":\"my cat is called Whiskers!\"}")
        // The second note differs from the stored one only in case and a trailing "!", yet the
        // count stays at one.
        assertEquals(1, runBlocking { notes.listNotes(10).size })

        say("What is my cat called?")
        // The request itself is the failure message, so a failing run shows exactly what was sent.
        assertTrue(lastSystemPrompt(), lastSystemPrompt().contains("Recalled notes:") && lastSystemPrompt().contains("My cat is called Whiskers"))
        say("How is the weather on Mars?")
        assertFalse(lastSystemPrompt().contains("Whiskers"))
    }
}
