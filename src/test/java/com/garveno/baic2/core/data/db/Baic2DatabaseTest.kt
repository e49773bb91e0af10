/*
 * Checks the app's Room database, built by Baic2DatabaseBuilder, under Robolectric across five
 * areas: schema validation of a fresh file, migration of a version-1 file to 21, DAO inserts,
 * paging, edits and searches, the migration path set, and table observers. Each test starts with
 * the database file deleted. open() records the instance so tearDown can close it. raw() opens a
 * separate driver connection on the same file for direct SQL. Tests that inspect the file through
 * raw() first close Room and set db to null, so the raw connection is the only one open and
 * tearDown does not close it again.
 */
package com.garveno.baic2.core.data.db

import android.app.Application
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.driver.AndroidSQLiteDriver
import androidx.sqlite.execSQL
import androidx.test.core.app.ApplicationProvider
import androidx.room.coroutines.createFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.ConnectionRef
import unnamed.ConversationRecord
import unnamed.CuratorRun
import unnamed.MigrationContainer
import unnamed.MigrationStep
import unnamed.MessageRecord
import unnamed.OpenHelperDelegate

/** The app's Room database on the real Room runtime: schema, migrations, DAOs over the query bodies. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class Baic2DatabaseTest {
    /**
     * Supplies both the database path and deleteDatabase.
     */
    private lateinit var context: Application
    /**
     * Holds whatever open() last built so tearDown can close it; it is null when a test closed the
     * database itself or never opened one.
     */
    private var db: Baic2Database? = null

    @Before
    fun setUp() {
        context = ApplicationProvider.getApplicationContext()
        // Deleting by name before every test keeps state from leaking between tests. It also lets
        // the migration test write its own version-1 file before Room first opens it.
        context.deleteDatabase(Baic2DatabaseBuilder.NAME)
    }

    @After
    fun tearDown() {
        // Closes only when a database is still recorded; tests that closed it themselves set db to
        // null first.
        db?.close()
    }

    /**
     * Builds through the app's builder so the tests use the same file name, migrations and
     * configuration as the app, and stores the result for tearDown.
     */
    private fun open(): Baic2Database = Baic2DatabaseBuilder.build(context).also { db = it }

    /**
     * Opens a plain SQLite connection on the database file, bypassing Room. It runs block, passes
     * its value through, and closes the connection even if block throws.
     */
    private fun <T> raw(block: (SQLiteConnection) -> T): T {
        val connection = AndroidSQLiteDriver().open(context.getDatabasePath(Baic2DatabaseBuilder.NAME).path)
        try {
            return block(connection)
        } finally {
            connection.close()
        }
    }

    /**
     * Builds a USER message with id 0 so insert assigns the id. The two list columns get "[]",
     * starred is false and the optional fields are null; only conversation, text and timestamp
     * vary.
     */
    private fun message(conversationId: Long, content: String, createdAt: Long) =
        MessageRecord(0, conversationId, "USER", content, null, null, null, "[]", "[]", null, null, null, createdAt, false, null, null)

    @Test
    fun freshDatabasePassesSchemaValidationForAllSixteenTables() {
        val database = open()
        // A query makes Room actually open the file, create the tables and write its version,
        // which building alone does not do.
        runBlocking { database.getNoteDao().countInConversation(1) }
        database.close()
        // Clearing db after the close stops tearDown from closing the same instance a second time.
        db = null
        raw { connection ->
            val result = OpenHelperDelegate(null).validateSchema(ConnectionRef(connection))
            // A null expectedFoundMsg alongside isValid means no table differed from what the
            // delegate expects.
            assertNull(result.expectedFoundMsg)
            assertTrue(result.isValid)
            val tables = ArrayList<String>()
            // Leaves out SQLite's internal tables and the two bookkeeping tables, so the count of
            // 16 covers only the app's own tables.
            val statement = connection.prepare("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%' AND name NOT IN ('room_master_table', 'android_metadata') ORDER BY name")
            while (statement.step()) tables.add(statement.getText(0))
            statement.close()
            assertEquals(16, tables.size)
            // A table that lost an index no longer passes.
            connection.execSQL("DROP INDEX `index_messages_starred`")
            val broken = OpenHelperDelegate(null).validateSchema(ConnectionRef(connection))
            assertFalse(broken.isValid)
            // The failure message starts with the table name, so dropping an index on messages is
            // reported under messages.
            assertTrue(broken.expectedFoundMsg!!.startsWith("messages("))
        }
    }

    @Test
    fun versionOneDatabaseIsMigratedToTwentyOneAndKeepsItsRows() {
        // Writes a version-1 file by hand: only the messages table with five columns and one row
        // in conversation 7.
        raw { connection ->
            connection.execSQL("CREATE TABLE `messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `conversationId` INTEGER NOT NULL, `role` TEXT NOT NULL, `content` TEXT NOT NULL, `createdAt` INTEGER NOT NULL)")
            connection.execSQL("INSERT INTO messages (conversationId, role, content, createdAt) VALUES (7, 'USER', 'kept', 1000)")
            // user_version is the header field Room reads as the schema version, so opening treats
            // the file as needing steps from 1.
            connection.execSQL("PRAGMA user_version = 1")
        }
        val database = open()
        // Opening runs every step from 1 to 21 before this read of conversation 7.
        val rows = runBlocking { database.getNoteDao().getLatest(7, 10) }
        assertEquals(1, rows.size)
        assertEquals("kept", rows[0].content)
        // Columns added by later steps hold their defaults on the old row: tool calls "[]",
        // starred false and thinking null.
        assertEquals("[]", rows[0].toolCallsJson)
        assertFalse(rows[0].starred)
        assertNull(rows[0].thinking)
        // The migrated file is the v21 schema, as Room checked after the steps ran.
        database.close()
        db = null
        raw { connection ->
            assertTrue(OpenHelperDelegate(null).validateSchema(ConnectionRef(connection)).isValid)
            val statement = connection.prepare("PRAGMA user_version")
            statement.step()
            // 21 is the version Room wrote once the last step ran and validation passed.
            assertEquals(21L, statement.getLong(0))
            statement.close()
        }
    }

    @Test
    fun messagesAreInsertedAndPagedByIdWithinOneConversation() = runBlocking {
        val dao = open().getNoteDao()
        // On a fresh file the AUTOINCREMENT ids start at 1, so the ten inserts get ids 1 to 10 in
        // order and m1 has id 1.
        val ids = (1..10).map { dao.insert(message(1, "m$it", 1000L + it)) }
        // A row in conversation 2 shows that paging never crosses conversations.
        dao.insert(message(2, "other", 5000))
        assertEquals((1L..10L).toList(), ids)

        // ids[4] is 5 (m5). getOlderThan returns lower ids, newest first, up to 3 (m4, m3, m2).
        // getNewerFrom includes id 5 itself and counts upward (m5, m6, m7).
        val older = dao.getOlderThan(1, ids[4], 3)
        assertEquals(listOf("m4", "m3", "m2"), older.map { it.content })
        val newer = dao.getNewerFrom(1, ids[4], 3)
        assertEquals(listOf("m5", "m6", "m7"), newer.map { it.content })
        assertEquals(listOf("m10", "m9"), dao.getLatest(1, 2).map { it.content })
        assertEquals(10, dao.countInConversation(1))
        // From id 0 with limit 30 every row of conversation 2 is returned, which is only "other".
        assertEquals(listOf("other"), dao.getNewerFrom(2, 0, 30).map { it.content })
        // Whole-record equality shows every column of the row reads back as written, with its
        // assigned id.
        assertEquals(message(1, "m3", 1003).copy(id = ids[2]), dao.getOlderThan(1, ids[3], 1).single())
    }

    @Test
    fun curatorRunsAreInsertedAndTheNewestIsListed() = runBlocking {
        val dao = open().getMessageDao()
        // Every field but ranAt and error is fixed, so the listed row can be checked against known
        // values.
        fun run(ranAt: Long, error: String?) = CuratorRun(0, ranAt, "manual", null, 4, 10, 20, 3, 1, 0, 0, 2, 1, true, error)
        dao.insert(run(100, null))
        val second = dao.insert(run(300, "timeout"))
        dao.insert(run(200, null))
        // Three rows exist and the limit is 5, yet the test expects one row: the run with the
        // largest ranAt, 300. That row was inserted second, not last.
        val listed = dao.getRecent(5)
        assertEquals(1, listed.size)
        assertEquals(second, listed[0].id)
        assertEquals(300L, listed[0].ranAt)
        assertEquals("timeout", listed[0].error)
        // parsed and messages read back the true and 4 given to run().
        assertTrue(listed[0].parsed)
        assertEquals(4, listed[0].messages)
    }

    @Test
    fun conversationsAndMessagesAreEditedAndSearchedThroughTheirDaos() = runBlocking {
        val database = open()
        val conversations = database.getConversationDao()
        val messages = database.getNoteDao()
        // The title holds a literal %, which the escaped patterns below rely on.
        val trip = conversations.insert(ConversationRecord(0, "Trip 50% off", null, "CHAT", 10, 10))
        val work = conversations.insert(ConversationRecord(0, "Work", 3, "ACT", 20, 20))
        conversations.touch(work, 99, null)
        // After these calls trip's text reads Trip_50% off, which the escaped pattern matches.
        // Work's updatedAt is 99 and trip's is 50.
        conversations.touch(trip, 50, "Trip_50% off")
        // A literal % and _ only match themselves once escaped.
        assertEquals(listOf(trip), conversations.findIds("%p\\_50\\%%").map { it.id })
        // This pattern needs p followed directly by %. The underscore in Trip_50% breaks that, so
        // nothing matches.
        assertEquals(emptyList<Long>(), conversations.findIds("%p\\%%").map { it.id })
        // "%" matches both rows. They come back by updatedAt descending: work at 99, then trip at
        // 50.
        assertEquals(listOf(work, trip), conversations.findIds("%").map { it.id })
        assertEquals(listOf(99L, 50L), conversations.findIds("%").map { it.updatedAt })

        val a = messages.insert(message(trip, "pack the tent", 100))
        val b = messages.insert(message(work, "tent budget", 200))
        // This TOOL-role row contains "tent", yet no search result below includes it.
        messages.insert(message(work, "tent", 300).copy(role = "TOOL"))
        val c = messages.insert(message(trip, "book hotel", 400))
        // The edit puts "tent" into c, so c now matches the pattern.
        messages.updateContent(c, "book tent hotel")
        messages.setFlag(true, a)
        messages.updateToolCalls("[{\"id\":\"x\"}]", a)
        // getOlderThan from a + 1 with limit 1 reads back row a alone.
        val first = messages.getOlderThan(trip, a + 1, 1).single()
        assertTrue(first.starred)
        assertEquals("[{\"id\":\"x\"}]", first.toolCallsJson)

        // Newest first: c at 400, b at 200, a at 100.
        assertEquals(listOf(c, b, a), messages.search("%tent%", null, null, 10).map { it.id })
        // The bounds 150 and 350 leave only b at 200; the TOOL row at 300 is in range but still
        // absent.
        assertEquals(listOf(b), messages.search("%tent%", 150, 350, 10).map { it.id })
        assertEquals(listOf(c, a), messages.searchInConversations(listOf(trip), "%tent%", null, null, 10).map { it.id })
        // A null pattern applies no text filter; with the lower bound 300, only c at 400 remains
        // among the non-TOOL rows.
        assertEquals(listOf(c), messages.searchInConversations(listOf(trip, work), null, 300, null, 10).map { it.id })
        // With no filters and limit 1, the newest row, c, comes back with its edited text.
        assertEquals("book tent hotel", messages.search(null, null, null, 1).single().content)
    }

    @Test
    fun theTwentyStepsRegisteredAsServiceFactoryDoesReachVersionTwentyOneFromEveryOlderVersion() {
        // Reads every public static field named MIGRATION_ by reflection, so adding or removing a
        // step changes the count of 20.
        val steps = Baic2Database::class.java.fields
            .filter { it.name.startsWith("MIGRATION_") }
            .map { it.get(null) as MigrationStep }
        assertEquals(20, steps.size)
        // Twenty distinct kind values from 0 to 19 show each field is a different step.
        assertEquals((0..19).toSet(), steps.map { it.kind.toInt() }.toSet())
        val container = MigrationContainer(1)
        steps.forEach(container::addMigration)
        for (from in 1..20) {
            val path = container.findMigrationPath(from, 21)!!
            // From each version 1 to 20, the path has one step per version and ends at 21, so
            // every step advances exactly one version.
            assertEquals(21 - from, path.size)
            assertEquals(21, path.last().endVersion)
        }
        // No step starts at 21, so no path to 22 exists.
        assertNull(container.findMigrationPath(21, 22))
    }

    @Test
    fun aWriteThroughADaoReachesObserversOfItsTable() = runBlocking {
        val database = open()
        // The flow runs the count query once at start and again whenever Room reports a change to
        // the messages table.
        val counts = createFlow(database, false, arrayOf("messages")) { connection ->
            val statement = connection.prepare("SELECT COUNT(*) FROM messages")
            try {
                statement.step()
                statement.getLong(0)
            } finally {
                statement.close()
            }
        }
        // An unlimited channel means the collector never suspends on send; the test takes
        // emissions one at a time.
        val seen = Channel<Long>(Channel.UNLIMITED)
        // Collecting on Default lets emissions arrive while the runBlocking thread waits in
        // receive.
        val observer = launch(Dispatchers.Default) { counts.collect { seen.send(it) } }
        // The first emission is the count of the empty table. The 20-second timeouts turn a
        // missing notification into a failure rather than a hang.
        assertEquals(0L, withTimeout(20_000) { seen.receive() })
        database.getNoteDao().insert(message(1, "hello", 1))
        assertEquals(1L, withTimeout(20_000) { seen.receive() })
        // runBlocking waits for its child coroutines, so the collector must be cancelled for the
        // test to return.
        observer.cancel()
    }
}
