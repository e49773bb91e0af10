/*
 * Runs ChatRepository, AutomationRepository, ScheduledTaskRepository and MemoryRepository against
 * a real Room database under Robolectric. Each test builds its repository over the shared db and
 * mapper. setUp deletes the database file by the builder's name before building, so every test
 * starts with empty tables, and tearDown closes it. Tests write through a repository and read back
 * through it. Where a read path is not exercised, they query the tables directly with SQL through
 * useReaderConnection.
 */
package unnamed

import androidx.room.useReaderConnection

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.garveno.baic2.core.data.db.Baic2Database
import com.garveno.baic2.core.data.db.Baic2DatabaseBuilder
import com.garveno.baic2.core.model.AppMode
import com.garveno.baic2.core.model.Automation
import com.garveno.baic2.core.model.AutomationAction
import com.garveno.baic2.core.model.AutomationTrigger
import com.garveno.baic2.core.model.ChatMessage
import com.garveno.baic2.core.model.ChatRole
import com.garveno.baic2.core.model.CoreMemory
import com.garveno.baic2.core.model.ScheduledTask
import com.garveno.baic2.core.model.ToolCall
import com.garveno.baic2.core.model.ToolTrust
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The repositories over the Room database: chat, automations, scheduled tasks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RepositoriesTest {
    /**
     * Built anew for each test in setUp. It is lateinit because it needs the Robolectric
     * application context, which does not exist when the field is initialised.
     */
    private lateinit var db: Baic2Database
    /**
     * One mapper serves every repository here. ignoreUnknownKeys lets decoding skip JSON fields
     * that the model classes do not declare.
     */
    private val mapper = EntityMapper(JsonCodec(Json { ignoreUnknownKeys = true }))

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Removing the named database file before building means no rows from an earlier run are
        // present when the test begins.
        context.deleteDatabase(Baic2DatabaseBuilder.NAME)
        db = Baic2DatabaseBuilder.build(context)
    }

    @After
    fun tearDown() {
        db.close()
    }

    /**
     * Role alternates by parity (even is USER, odd is ASSISTANT), and createdAt rises with i.
     * Message 3, for example, is created at 1003, so insertion order matches time order.
     */
    private fun message(conversationId: Long, i: Int) = ChatMessage(
        conversationId = conversationId,
        role = if (i % 2 == 0) ChatRole.USER else ChatRole.ASSISTANT,
        content = "message $i",
        createdAt = 1_000L + i,
    )

    // ---------- ChatRepository ----------

    @Test
    fun chatMessagesAreWrittenAndPagedOlderAndNewerThanAnId() = runBlocking {
        val chat = ChatRepository(db, mapper)
        val conversationId = chat.createConversation(null, AppMode.CHAT, "Paging")
        // Ten messages are inserted in order. ids keeps the returned row ids so the page checks
        // below can compare by id.
        val ids = (0 until 10).map { chat.insertMessage(message(conversationId, it)) }

        assertEquals("Paging", chat.getConversation(conversationId)!!.title)
        assertEquals(10, chat.countMessages(conversationId))
        // getMessages is expected to return oldest first, in the order the messages were inserted.
        assertEquals((0 until 10).map { "message $it" }, chat.getMessages(conversationId).map { it.content })
        assertEquals(10, chat.observeMessages(conversationId).first().size)

        // Without an id: the newest page, ascending.
        assertEquals(ids.takeLast(4), chat.getMessagesPage(conversationId, null, 4).map { it.id })
        // Around ids[5]: half the page older than it, the rest from it on.
        assertEquals(ids.subList(2, 8), chat.getMessagesPage(conversationId, ids[5], 6).map { it.id })
        // Near the start the older part runs short and the newer part takes the slots left.
        assertEquals(ids.subList(0, 6), chat.getMessagesPage(conversationId, ids[1], 6).map { it.id })
        // A conversation id that does not exist gives an empty page, not an error.
        assertTrue(chat.getMessagesPage(conversationId + 99, null, 5).isEmpty())
    }

    @Test
    fun chatMessageColumnsEditsAndFlagsRoundTrip() = runBlocking {
        val chat = ChatRepository(db, mapper)
        val conversationId = chat.createConversation(7L, AppMode.ACT, "Columns")
        // The tool call has a fixed id, so the stored list can be compared with the original by
        // equality.
        val call = ToolCall(id = "c1", name = "get_time", argumentsJson = "{}")
        val id = chat.insertMessage(
            message(conversationId, 1).copy(thinking = "hmm", toolCalls = listOf(call)),
        )
        // Besides the new text, editMessage takes the conversation id and a timestamp. The test
        // expects 5000 to become the conversation's updatedAt, while thinking and tool calls stay
        // as inserted.
        chat.editMessage(conversationId, id, 5_000L, "edited")
        // Passing true is read back as stored.starred.
        chat.setMessageFlag(id, true)

        val stored = chat.getMessages(conversationId).single()
        assertEquals("edited", stored.content)
        assertEquals("hmm", stored.thinking)
        assertEquals(listOf(call), stored.toolCalls)
        assertTrue(stored.starred)
        assertEquals(5_000L, chat.observeConversation(conversationId).first()!!.updatedAt)

        // Replacing the tool calls with an empty list must clear the stored ones rather than keep
        // the old list.
        chat.updateToolCalls(id, emptyList())
        assertTrue(chat.getMessages(conversationId).single().toolCalls.isEmpty())
    }

    @Test
    fun conversationsAreSearchedCountedAndDeletedWithTheirMessages() = runBlocking {
        val chat = ChatRepository(db, mapper)
        // Two conversations in different modes both get a message containing "train", so the
        // search filters below can be told apart.
        val trip = chat.createConversation(null, AppMode.CHAT, "Trip to 100% Rome")
        val work = chat.createConversation(null, AppMode.MAX, "Work notes")
        chat.insertMessage(message(trip, 0).copy(content = "book the train to Rome"))
        chat.insertMessage(message(work, 0).copy(content = "the train report"))
        chat.insertMessage(message(work, 1).copy(content = "done"))

        // The conversation list itself reads its id column by a blanked name (a hidden string of
        // the first commit, left as it is), so it is not exercised here.
        assertEquals(listOf(trip), chat.findConversationIds("100%"))
        // A query made of a conversation's id as text finds that conversation, so
        // findConversationIds matches ids as well as titles.
        assertEquals(listOf(work), chat.findConversationIds("$work"))
        // A blank query gives null rather than an empty list.
        assertNull(chat.findConversationIds(" "))

        // With only the term given and no other filters, the "train" messages of both
        // conversations are hits.
        val hits = chat.searchMessages(listOf("train"), null, null, null, null, 10, 0)
        assertEquals(setOf(trip, work), hits.map { it.conversationId }.toSet())
        // Adding "Rome" and ChatRole.USER narrows the hits to the single user message in the trip
        // conversation, even though the work conversation also mentions "train".
        val inTrip = chat.searchMessages(listOf("train"), "Rome", null, null, ChatRole.USER, 10, 0)
        assertEquals(listOf("book the train to Rome"), inTrip.map { it.content })
        // Expected as conversations to messages: two conversations holding three messages in
        // total.
        assertEquals(2 to 3, chat.getMessageCounts())

        // Deleting a conversation also removes its messages. Both counts drop by the work
        // conversation's share, so 2 to 3 becomes 1 to 1.
        chat.deleteConversation(work)
        assertNull(chat.getConversation(work))
        assertEquals(0, chat.countMessages(work))
        assertEquals(1 to 1, chat.getMessageCounts())
    }

    @Test
    fun compactionFoldsARangeIntoItsFirstMessageAndKeepsASnapshot() = runBlocking {
        val chat = ChatRepository(db, mapper)
        val conversationId = chat.createConversation(null, AppMode.CHAT, "Long")
        val ids = (0 until 5).map {
            // Only message 2 is wrapped by ToolTrust, which marks it untrusted. It sits inside the
            // range that gets folded.
            val content = if (it == 2) ToolTrust.wrap("page text") else "message $it"
            chat.insertMessage(message(conversationId, it).copy(content = content))
        }

        // Folds ids[1] through ids[3] into ids[1]. ids[2] and ids[3] are removed, and ids[1] takes
        // the summary as its content.
        saveChatHistory(chat, conversationId, ids[1], ids[3], "summary of 1-3")

        val left = chat.getMessages(conversationId)
        // The messages outside the range, ids[0] and ids[4], stay as they were.
        assertEquals(listOf(ids[0], ids[1], ids[4]), left.map { it.id })
        // A folded untrusted message keeps the summary marked untrusted.
        assertEquals(ToolTrust.wrap("summary of 1-3"), left[1].content)
        // The snapshot is kept; reading it back goes through a blanked id column name (a hidden
        // string, left as it is), so only its row is counted here.
        assertEquals(1L, db.useReaderConnection { c -> c.usePrepared("SELECT COUNT(*) FROM message_snapshots") { st -> st.step(); st.getLong(0) } })
    }

    // ---------- AutomationRepository ----------

    @Test
    fun automationsAreCreatedListedUpdatedAndDeleted() = runBlocking {
        val automations = AutomationRepository(db, mapper)
        // A TIME automation uses timeOfDay and daysOfWeek and leaves the battery and notification
        // fields empty. Its action's arguments are passed as a JSON string.
        val morning = Automation(
            name = "Morning",
            trigger = AutomationTrigger.TIME,
            timeOfDay = "07:30",
            daysOfWeek = listOf(1, 2, 3),
            batteryBelow = null,
            notificationPackages = emptyList(),
            notificationKeyword = null,
            actions = listOf(AutomationAction("set_volume", "{\"level\":3}")),
            enabled = true,
            createdAt = 10L,
        )
        // The copy keeps the actions, the enabled flag and createdAt. It switches the trigger to
        // BATTERY with a threshold of 15 and clears the time fields.
        val low = morning.copy(
            name = "Low battery",
            trigger = AutomationTrigger.BATTERY,
            timeOfDay = null,
            daysOfWeek = null,
            batteryBelow = 15,
        )
        // With the default id, saveAutomation inserts a row and returns the new id.
        val morningId = automations.saveAutomation(morning)
        val lowId = automations.saveAutomation(low)

        // The expected order puts the automation saved later first, although both have createdAt
        // 10.
        assertEquals(listOf(low.copy(id = lowId), morning.copy(id = morningId)), automations.getAllAutomations())

        // Saving with an existing id updates that row and returns the same id instead of adding a
        // new one.
        assertEquals(morningId, automations.saveAutomation(morning.copy(id = morningId, name = "Early", timeOfDay = "06:00")))
        automations.setAutomationEnabled(lowId, false)
        assertEquals("06:00", automations.getAutomationById(morningId)!!.timeOfDay)
        assertEquals(false, automations.getAutomationById(lowId)!!.enabled)

        automations.deleteAutomation(lowId)
        assertNull(automations.getAutomationById(lowId))
        // After the update and the deletion, only the renamed automation remains.
        assertEquals(listOf("Early"), automations.getAllAutomations().map { it.name })
    }

    // ---------- ScheduledTaskRepository ----------

    @Test
    fun scheduledTasksAreCreatedListedUpdatedAndDeleted() = runBlocking {
        val tasks = ScheduledTaskRepository(db, mapper)
        // daysOfWeek is a set, given out of order as 5 and 1.
        val digest = ScheduledTask(
            name = "Digest",
            prompt = "Summarise the news",
            mode = AppMode.MAX,
            agentId = null,
            timeOfDay = "08:00",
            daysOfWeek = setOf(5, 1),
            enabled = true,
            conversationId = null,
            lastRunAt = 0L,
            nextRunAt = 0L,
            lastResult = null,
            createdAt = 0L,
        )
        val digestId = tasks.upsertTask(digest)
        // Another upsert with the default id adds a second row. Only the name, the days and
        // createdAt differ.
        val weeklyId = tasks.upsertTask(digest.copy(name = "Weekly", daysOfWeek = setOf(7), createdAt = 42L))

        // Reading tasks back goes through blanked column names (hidden strings of the first
        // commit, left as they are), so the rows are checked directly.
        suspend fun names() = db.useReaderConnection { c ->
            c.usePrepared("SELECT name FROM scheduled_tasks ORDER BY id") { st -> buildList { while (st.step()) add(st.getText(0)) } }
        }
        // Ids are expected to be positive and to rise in insertion order.
        assertTrue(digestId > 0 && weeklyId > digestId)
        assertEquals(listOf("Digest", "Weekly"), names())
        // deleteTask removes only the row with the given id.
        tasks.deleteTask(digestId)
        assertEquals(listOf("Weekly"), names())
    }

    // ---------- MemoryRepository ----------

    @Test
    fun memoryCoreHoldsAliasesAndActiveNotes() = runBlocking {
        // Besides the mapper, MemoryRepository takes the shared JsonCodec.INSTANCE.
        val memory = MemoryRepository(db, mapper, JsonCodec.INSTANCE)
        // A fresh database yields a CoreMemory of two empty strings and timestamp 0, not null.
        assertEquals(CoreMemory("", "", 0L), memory.getCoreMemory())
        // Each call passes one named part. The other part is expected to be kept, so the context
        // save leaves "Likes tea" in place and the third call replaces only the user part.
        memory.saveUserContext(user = "Likes tea")
        memory.saveUserContext(context = "Planning a trip")
        memory.saveUserContext(user = "Likes green tea")
        val core = memory.getCoreMemory()
        assertEquals("Likes green tea" to "Planning a trip", core.user to core.context)
        // Saving stamps updatedAt, so it is past 0 afterwards.
        assertTrue(core.updatedAt > 0L)

        val holdId = memory.addHold("health", reason = "private")
        memory.addHold("salary", reason = null)
        // Holds come back newest first: "salary" was added after "health".
        assertEquals(listOf("salary", "health"), memory.getHolds())
        // deleteHold takes the id that addHold returned.
        memory.deleteHold(holdId)
        assertEquals(listOf("salary"), memory.getHolds())

        // The alias " mum " comes back trimmed, as "mum→Li Mei" in the listing below.
        assertTrue(memory.addAlias(" mum ", "Li Mei"))
        assertTrue(memory.addAlias("bob", "Robert"))
        // This alias is expected to be refused. addAlias returns false and nothing new shows up in
        // the listing.
        assertEquals(false, memory.addAlias("Robert", "robert"))
        // Aliases are listed as "alias→name", with "bob" before "mum".
        assertEquals(listOf("bob→Robert", "mum→Li Mei"), memory.getAliases())
        // isKnownAlias answers true once and false the next time, and the alias then drops out of
        // the listing. A successful check therefore uses up the alias.
        assertTrue(memory.isKnownAlias("bob"))
        assertEquals(false, memory.isKnownAlias("bob"))
        assertEquals(listOf("mum→Li Mei"), memory.getAliases())

        // Notes are inserted directly through the DAO, since this test only reads them through the
        // repository.
        val base = NoteEntity(
            kind = "FACT", content = "old", importance = 1, pinned = false, createdAt = 1, updatedAt = 1,
            lastAccessedAt = 1, accessCount = 0, strength = 1.0, source = "USER", entities = "[]",
            suppressed = false, archived = false,
        )
        db.getNoteEntityDao().insert(base)
        db.getNoteEntityDao().insert(base.copy(content = "new", updatedAt = 5))
        // An archived note must never appear among the active notes.
        db.getNoteEntityDao().insert(base.copy(content = "gone", archived = true))
        // Active notes come newest first by updatedAt: "new" (5) before "old" (1). The archived
        // "gone" is left out.
        assertEquals(listOf("new", "old"), memory.getActiveNotes(10).map { it.content })
        // The limit applies after ordering, so a limit of 1 keeps only "new".
        assertEquals(listOf("new"), memory.getActiveNotes(1).map { it.content })
    }
}
