/*
 * Checks that ToolSyncManager.refreshServers reads MCP server rows from an in-memory Room
 * database, connects to each enabled one over OkHttp and adds its tools to a ToolRegistryImpl that
 * already holds GetTimeTool. The rows are inserted first, then one refresh fills the statuses map,
 * keyed by row id. The registered tools are then executed, and clearAll must leave only the app's
 * own tool.
 */
package unnamed

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.garveno.baic2.core.data.db.Baic2Database
import com.garveno.baic2.core.model.ToolResult
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.McpStandIn

/** MCP servers: refreshed from the database, their tools registered and called through the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class McpSyncTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Robolectric runs the test on the main looper thread, and the inserts below run there under
     * runBlocking, so Room's main-thread check would reject them without allowMainThreadQueries.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, Baic2Database::class.java).allowMainThreadQueries().build()
    private val json = JsonCodec(Json { ignoreUnknownKeys = true })
    /**
     * A fresh MCP server starts for each test instance and is closed in close; its url is what the
     * rows below point at.
     */
    private val mcp = McpStandIn().start()

    @After
    fun close() {
        mcp.close()
        db.close()
    }

    /**
     * Inserts one server row in a writable transaction and returns its row id, which the test then
     * uses as the key into sync.statuses.
     */
    private fun server(name: String, url: String, enabled: Boolean = true): Long = runBlocking {
        androidx.room.util.performSuspending(db, false, true) {
            EntityInsertAdapter(5.toByte()).insertAndGetRowId(ConnectionRef(it), McpServerRecord(name = name, url = url, headersJson = "{}", enabled = enabled, createdAt = 1))
        }
    }

    @Test
    fun refreshRegistersEachServersToolsAndTheyRunOnTheServer() = runBlocking {
        val registry = ToolRegistryImpl(linkedSetOf(GetTimeTool()))
        val live = server("tools", mcp.url)
        val sse = server("tools over sse", mcp.url + "?sse")
        val off = server("off", mcp.url, enabled = false)
        // Port 9 on the loopback address is not the MCP server, so connecting fails and this row
        // must end as an ErrorStatus without stopping the refresh of the others.
        val down = server("down", "http://127.0.0.1:9/mcp")
        val sync = ToolSyncManager(ServerSource(db, EntityMapper(json)), ServerConnector(OkHttpClient(), json)) { registry }

        sync.refreshServers()

        val statuses = sync.statuses.value
        // The number in ConnectedState is the count of tools the server listed, here three.
        assertEquals(ConnectedState(3), statuses[live])
        // The second server lists the same names: they are skipped, the first ones stay.
        assertEquals(ConnectedState(3), statuses[sse])
        assertEquals(DisabledStatus, statuses[off])
        assertTrue(statuses[down] is ErrorStatus)
        // The order follows registration: the constructor's get_time first, then the first
        // server's three tools.
        assertEquals(listOf("get_time", "add", "echo", "word_count"), registry.tools.keys.toList())
        assertTrue(registry.findTool("word_count")!!.readOnly)

        val context = ToolContext(app)
        fun run(name: String, vararg args: Pair<String, Any>) = runBlocking {
            registry.findByName(name)!!.execute(JsonObject(args.associate { (k, v) -> k to if (v is Number) JsonPrimitive(v) else JsonPrimitive(v.toString()) }), context)
        }
        assertEquals(ToolResult.Success("5"), run("add", "a" to 2, "b" to 3))
        assertEquals(ToolResult.Success("3"), run("word_count", "text" to "one two  three"))
        // A non-numeric argument makes the server's add fail, and that failure comes back as a
        // Failure result rather than an exception.
        assertEquals(ToolResult.Failure("bad arguments"), run("add", "a" to "x"))

        // A refresh starts over: the MCP tools go, the app's own tools stay.
        sync.clearAll()
        assertEquals(listOf("get_time"), registry.tools.keys.toList())
    }
}
