/*
 * Builds several of the app's services by hand under Robolectric and checks what each does.
 * Covered are the ask_user tool with PendingRequests, a preference store kept in a file under
 * filesDir/datastore, DelegateAgentTool's argument checks, the app's Json settings, TimeoutChecks
 * with HttpClient's timeouts, and a Room database opened from a DatabaseConfig. Each test wires up
 * its own objects. The tests that start an IO scope for the store cancel it in finally, so its
 * coroutines do not outlive the test.
 */
package unnamed

import android.app.Application
import androidx.room.RoomDatabase
import androidx.test.core.app.ApplicationProvider
import com.garveno.baic2.core.data.db.Baic2Database
import com.garveno.baic2.core.model.ToolResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/** The services ServiceFactory's bindings build: ask_user, the preference store, Json, HTTP timeouts, Room's builder. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppServicesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Lists become JSON arrays of strings, and the cast fails on any non-String element. Every
     * other value becomes a string primitive through toString, so 7 would be sent as "7".
     */
    private fun args(vararg pairs: Pair<String, Any>) = JsonObject(pairs.associate { (k, v) ->
        k to when (v) {
            is List<*> -> JsonArray(v.map { JsonPrimitive(it as String) })
            else -> JsonPrimitive(v.toString())
        }
    })

    @Test
    fun askUserWaitsForTheAnswerToItsQuestion() = runBlocking {
        // The timeout is 5 seconds, long enough for the test to answer in time. The next test uses
        // 50 so that unanswered calls return quickly.
        val pending = PendingRequests(5_000)
        val tool = AskUserTool(pending)
        // Running execute on Dispatchers.Default lets it suspend while waiting for an answer,
        // while the runBlocking thread polls for the question.
        val call = async(Dispatchers.Default) {
            tool.execute(args("question" to "  Which one? ", "options" to listOf("a", " ", "b", "c", "d", "e")), ToolContext(app, ToolRun(7, false)))
        }
        // The question is registered asynchronously, so the test polls until it appears; calling
        // single() any earlier would fail on an empty list.
        while (pending.pending.value.isEmpty()) delay(10)
        val question = pending.pending.value.single()
        assertEquals("Which one?", question.question)
        // The blank option " " is dropped and the rest is cut to four: a, b, c, d, e becomes a, b,
        // c, d.
        assertEquals(listOf("a", "b", "c", "d"), question.options)
        // runId comes from the ToolRun passed in the context.
        assertEquals(7L, question.runId)
        // The answer "  b " is trimmed to "b" before it reaches the result.
        assertTrue(pending.answer(question.id, "  b "))
        assertEquals(ToolResult.Success("User answered: b"), call.await())
        assertTrue(pending.pending.value.isEmpty())
        // Once answered, the question is removed, so a second answer to the same id returns false.
        assertFalse(pending.answer(question.id, "late"))
    }

    @Test
    fun askUserWithoutQuestionOrUserOrAnswerDoesNotWait() = runBlocking {
        val pending = PendingRequests(50)
        val tool = AskUserTool(pending)
        assertEquals(ToolResult.Failure("Missing 'question' argument"), tool.execute(args("question" to " "), ToolContext(app)))
        // With ToolRun(1, true) the tool returns at once with a text that mentions the run is
        // unattended.
        val unattended = tool.execute(args("question" to "Go?"), ToolContext(app, ToolRun(1, true))) as ToolResult.Success
        assertTrue(unattended.toString().contains("unattended"))
        // Without a ToolRun the result reports that no answer was given, and the 50 ms timeout
        // keeps this quick whether or not the tool waits.
        val away = tool.execute(args("question" to "Go?"), ToolContext(app)) as ToolResult.Success
        assertTrue(away.toString().contains("No answer was given"))
        // None of these calls leaves a question pending.
        assertTrue(pending.pending.value.isEmpty())
    }

    @Test
    fun thePreferenceStoreKeepsSettingsInItsFile() = runBlocking {
        // SupervisorJob keeps one failed child from cancelling the whole scope, and the finally
        // block cancels the scope in every case.
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        try {
            // The name "services-test" picks the file checked below:
            // datastore/services-test.preferences_pb.
            val delegate = DataStoreDelegate("services-test", { emptyList<Any>() }, ScopeHandle(scope))
            val store = SingleProcessStore(
                FileStorage(StorageLambda(FileProducerLambda(app, delegate), 7)),
                ListUtils.listOf(InitTaskLambda(emptyList<Any>(), null, 23)),
                CorruptionHandler(14),
                delegate.scope,
            )
            val settings = PreferenceRepository(PreferenceStoreImpl(PreferenceStoreImpl(store)))
            assertEquals(null, settings.getString("delegate_model"))
            settings.putString("delegate_model", "m1")
            assertEquals("m1", settings.getString("delegate_model"))
            // After the write, the preferences file exists under the app's files directory.
            assertTrue(app.filesDir.resolve("datastore/services-test.preferences_pb").isFile)
            // Putting null removes the key, so the read afterwards gives null again.
            settings.putString("delegate_model", null)
            assertEquals(null, settings.getString("delegate_model"))
        } finally {
            scope.cancel()
        }
    }

    @Test
    fun delegationNeedsATaskAndADelegateAgent() = runBlocking {
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        try {
            val delegate = DataStoreDelegate("delegate-test", { emptyList<Any>() }, ScopeHandle(scope))
            val store = SingleProcessStore(
                FileStorage(StorageLambda(FileProducerLambda(app, delegate), 7)), emptyList<Any>(), CorruptionHandler(14), delegate.scope,
            )
            val log = ToolCallLog()
            val json = JsonFactory.create(JsonSetupLambda(21))
            // The tool registry and the preference repository are lazy, so each is built only when
            // execute first uses it.
            val tool = DelegateAgentTool(
                ApiCallLambda(ApiClient(HttpClient(HttpClientBuilder()), json), 2),
                lazy { ToolRegistryImpl(emptySet()) },
                lazy { PreferenceRepository(PreferenceStoreImpl(store)) },
                ToolCallRecorder(log),
            )
            // With no task, the tool fails before it looks at any settings.
            assertEquals(ToolResult.Failure("Missing 'task' argument"), tool.execute(args(), ToolContext(app)))
            // With a task but no delegate agent set in the empty preferences, the call fails with
            // a message naming the missing agent.
            assertTrue((tool.execute(args("task" to "sum it up"), ToolContext(app)) as ToolResult.Failure).toString().contains("No delegate agent"))
            // Neither failure records a tool call in the log.
            assertTrue(log.entries().isEmpty())
        } finally {
            scope.cancel()
        }
    }

    @Serializable
    data class Reply(val text: String, val note: String? = null)

    @Test
    fun theAppsJsonSkipsUnknownKeysAndWritesNoNulls() {
        val json = JsonFactory.create(JsonSetupLambda(21))
        /**
         * The unknown key "extra" is skipped instead of failing the decode.
         */
        assertEquals(Reply("hi"), json.decode("""{"text":"hi","extra":1}""", Reply.serializer()))
        /**
         * A null note is left out of the output entirely instead of being written as "note":null.
         */
        assertEquals("""{"text":"hi"}""", json.encode(Reply.serializer(), Reply("hi")))
    }

    @Test
    fun httpTimeoutsFollowOkHttpsRules() {
        // toMillis converts and validates the value, so 30 seconds becomes 30_000.
        assertEquals(30_000, TimeoutChecks.toMillis(30, TimeUnit.SECONDS))
        assertEquals(0, TimeoutChecks.toMillis(0, TimeUnit.MILLISECONDS))
        assertThrows(IllegalArgumentException::class.java) { TimeoutChecks.toMillis(-1, TimeUnit.SECONDS) }
        // One nanosecond rounds down to 0 ms even though it is nonzero, so it is rejected as too
        // small, as OkHttp does.
        assertThrows(IllegalArgumentException::class.java) { TimeoutChecks.toMillis(1, TimeUnit.NANOSECONDS) }
        // Long.MAX_VALUE / 2 milliseconds is more than Int.MAX_VALUE, so it is rejected as too
        // large.
        assertThrows(IllegalArgumentException::class.java) { TimeoutChecks.toMillis(Long.MAX_VALUE / 2, TimeUnit.MILLISECONDS) }
        val builder = HttpClientBuilder()
        builder.connectTimeoutMillis = TimeoutChecks.toMillis(30, TimeUnit.SECONDS)
        builder.readTimeoutMillis = TimeoutChecks.toMillis(60, TimeUnit.SECONDS)
        builder.callTimeoutMillis = TimeoutChecks.toMillis(300, TimeUnit.SECONDS)
        val client = HttpClient(builder).okHttp
        // The ping interval was never set and stays 0, which means no pings are sent.
        assertEquals(listOf(30_000, 60_000, 300_000, 0), listOf(client.connectTimeoutMillis, client.readTimeoutMillis, client.callTimeoutMillis, client.pingIntervalMillis))
        // Retrying on connection failure stays on, as OkHttp sets by default.
        assertTrue(client.retryOnConnectionFailure)
    }

    @Test
    fun roomsBuilderGetsTheBindingsNameAndMigrations() {
        // Room keeps migrations keyed by start version and then end version, which is why [20]
        // gives a map that contains 21.
        val container = MigrationContainer(1)
        val steps = listOf(Baic2Database.MIGRATION_1_2, Baic2Database.MIGRATION_2_3, Baic2Database.MIGRATION_20_21)
        for (step in steps) container.addMigration(step)
        assertTrue(container.migrations.containsKey(2))
        assertTrue(container.migrations[20]!!.containsKey(21))
        // No migration starts at version 5.
        assertFalse(container.migrations.containsKey(5))
        // The same executor serves as both the query and the transaction executor.
        val io = TaskExecutors.ioThreadExecutor
        // Deleting any earlier file means the database is created fresh from the schema.
        app.deleteDatabase("services-test.db")
        val config = DatabaseConfig(
            app, "services-test.db", SqliteOpenHelperFactory(12), container, ArrayList<Any>(), false,
            JournalModeOption.TRUNCATE, io, io, null, true, false, LinkedHashSet<Any>(), null, null, null,
            ArrayList<Any>(), ArrayList<Any>(), false, null, null,
        )
        val db = config.open(Baic2Database::class.java) as Baic2Database
        try {
            assertEquals("services-test.db", db.openHelper.databaseName)
            // A fresh database has the runs table and no rows in it, which shows the schema was
            // created.
            db.openHelper.readableDatabase.query("SELECT COUNT(*) FROM runs").use {
                it.moveToFirst()
                assertEquals(0, it.getInt(0))
            }
            // The WRITE_AHEAD_LOGGING option's mode maps to Room's own JournalMode value.
            assertEquals(JournalModeOption.WRITE_AHEAD_LOGGING.mode, RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING)
        } finally {
            db.close()
        }
    }
}
