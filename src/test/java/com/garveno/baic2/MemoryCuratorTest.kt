/*
 * Exercises the memory's curator pass, its backup and its purge through the app's component, with
 * an LlmServer registered as an agent for each test and closed after it. The curator test stores a
 * user message holding a JSON decision, runs NotesViewModel.runCurator, and checks the notes,
 * aliases, core memory, the recorded run and the stats. The backup test exports and imports
 * through the Library memory page, answering the document picker with Robolectric's shadow
 * activity. The purge test writes rows just before and just after a cutoff and checks that only
 * the later ones are kept.
 */
package com.garveno.baic2

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.room.util.performSuspending
import androidx.test.core.app.ApplicationProvider
import com.garveno.baic2.core.data.db.Baic2Database
import com.garveno.baic2.core.model.AppMode
import com.garveno.baic2.core.model.ChatMessage
import com.garveno.baic2.core.model.ChatRole
import java.io.File
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.LlmServer
import unnamed.AgentRecord
import unnamed.AppComponent
import unnamed.ChatRepository
import unnamed.ComponentManager
import unnamed.ConnectionRef
import unnamed.CuratorRun
import unnamed.DatabaseMaintenanceCoroutine
import unnamed.EntityInsertAdapter
import unnamed.ImportResult
import unnamed.MemoryAliasRecord
import unnamed.MemoryRepository
import unnamed.ModelComponent
import unnamed.NoteRepository
import unnamed.NoteRevisionRecord
import unnamed.NotesViewModel

/**
 * The memory's curator pass, backup (through the Library's memory page) and purge over the app's
 * component, with the stand-in LLM server as the default agent.
 */
