/*
 * Runs the lambda-class query bodies directly against a freshly built named database, each inside
 * Room's performSuspending on one connection, and compares the results with the records just
 * inserted. EntityInsertAdapter inserts a record and returns its row id; DatabaseTask,
 * DatabaseTaskExecutor, RoomQueryDispatcher, TaskVisitor, ListTasksLambda, CaseCallable and
 * MemoryDbQuery each take a byte kind that picks one query, and some also take a long argument. A
 * kind that deletes or updates is checked through the effect another kind then reads. The database
 * file is deleted before every test and closed after, so ids and counts start from an empty store.
 */
package unnamed

import android.app.Application
import androidx.room.util.performSuspending
import androidx.test.core.app.ApplicationProvider
import com.garveno.baic2.core.data.db.Baic2Database
import com.garveno.baic2.core.data.db.Baic2DatabaseBuilder
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The DAO query bodies of the merged lambda classes, run on Room's connection: each returns what was inserted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DbLambdaQueriesTest {
    /**
     * Rebuilt in setUp for every test, so no rows are shared between tests.
     */
    private lateinit var db: Baic2Database

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Deleting the file first means each test starts with empty tables, so counts such as 2
        // and list equality hold exactly.
        context.deleteDatabase(Baic2DatabaseBuilder.NAME)
        db = Baic2DatabaseBuilder.build(context)
    }

    @After
    fun tearDown() {
        // Closing releases the connection before the next test deletes and rebuilds the same file.
        db.close()
    }

    /**
     * Wraps the connection Room hands out in ConnectionRef and blocks until the block returns;
     * false and true go to performSuspending as its read-only and in-transaction flags, so every
     * call runs writable inside a transaction.
     */
    private fun <T> onConnection(block: (ConnectionRef) -> T): T =
        runBlocking { performSuspending(db, false, true) { block(ConnectionRef(it)) } }

    /**
     * The kind picks the table; the returned row id keys every later read and is copied into the
     * expected record.
     */
    private fun insert(kind: Int, record: Any): Long = onConnection { EntityInsertAdapter(kind.toByte()).insertAndGetRowId(it, record) }

    private fun task(kind: Int, argument: Long): Any? = onConnection { DatabaseTask(argument, kind.toByte()).invoke(it) }

    private fun executor(opcode: Int, argument: Long): Any? = onConnection { DatabaseTaskExecutor(argument, opcode.toByte()).invoke(it) }

    /**
     * Every message gets usage 5 in and 7 out, so the sums in the CaseCallable test can be worked
     * out from these values.
     */
    private fun message(conversationId: Long, role: String, createdAt: Long) = MessageRecord(
        conversationId = conversationId, role = role, content = "$role at $createdAt", toolCallsJson = "[]",
        attachmentsJson = "[]", createdAt = createdAt, usageInput = 5, usageOutput = 7,
    )

    @Test
    fun databaseTaskReadsAndDeletesWhatWasInserted() {
        val agent = AgentRecord(
            name = "A", provider = "OPENAI_COMPATIBLE", baseUrl = "http://x", model = "m", temperature = 0.5,
            reasoning = false, systemPrompt = "", encryptedApiKey = "k", isDefault = false, createdAt = 1,
        )
        // The agent goes in with isDefault false; after kind 0 runs on its id, the kind 2 read
        // returns it with isDefault true, so kind 0 sets that flag.
        val agentId = insert(0, agent)
        task(0, agentId)
        assertEquals(agent.copy(id = agentId, isDefault = true), task(2, agentId))

        val automation = AutomationRecord(
            name = "Auto", trigger = "TIME", timeOfDay = "07:00", daysOfWeekJson = "[1]",
            notificationPackagesJson = "[]", actionsJson = "[]", enabled = true, createdAt = 2,
        )
        val automationId = insert(1, automation)
        assertEquals(automation.copy(id = automationId), task(4, automationId))

        val conversation = ConversationRecord(title = "C", mode = "CHAT", createdAt = 3, updatedAt = 4)
        val conversationId = insert(2, conversation)
        // Kinds 7 and 9 both read the same conversation back by id.
        assertEquals(conversation.copy(id = conversationId), task(7, conversationId))
        assertEquals(conversation.copy(id = conversationId), task(9, conversationId))

        val user = message(conversationId, "USER", 100)
        val userId = insert(8, user)
        val replyId = insert(8, message(conversationId, "ASSISTANT", 200))
        assertEquals(user.copy(id = userId), task(20, userId))
        // Kind 16 lists the conversation's messages with the user row at 100 before the reply at
        // 200, matching insertion order.
        assertEquals(listOf(userId, replyId), (task(16, conversationId) as List<*>).map { (it as MessageRecord).id })
        // Given 300, kind 15 returns 100, the user row's createdAt rather than the reply's 200;
        // given 100 it returns null, so a row whose createdAt equals the bound does not qualify.
        assertEquals(100L, task(15, 300))
        assertNull(task(15, 100))
        // After kind 17 on the conversation, no message in kind 18's list keeps a usageInput,
        // though both went in with 5.
        task(17, conversationId)
        assertNull((task(18, conversationId) as List<*>).map { it as MessageRecord }.firstNotNullOfOrNull { it.usageInput })

        val note = NoteEntity(
            kind = "FACT", content = "likes tea", importance = 3, pinned = true, createdAt = 10, updatedAt = 11,
            lastAccessedAt = 12, accessCount = 1, strength = 0.9, source = "USER", entities = "[\"tea\"]",
            suppressed = false, archived = false,
        )
        val noteId = insert(9, note)
        assertEquals(note.copy(id = noteId), task(24, noteId))
        // Kind 23 with argument 50 returns a one-item list holding the note.
        assertEquals(listOf(note.copy(id = noteId)), task(23, 50))

        insert(12, PlanEntity(conversationId, 5, "[]"))
        // Kind 99 reads the plan by the conversation id the insert used as its first field.
        val plan = task(99, conversationId) as PlanEntity
        assertEquals(listOf(conversationId, 5L, "[]"), listOf(plan.conversationId, plan.updatedAt, plan.stepsJson))

        // Kind 19 removes one message by id; kind 21 then removes the rest of the conversation's
        // messages, leaving kind 18 empty.
        task(19, userId)
        assertNull(task(20, userId))
        task(21, conversationId)
        assertEquals(emptyList<Any>(), task(18, conversationId))
        // Each pair is a kind with the id it deletes; the nulls that follow show the conversation,
        // automation, agent, note and plan reads all empty afterwards.
        listOf(8 to conversationId, 5 to automationId, 1 to agentId, 22 to noteId, 28 to conversationId).forEach { (kind, id) -> task(kind, id) }
        assertNull(task(9, conversationId))
        assertNull(task(4, automationId))
        assertNull(task(2, agentId))
        assertNull(task(24, noteId))
        assertNull(task(99, conversationId))
    }

    @Test
    fun databaseTaskExecutorReadsAPlan() {
        // Plan keyed by conversation 9; the executor's kind 0 reads it by that id and returns the
        // steps text unchanged.
        insert(12, PlanEntity(9, 6, "[{\"title\":\"x\"}]"))
        val plan = executor(0, 9) as PlanEntity
        assertEquals("[{\"title\":\"x\"}]", plan.stepsJson)

        // The run, scheduled-task and snapshot reads of this class (kinds 5, 7, 10, 99) look their id
        // column up by a blanked name (""), a hidden string of the first commit that stays as it
        // is, so they fail at run time and are not exercised here.
    }

    @Test
    fun roomQueryDispatcherCountsAndDeletesConversations() {
        val quiet = ConversationRecord(title = "Quiet", mode = "CHAT", createdAt = 1, updatedAt = 5)
        val busy = ConversationRecord(title = "Busy", mode = "MAX", agentId = 3, createdAt = 2, updatedAt = 9)
        val quietId = insert(2, quiet)
        val busyId = insert(2, busy)
        insert(8, message(busyId, "USER", 10))
        insert(8, message(busyId, "ASSISTANT", 11))
        // Each call opens its own connection block, so a count after a delete sees the deletion.
        val dispatcher = { kind: Int -> onConnection { RoomQueryDispatcher(kind.toByte()).invoke(it) } }

        // The list (kind 2) looks the id column up by a blanked name, a hidden string left as it is.
        assertEquals(2, dispatcher(3))
        // Kind 3 counted two conversations; after kind 1 the count is 0, whatever the two messages
        // attached to the busy one.
        dispatcher(1)
        assertEquals(0, dispatcher(3))
    }

    @Test
    fun taskVisitorListsAgentsAndAutomations() {
        val visitor = { kind: Int -> onConnection { TaskVisitor(kind.toByte()).invoke(it) } }
        val first = AgentRecord(
            name = "First", provider = "ANTHROPIC", baseUrl = "http://a", model = "m1", temperature = 0.2, maxTokens = 512,
            reasoning = true, systemPrompt = "be brief", encryptedApiKey = "k1", isDefault = true, createdAt = 1,
        )
        val second = first.copy(name = "Second", maxTokens = null, isDefault = false, createdAt = 2)
        val firstId = insert(0, first)
        val secondId = insert(0, second)
        // Kind 4 lists the agents in insertion order here, and the second agent's null maxTokens
        // survives the round trip; kind 5 returns the same list.
        assertEquals(listOf(first.copy(id = firstId), second.copy(id = secondId)), visitor(4))
        assertEquals(visitor(4), visitor(5))
        // Kind 7 counts the two agents and kind 8 returns the one inserted with isDefault true.
        assertEquals(2, visitor(7))
        assertEquals(first.copy(id = firstId), visitor(8))
        // After kind 6 runs, kind 9 finds nothing.
        visitor(6)
        assertNull(visitor(9))

        val older = AutomationRecord(
            name = "Old", trigger = "NOTIFICATION", daysOfWeekJson = "[]", notificationPackagesJson = "[\"a.b\"]",
            notificationKeyword = "ping", actionsJson = "[]", enabled = false, createdAt = 1,
        )
        val newer = older.copy(name = "New", trigger = "BATTERY", batteryBelow = 20, notificationKeyword = null)
        val olderId = insert(1, older)
        val newerId = insert(1, newer)
        // Both automations keep createdAt 1, and the later insert comes first.
        assertEquals(listOf(newer.copy(id = newerId), older.copy(id = olderId)), visitor(27))
        assertEquals(visitor(27), visitor(28))
    }

    @Test
    fun listTasksLambdaListsScheduledTasks() {
        val on = ScheduledTaskRecord(
            name = "On", prompt = "p", mode = "CHAT", agentId = 4, timeOfDay = "09:15", daysOfWeekJson = "2", enabled = true,
            conversationId = 8, lastRunAt = 1, nextRunAt = 2, lastResult = "fine", createdAt = 3,
        )
        val off = on.copy(name = "Off", agentId = null, enabled = false, conversationId = null, lastResult = null)
        val onId = insert(14, on)
        val offId = insert(14, off)
        val lambda = { kind: Int -> onConnection { ListTasksLambda(kind.toByte()).invoke(it) } }
        // Kind 5 lists both tasks in insertion order; kind 4 keeps only the enabled one.
        assertEquals(listOf(on.copy(id = onId), off.copy(id = offId)), lambda(5))
        assertEquals(listOf(on.copy(id = onId)), lambda(4))
    }

    @Test
    fun caseCallableSumsUsageListsStarredMessagesAndNotes() {
        val callable = { kind: Int -> onConnection { CaseCallable(kind.toByte()).invoke(it) } }
        // With no messages the input sum is 0, not null.
        assertEquals(0L, callable(0))
        val conversationId = insert(2, ConversationRecord(title = "C", mode = "CHAT", createdAt = 1, updatedAt = 1))
        val plain = message(conversationId, "USER", 1)
        val starred = plain.copy(content = "keep", starred = true, usageInput = 10, usageOutput = null)
        insert(8, plain)
        val starredId = insert(8, starred)
        insert(8, message(conversationId + 1, "USER", 2).copy(starred = true))
        // Kind 0 sums usageInput over every message, including the row under conversationId + 1: 5
        // + 10 + 5 = 20.
        assertEquals(5L + 10L + 5L, callable(0))
        // Kind 1 sums usageOutput and skips the starred row's null: 7 + 7 = 14.
        assertEquals(7L + 7L, callable(1))
        // The starred row under conversationId + 1 is left out, so kind 2 returns not just every
        // starred row.
        assertEquals(listOf(starred.copy(id = starredId)), callable(2))

        val note = NoteEntity(
            kind = "FACT", content = "a", importance = 1, pinned = false, createdAt = 1, updatedAt = 1,
            lastAccessedAt = 1, accessCount = 0, strength = 1.0, source = "USER", entities = "[\"Ann\"]",
            suppressed = false, archived = false,
        )
        val pinned = note.copy(content = "b", pinned = true, entities = "")
        val archived = note.copy(content = "c", archived = true)
        val suppressed = note.copy(content = "d", suppressed = true, updatedAt = 0)
        val noteId = insert(9, note)
        val pinnedId = insert(9, pinned)
        insert(9, archived)
        val suppressedId = insert(9, suppressed)
        // Only the archived note is missing; the pinned note leads, then updatedAt 1 comes before
        // the suppressed note's 0.
        val active = listOf(pinned.copy(id = pinnedId), note.copy(id = noteId), suppressed.copy(id = suppressedId))
        assertEquals(active, callable(26))
        assertEquals(active, callable(27))
        // Two of the three notes holding ["Ann"] come back, and the pinned note's empty entities
        // text never does.
        assertEquals(listOf("[\"Ann\"]", "[\"Ann\"]"), callable(28))
        // Kind 29 returns only the suppressed note.
        assertEquals(listOf(suppressed.copy(id = suppressedId)), callable(29))
    }

    @Test
    fun memoryDbQueryListsServersAliasesHoldsAndCountsMessages() {
        val query = { kind: Int -> onConnection { MemoryDbQuery(kind.toByte()).invoke(it) } }
        val server = McpServerRecord(name = "tools", url = "http://127.0.0.1:9/mcp", headersJson = "{}", enabled = true, createdAt = 1)
        val serverId = insert(5, server)
        assertEquals(listOf(server.copy(id = serverId)), query(3))
        assertEquals(query(3), query(4))

        val bob = MemoryAliasRecord("bob", "Robert", 2)
        val ann = MemoryAliasRecord("ann", "Anna", 3)
        insert(6, bob)
        insert(6, ann)
        // Aliases come back ann before bob, the reverse of insertion order.
        assertEquals(listOf(ann, bob), query(5))

        val hold = MemoryHoldRecord(content = "no diets", reason = null, createdAt = 4)
        val holdId = insert(7, hold)
        val later = hold.copy(content = "later", reason = "asked")
        val laterId = insert(7, later)
        // Both holds keep createdAt 4, and the later insert is first in all three lists.
        val holds = listOf(later.copy(id = laterId), hold.copy(id = holdId))
        assertEquals(holds, query(7))
        assertEquals(holds, query(8))
        assertEquals(holds, query(9))

        insert(8, message(1, "USER", 1))
        insert(8, message(2, "USER", 2))
        // Kind 29 counts messages across both conversation ids; after kind 28 the count is 0.
        assertEquals(2, query(29))
        query(28)
        assertEquals(0, query(29))
    }
}
