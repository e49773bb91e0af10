/*
 * Runs the memory, note, task and reminder tools through ToolHandler.execute with JSON arguments,
 * over a real file-backed Baic2Database that setUp deletes and rebuilds for every test. Each test
 * checks both the reply text and what the repositories hold afterwards, so the exact wording of
 * successes and failures is part of what is tested. Arguments are built by json, run wraps the
 * call in runBlocking, and ok or failure assert the result kind before returning its text.
 */
package unnamed

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.garveno.baic2.core.data.db.Baic2Database
import com.garveno.baic2.core.data.db.Baic2DatabaseBuilder
import com.garveno.baic2.core.model.NoteKind
import com.garveno.baic2.core.model.NoteSource
import com.garveno.baic2.core.model.ToolResult
import com.garveno.baic2.device.impl.reminder.ReminderReceiver
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The memory tools of the first commit and the note, task and reminder tools, run as the run loop
 * runs them, over a real database.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MemoryAndNoteToolsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val context = ToolContext(app)
    /**
     * ignoreUnknownKeys lets the mapper decode stored JSON that carries fields its target classes
     * do not declare.
     */
    private val mapper = EntityMapper(JsonCodec(Json { ignoreUnknownKeys = true }))
    private lateinit var db: Baic2Database
    private lateinit var memory: MemoryRepository
    private lateinit var notes: NoteRepository
    private lateinit var tasks: ScheduledTaskRepository

    @Before
    fun setUp() {
        // The builder opens a named database file, so the old file is deleted first; otherwise
        // notes and tasks from an earlier test would leak into counts such as '3 note(s)'.
        app.deleteDatabase(Baic2DatabaseBuilder.NAME)
        db = Baic2DatabaseBuilder.build(app)
        memory = MemoryRepository(db, mapper, JsonCodec(Json))
        notes = NoteRepository(db, mapper)
        tasks = ScheduledTaskRepository(db, mapper)
    }

    @After
    fun tearDown() {
        db.close()
    }

    /**
     * Turns Kotlin test values into JSON: numbers and booleans stay typed, lists and maps recurse
     * element by element, null becomes JSON null and anything else becomes its toString as a
     * string primitive.
     */
    private fun json(value: Any?): JsonElement = when (value) {
        is JsonElement -> value
        is Number -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        is List<*> -> JsonArray(value.map { json(it) })
        is Map<*, *> -> JsonObject(value.entries.associate { (k, v) -> k.toString() to json(v) })
        else -> JsonPrimitive(value?.toString())
    }

    /**
     * Calls the tool as the run loop would, with all arguments in one JsonObject; the result is
     * cast to ToolResult, so a tool returning anything else fails the test with a cast error.
     */
    private fun run(tool: ToolHandler, vararg args: Pair<String, Any?>): ToolResult = runBlocking {
        tool.execute(JsonObject(args.associate { (k, v) -> k to json(v) }), context) as ToolResult
    }

    /**
     * Asserts a Success, using the actual result as the assertion message when it is not, and
     * returns its text for further checks.
     */
    private fun ok(result: ToolResult): String {
        assertTrue(result.toString(), result is ToolResult.Success)
        return (result as ToolResult.Success).text
    }

    /**
     * Counterpart of ok for Failure results; returns the failure message.
     */
    private fun failure(result: ToolResult): String {
        assertTrue(result.toString(), result is ToolResult.Failure)
        return (result as ToolResult.Failure).message
    }

    /**
     * Pulls the digits after the first '#' out of a reply, which is how replies such as 'Stored
     * note #12' report a new id.
     */
    private fun idIn(text: String): Long = Regex("""#(\d+)""").find(text)!!.groupValues[1].toLong()

    // ---------- memory tools of the first commit ----------

    @Test
    fun memoryAliasAddsAndRemovesAndRejectsBadInput() = runBlocking {
        val tool = MemoryAliasTool(memory)
        // Alias and entity are trimmed before storing, and getAliases renders each pair as
        // alias→entity.
        assertTrue(ok(run(tool, "alias" to " 妈妈 ", "entity" to "李梅")).startsWith("Alias stored: '妈妈' -> '李梅'"))
        assertEquals(listOf("妈妈→李梅"), memory.getAliases())
        // The comparison ignores case, so an alias that differs from its entity only in case
        // counts as the same name and is refused.
        assertEquals(ToolResult.Failure("Alias and entity must be non-empty and different."), run(tool, "alias" to "Li", "entity" to "li"))
        // Without 'entity' the tool needs remove=true; a missing 'alias' is checked separately and
        // gives its own message.
        assertEquals(ToolResult.Failure("Provide 'entity' (the stored name) or remove=true."), run(tool, "alias" to "x"))
        assertEquals(ToolResult.Failure("Missing 'alias' argument"), run(tool, "entity" to "x"))
        assertEquals(ToolResult.Success("Alias '妈妈' removed."), run(tool, "alias" to "妈妈", "remove" to true))
        assertTrue(memory.getAliases().isEmpty())
        // Removing the same alias a second time fails instead of reporting success.
        assertEquals(ToolResult.Failure("No alias '妈妈' is stored."), run(tool, "alias" to "妈妈", "remove" to true))
    }

    @Test
    fun memoryHoldStoresTheHoldAndItBlocksMemoryWrite() = runBlocking {
        // Content is trimmed and a blank reason is stored as null, not as an empty string.
        val text = ok(run(MemoryHoldTool(memory), "content" to " my salary ", "reason" to " "))
        val hold = memory.getHoldList().single()
        assertTrue(text, text.startsWith("Hold #${hold.id} created"))
        assertEquals("my salary", hold.content)
        assertNull(hold.reason)
        assertEquals(ToolResult.Failure("Missing 'content' argument"), run(MemoryHoldTool(memory), "content" to " "))

        // AddNoteTool refuses content that contains a held phrase, quotes the hold in its message
        // and writes nothing; a note without that phrase still goes through.
        val refused = failure(run(AddNoteTool(notes), "content" to "Remember my salary is 5000 a month"))
        assertTrue(refused, refused.contains("\"my salary\""))
        assertTrue(notes.listNotes(10).isEmpty())
        ok(run(AddNoteTool(notes), "content" to "The user likes tea"))
        assertEquals(1, notes.listNotes(10).size)
    }

    @Test
    fun memoryOverviewMapsCoreCountsEntitiesAliasesHoldsAndRecentNotes() = runBlocking {
        // Core memory lines are joined with a space in the overview, and an empty slot is shown as
        // '(empty)'.
        memory.saveUserContext(user = "Name: Ana\nlikes tea", context = "")
        notes.addNote("Ana's sister is Bea", entities = listOf("Bea"), importance = 4)
        notes.addNote("Weekly summary", kind = NoteKind.SUMMARY)
        memory.addAlias("sis", "Bea")
        memory.addHold("health", null)

        // limit 0 does not empty the recent list: the assertion below shows it is raised to one
        // note.
        val text = ok(run(MemoryOverviewTool(memory), "limit" to 0))
        assertTrue(text, text.startsWith("Memory overview\nCore (updated "))
        assertTrue(text, text.contains("- about the user: Name: Ana likes tea\n- ongoing: (empty)\n"))
        // Active notes are counted by kind, so one fact and one summary give a total of two.
        assertTrue(text, text.contains("Active notes: 2 ("))
        assertTrue(text, text.contains("fact 1") && text.contains("summary 1"))
        assertTrue(text, text.contains("Entities: Bea\nAliases: sis→Bea\nHolds (never record): 1 - health\n"))
        // limit 0 is clamped to one recent note.
        assertEquals(1, text.substringAfter("Recent notes:\n").lines().size)
        // Each recent line carries the id, the kind, the importance as i<n> and the age, which
        // reads 'just now' for notes written during the test.
        assertTrue(text, Regex("""- #\d+ \[\w+ i\d, just now] .+""").matches(text.substringAfter("Recent notes:\n")))
    }

    @Test
    fun coreMemoryUpdateSetsAppendsAndBoundsTheSlot() = runBlocking {
        val tool = CoreMemoryUpdateTool(memory)
        // The slot name is trimmed and lower-cased before it is checked; the set text is 9
        // characters.
        assertEquals(ToolResult.Success("Core memory (user) replaced; 9 chars now."), run(tool, "slot" to " User ", "set" to "Name: Ana"))
        // append adds a newline and then the line: 9 + 1 + 9 = 19 characters.
        assertEquals(ToolResult.Success("Core memory (user) appended; 19 chars now."), run(tool, "slot" to "user", "append" to "likes tea"))
        assertEquals("Name: Ana\nlikes tea", memory.getCoreMemory().user)
        // A 700-character set is cut to 600, so 600 characters is the upper bound of a slot.
        assertEquals(ToolResult.Success("Core memory (context) replaced; 600 chars now."), run(tool, "slot" to "context", "set" to "x".repeat(700)))
        assertEquals(600, memory.getCoreMemory().context.length)

        assertEquals(ToolResult.Failure("Missing 'slot' argument"), run(tool, "set" to "x"))
        assertEquals(ToolResult.Failure("slot must be 'user' or 'context'"), run(tool, "slot" to "other", "set" to "x"))
        // A blank set counts as missing, and the failed call leaves the user slot unchanged, as
        // the next assertion checks.
        assertEquals(ToolResult.Failure("Provide 'set' (replacement) or 'append' (one line)."), run(tool, "slot" to "user", "set" to "  "))
        assertEquals("Name: Ana\nlikes tea", memory.getCoreMemory().user)
    }

    // ---------- notes ----------

    @Test
    fun notesAreWrittenReadListedUpdatedSearchedAndForgotten() = runBlocking {
        val write = AddNoteTool(notes)
        // importance 9 is stored as 5, the entity list loses its blank entry and its duplicate,
        // and source and pinned are kept as given.
        val first = idIn(ok(run(write, "content" to "Project Falcon ships in May", "importance" to 9,
            "entities" to listOf("Falcon", " ", "Falcon"), "source" to "assistant", "pinned" to true)))
        val stored = notes.getNote(first)!!
        assertEquals(5, stored.importance)
        assertEquals(listOf("Falcon"), stored.entities)
        assertEquals(NoteSource.ASSISTANT, stored.source)
        assertTrue(stored.pinned)
        // A batch accepts both plain strings and objects; a bad entry fails on its own, its
        // message ends the combined reply, and the other two entries are stored.
        val batch = ok(run(write, "notes" to listOf("Bea lives in Porto", mapOf("content" to "Weekly review", "kind" to "summary"), mapOf("content" to " "))))
        assertTrue(batch, batch.startsWith("Stored note #") && batch.endsWith("Missing 'content' argument"))

        val read = ok(run(ReadNoteTool(notes), "id" to first))
        // The header lists kind, importance, source and pinned state, and the body follows a blank
        // line after the entities.
        assertTrue(read, read.startsWith("Note #$first (fact, importance 5, source assistant, pinned)\nCreated "))
        assertTrue(read, read.endsWith("Entities: Falcon\n\nProject Falcon ships in May"))
        assertEquals(3, notes.getNote(first)!!.accessCount)

        val list = ok(run(ListNotesTool(notes)))
        // Three notes exist, the first plus the two valid batch entries; a list line shows kind,
        // i<importance>, pinned when set, age, content and entities in braces.
        assertTrue(list, list.startsWith("3 note(s):\n- #$first [fact i5, pinned, just now] Project Falcon ships in May {Falcon}"))

        val updated = ok(run(UpdateNoteTool(notes), "id" to first, "content" to "Project Falcon ships in June", "pinned" to false))
        // pinned=false removes 'pinned' from the rendered line, and the id stays the same.
        assertTrue(updated, updated.startsWith("Note #$first updated: #$first [fact i5, just now] Project Falcon ships in June"))
        // With 'replaces' the write changes the existing note in place instead of adding one;
        // together with the update above, this leaves two revision rows.
        ok(run(write, "replaces" to first, "content" to "Project Falcon ships in July"))
        assertEquals("Project Falcon ships in July", notes.getNote(first)!!.content)
        assertEquals(2, countRevisions(first))

        // The query is split into words and matched without regard to case: 'falcon' finds the
        // project note and 'porto' the batch note, so two notes match.
        val search = ok(run(SearchNotesTool(notes), "query" to "falcon porto"))
        assertTrue(search, search.startsWith("2 note(s) for 'falcon porto':\n"))
        assertEquals(ToolResult.Success("No notes match 'zebra'."), run(SearchNotesTool(notes), "query" to "zebra"))

        assertEquals(ToolResult.Success("Note #$first forgotten."), run(DeleteNoteTool(notes), "id" to first))
        // Forgetting a note removes the note itself and its revision rows.
        assertNull(notes.getNote(first))
        assertEquals(0, countRevisions(first))
        assertTrue(DeleteNoteTool(notes).spec.requiresConfirmation)
    }

    /**
     * Counts the revision rows of one note with a direct SQL query on a read-only connection.
     */
    private fun countRevisions(noteId: Long): Int = runBlocking {
        androidx.room.util.performSuspending(db, true, false) { connection ->
            connection.prepare("SELECT COUNT(*) FROM note_revisions WHERE noteId = ?").use { statement ->
                statement.bindLong(1, noteId)
                statement.step()
                statement.getLong(0).toInt()
            }
        }
    }

    @Test
    fun noteToolsRejectMissingAndBadArgumentsAndUnknownIds() {
        // Calling run with no pairs sends an empty argument object.
        assertEquals(ToolResult.Failure("Missing 'content' argument"), run(AddNoteTool(notes)))
        assertEquals(ToolResult.Failure("kind must be 'fact' or 'summary', not 'poem'"), run(AddNoteTool(notes), "content" to "x", "kind" to "poem"))
        assertEquals(ToolResult.Failure("source must be 'user', 'assistant' or 'external'"), run(AddNoteTool(notes), "content" to "x", "source" to "rumour"))
        assertEquals(ToolResult.Failure("No note #99 to replace."), run(AddNoteTool(notes), "content" to "x", "replaces" to 99))
        // A non-numeric 'replaces' value fails as a type error before any lookup.
        assertEquals(ToolResult.Failure("'replaces' must be a note id"), run(AddNoteTool(notes), "content" to "x", "replaces" to "abc"))
        assertEquals(ToolResult.Failure("'notes' holds no notes"), run(AddNoteTool(notes), "notes" to emptyList<String>()))
        for (tool in listOf(ReadNoteTool(notes), UpdateNoteTool(notes), DeleteNoteTool(notes))) {
            assertEquals(ToolResult.Failure("Missing 'id' argument"), run(tool))
            assertEquals(ToolResult.Failure("'id' must be a note id"), run(tool, "id" to "seven", "content" to "x"))
        }
        assertEquals(ToolResult.Failure("No note #42."), run(ReadNoteTool(notes), "id" to 42))
        assertEquals(ToolResult.Failure("No note #42."), run(UpdateNoteTool(notes), "id" to 42, "importance" to 2))
        assertEquals(ToolResult.Failure("No note #42."), run(DeleteNoteTool(notes), "id" to 42))
        // The database is empty, yet the reply is about missing fields rather than 'No note #1',
        // so the fields are checked before the note is looked up.
        assertEquals(ToolResult.Failure("Provide 'content', 'importance', 'pinned' or 'entities' to change."), run(UpdateNoteTool(notes), "id" to 1))
        assertEquals(ToolResult.Failure("'content' must not be blank"), run(UpdateNoteTool(notes), "id" to 1, "content" to " "))
        // A blank query is treated the same as a missing one.
        assertEquals(ToolResult.Failure("Missing 'query' argument"), run(SearchNotesTool(notes), "query" to " "))
        assertEquals(ToolResult.Success("No notes stored."), run(ListNotesTool(notes)))
    }

    // ---------- tasks ----------

    @Test
    fun aNoteBecomesAScheduledTaskThatListTasksShows() = runBlocking {
        assertEquals(ToolResult.Success("No scheduled tasks."), run(ListTasksTool(tasks)))
        val noteId = notes.addNote("Check the garden\nwater the roses")
        // days 1 and 3 are weekdays counted from Monday, as the task list below renders them.
        val text = ok(run(NoteToTaskTool(notes, tasks), "id" to noteId, "time" to "07:30", "days" to listOf(1, 3)))
        val task = tasks.getAllTasks().single()
        // The task name is the note's first line, while the whole note becomes the prompt.
        assertTrue(text, text.startsWith("Task #${task.id} \"Check the garden\" created from note #$noteId: on days 1,3 at 07:30, next run "))
        assertEquals("Check the garden\nwater the roses", task.prompt)
        assertEquals(setOf(1, 3), task.daysOfWeek)
        assertEquals("07:30", task.timeOfDay)
        // The next run time is computed when the task is created and must lie in the future.
        assertTrue(task.enabled && task.nextRunAt > System.currentTimeMillis())

        // Without 'days' the task runs every day, and 'name' replaces the first-line name.
        ok(run(NoteToTaskTool(notes, tasks), "id" to noteId, "time" to "21:05", "name" to "Evening"))
        val listed = ok(run(ListTasksTool(tasks)))
        assertTrue(listed, listed.startsWith("2 task(s):\n"))
        assertTrue(listed, listed.contains("- #${task.id} Check the garden: 07:30 Mon,Wed, enabled, next "))
        assertTrue(listed, listed.contains("Evening: 21:05 every day, enabled"))
        // Disabling the first task through the repository, with a last run recorded, lets
        // enabled_only filter it out.
        tasks.upsertTask(task.copy(enabled = false, lastRunAt = 1_000L, lastResult = "done"))
        val enabledOnly = ok(run(ListTasksTool(tasks), "enabled_only" to true))
        assertTrue(enabledOnly, enabledOnly.startsWith("1 task(s):\n") && enabledOnly.contains("Evening"))

        val tool = NoteToTaskTool(notes, tasks)
        assertEquals(ToolResult.Failure("Missing 'id' argument"), run(tool, "time" to "07:30"))
        assertEquals(ToolResult.Failure("Missing 'time' argument (HH:mm)"), run(tool, "id" to noteId))
        // Hours are checked against 00 to 23, so 25:00 fails and the bad value is echoed back.
        assertEquals(ToolResult.Failure("'time' must be HH:mm (00:00 to 23:59), not '25:00'"), run(tool, "id" to noteId, "time" to "25:00"))
        // A days list with any weekday outside 1 to 7 is refused as a whole.
        assertEquals(ToolResult.Failure("'days' must list weekdays 1 (Monday) to 7 (Sunday)"), run(tool, "id" to noteId, "time" to "07:30", "days" to listOf(0, 8)))
        assertEquals(ToolResult.Failure("No note #99."), run(tool, "id" to 99, "time" to "07:30"))
        // None of the failing calls above created a task.
        assertEquals(2, tasks.getAllTasks().size)
    }

    // ---------- reminders ----------

    @Test
    fun remindersAreSetAsExactAlarmsListedCancelledAndNotified() {
        val store = ReminderStore()
        val tool = ReminderTool(store)
        // The Robolectric shadow records the alarms set on the AlarmManager, so the test can read
        // them back.
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val before = System.currentTimeMillis()
        // in_minutes 30 must schedule no earlier than 30 * 60,000 ms after the time taken just
        // before the call.
        val set = ok(run(tool, "text" to "Call Bea", "in_minutes" to 30))
        assertTrue(set, set.startsWith("Reminder set for ") && set.endsWith(": Call Bea"))
        val alarm = alarms.peekNextScheduledAlarm()!!
        assertTrue(alarm.triggerAtMs >= before + 30 * 60_000L)
        val fires = shadowOf(alarm.operation).savedIntent
        assertEquals(ReminderReceiver::class.java.name, fires.component!!.className)
        assertEquals("Call Bea", fires.getStringExtra("text"))
        // The default of true in getBooleanExtra makes this check fail when the extra is absent,
        // so a one-off reminder must carry repeat=false explicitly.
        assertFalse(fires.getBooleanExtra("repeat", true))
        // A bare HH:mm time with repeat=true makes a daily reminder, which the list marks as
        // '(daily)'.
        ok(run(tool, "text" to "Stretch", "at" to "23:59", "repeat" to true))
        val list = ok(run(tool, "action" to "list"))
        assertTrue(list, list.contains(": Call Bea") && list.contains("(daily): Stretch"))

        // Cancel finds a reminder by its text; a second cancel with the same text fails.
        assertEquals(ToolResult.Success("Reminder \"Call Bea\" cancelled."), run(tool, "action" to "cancel", "text" to "Call Bea"))
        assertEquals(ToolResult.Failure("No reminder \"Call Bea\" is set."), run(tool, "action" to "cancel", "text" to "Call Bea"))
        assertEquals(listOf("Stretch"), store.list(app).map { it.text })

        // The alarm fires: a notification, and the daily reminder is set again a day later.
        ReminderReceiver().onReceive(app, Intent(app, ReminderReceiver::class.java).putExtra("text", "Stretch").putExtra("repeat", true))
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        // The notification carries the reminder text under the standard android.text extra.
        assertEquals("Stretch", notifications.single().extras.getCharSequence("android.text").toString())
        // The daily reminder is stored again about a day ahead; the minute of slack covers the
        // time that passes between the receiver call and this check.
        assertTrue(store.list(app).single().at >= System.currentTimeMillis() + ReminderStore.DAY_MS - 60_000)

        assertEquals(ToolResult.Failure("Missing 'text' argument"), run(tool, "in_minutes" to 5))
        assertEquals(ToolResult.Failure("Provide 'at' (time) or 'in_minutes'"), run(tool, "text" to "x"))
        assertEquals(ToolResult.Failure("'at' must be 'yyyy-MM-dd HH:mm' or 'HH:mm', not 'soon'"), run(tool, "text" to "x", "at" to "soon"))
        // A full date in the past is refused and echoed back in the same format.
        assertEquals(ToolResult.Failure("2001-01-01 10:00 is in the past"), run(tool, "text" to "x", "at" to "2001-01-01 10:00"))
        assertEquals(ToolResult.Failure("'in_minutes' must be at least 1"), run(tool, "text" to "x", "in_minutes" to 0))
        // This only checks that an unknown action does not succeed, leaving its wording free.
        assertFalse(run(tool, "action" to "snooze") is ToolResult.Success)
    }
}