@RunWith(RobolectricTestRunner::class)
class MemoryCuratorTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val component get() = (app as ComponentManager).component as AppComponent
    private val db get() = component.database.get() as Baic2Database
    private val notes get() = component.noteRepository.get() as NoteRepository
    private val memory get() = component.taskMemoryRepository.get() as MemoryRepository
    private val server = LlmServer().start()

    @Before
    fun agent() {
        db.addStandInAgent(server)
    }

    @After
    fun close() = server.close()

    /**
     * Polls up to 400 times, idling the main looper and then sleeping 25 ms, which is about 10 s
     * of sleeps; it returns the first non-null value and otherwise fails with the given label.
     */
    private fun <T> waitFor(what: String, value: () -> T?): T {
        repeat(400) {
            // Runs the tasks posted to the main looper, so callbacks and state updates delivered
            // on the main thread take effect before each check.
            ShadowLooper.idleMainLooper()
            value()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun aCuratorReplyRemembersRevisesAndForgetsNotes() {
        val kept = runBlocking { notes.addNote("The user lives in Porto") }
        // A hold on "salary details" blocks the second remembered note, which mentions salary, so
        // only one of the two is added.
        runBlocking { memory.addHold("salary details", null) }
        val wrong = runBlocking { notes.addNote("The user hates tea") }
        // The stand-in answers with the prompt it is sent, whose conversation carries the curator's decision.
        val chats = ChatRepository(db, component.entityMapper.get() as unnamed.EntityMapper)
        runBlocking {
            val id = chats.createConversation(null, AppMode.CHAT, "Plans")
            chats.insertMessage(
                ChatMessage(
                    conversationId = id, role = ChatRole.USER,
                    content = """{"remember":[{"content":"The user's dog is called Rex","importance":4},""" +
                        """{"content":"The user's salary details are 4200 a month"}],""" +
                        """"revise":[{"id":$kept,"content":"The user lives in Lisbon"}],"forget":[$wrong],""" +
                        """"aliases":[{"alias":"Rexy","entity":"Rex"}],"core_user":"Likes dogs"}""",
                ),
            )
        }
        // Takes the NotesViewModel from seventhProvider of a ModelComponent built on the app's
        // component.
        val model = ModelComponent(component, null, null).seventhProvider.get() as NotesViewModel
        var ran: unnamed.CuratorRun? = null
        // runCurator reports its CuratorRun through the callback, and waitFor polls until it
        // arrives.
        model.runCurator { ran = it }
        val run = waitFor("the curator pass") { ran }

        assertTrue(run.parsed)
        // The note a hold names is not stored.
        assertEquals(listOf(1, 1, 1), listOf(run.added, run.revised, run.forgotten))
        val contents = runBlocking { notes.listNotes(10).map { it.content } }.toSet()
        // The revise turned Porto into Lisbon, the forget hid the tea note, and the dog note was
        // added, so two contents remain.
        assertEquals(setOf("The user lives in Lisbon", "The user's dog is called Rex"), contents)
        assertEquals(listOf("Rexy→Rex"), runBlocking { memory.getAliases() })
        assertEquals("Likes dogs", runBlocking { memory.getCoreMemory() }.user)
        // The memory screen shows the pass and its counts.
        assertEquals(run.id, runBlocking { memory.curatorRuns(5) }.first().id)
        // The forgotten note stays, suppressed; the one message is counted.
        val stats = waitFor("the stats") { model.stats.value?.takeIf { it.messages == 1 } }
        assertEquals(3, stats.notes)
    }

    @Test
    fun aBackupExportedFromTheMemoryPageAndImportedIntoAnEmptyMemoryGivesTheSameMemory() {
        runBlocking {
            notes.addNote("The user's sister is Ana", importance = 4, entities = listOf("Ana"))
            notes.addNote("The user plays chess", pinned = true)
            memory.addHold("health", "private")
            memory.addAlias("Annie", "Ana")
            memory.saveUserContext("Lives in Porto", "Planning a trip")
        }
        // Compares content, importance, pinned flag, entities and creation time of the active
        // notes, as a set so order does not matter, together with holds, aliases and the user core
        // memory.
        fun shape() = runBlocking {
            listOf(memory.getActiveNotes(10).map { listOf(it.content, it.importance, it.pinned, it.entities, it.createdAt) }.toSet(), memory.getHolds(), memory.getAliases(), memory.getCoreMemory().user)
        }
        val saved = shape()
        val screen = ScreenDriver()
        screen.zone("Library")
        screen.tap("Memory")
        // Taps [label] and answers the document picker it starts with [file].
        fun pick(label: String, file: File) {
            screen.tap(label)
            // Takes the picker intent the tap started and returns RESULT_OK with the file's Uri,
            // as a document picker would.
            val request = shadowOf(screen.activity).nextStartedActivityForResult
            shadowOf(screen.activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
            screen.idle(200)
        }
        val backup = File(app.cacheDir, "backup.json")
        pick("Export", backup)
        // The export is done once the file has content.
        screen.waitFor { backup.length() > 0 }

        // Room refuses clearAllTables on the main thread, so it runs on a separate thread and the
        // test waits for it to finish.
        thread { db.clearAllTables() }.join()
        assertEquals(emptySet<Any>(), shape().first())
        pick("Import", backup)
        // The page shows the ImportResult as text, so the expected result is compared through its
        // toString.
        screen.waitFor { ImportResult(true, 2, 0, 0, 1, true).toString() in screen.texts() }
        assertEquals(saved, shape())
        // Importing it again stores no note twice; a file that is no backup is refused.
        pick("Import", backup)
        screen.waitFor { ImportResult(true, 0, 0, 2, 0, true).toString() in screen.texts() }
        // A file that is not a backup must give the default ImportResult and must leave the memory
        // as it was.
        pick("Import", File(app.cacheDir, "other.json").apply { writeText("not a backup") })
        screen.waitFor { ImportResult().toString() in screen.texts() }
        assertEquals(saved, shape())
    }

    @Test
    fun thePurgeRemovesOnlyRowsPastTheirAge() = runBlocking {
        val now = System.currentTimeMillis()
        // The cutoff is one second before now; each row is written 5 ms before or 5 ms after it.
        val cutoff = now - 1000L
        val note = notes.addNote("A note")
        // Writes the two curator runs directly through a database connection, one on each side of
        // the cutoff.
        performSuspending(db, false, true) { c ->
            for (t in listOf(cutoff - 5, cutoff + 5)) {
                EntityInsertAdapter(4.toByte()).insertAndGetRowId(ConnectionRef(c), CuratorRun(ranAt = t, trigger = "manual", messages = 0, windowFrom = t, windowTo = t, notesScanned = 0, added = 0, revised = 0, forgotten = 0, rehearsed = 0, reviewed = 0, parsed = true))
            }
        }
        db.getMemoryAliasDao().insert(MemoryAliasRecord("old", "Old", cutoff - 5))
        db.getMemoryAliasDao().insert(MemoryAliasRecord("new", "New", cutoff + 5))
        db.getNoteRevisionDao().insert(NoteRevisionRecord(noteId = note, content = "old", importance = 3, entities = "[]", replacedAt = cutoff - 5))
        db.getNoteRevisionDao().insert(NoteRevisionRecord(noteId = note, content = "new", importance = 3, entities = "[]", replacedAt = cutoff + 5))

        // Runs the purge with the cutoff, then each of the three tables must keep only its row
        // after the cutoff.
        DatabaseMaintenanceCoroutine(memory, cutoff, 1).invoke()

        assertEquals(listOf(cutoff + 5), memory.curatorRuns(10).map { it.ranAt })
        assertEquals(listOf("new"), db.getMemoryAliasDao().getAll().map { it.alias })
        assertEquals(listOf("new"), db.getNoteRevisionDao().getForNote(note).map { it.content })
    }
}
