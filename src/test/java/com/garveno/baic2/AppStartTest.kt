/*
 * Checks the application's start in two layers. AppStartTest loads Baic2Application and
 * ServiceFactory by name and, only when both load, runs AppStartChecks through JUnitCore,
 * requiring its three tests to pass. AppStartChecks runs under Robolectric with the manifest's
 * application and reads the component's bindings by reflection, each through a public field
 * holding an InstanceProvider. Its tests cover the receivers, the listener and the cancelling of
 * runs left RUNNING when the app starts again, one instance per binding and the registered tools,
 * and MainActivity's dock.
 */
package com.garveno.baic2

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.garveno.baic2.core.data.db.Baic2Database
import com.garveno.baic2.core.data.db.Baic2DatabaseBuilder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.BatteryReceiver
import unnamed.ComponentManager
import unnamed.ContextModule
import unnamed.InstanceProvider
import unnamed.NotificationRelay
import unnamed.PreferenceStore
import unnamed.ToolRegistryImpl
import java.time.Duration

/**
 * The application's start. Baic2Application, its component (AppComponent over ServiceFactory's
 * bindings) and the startup coroutines come into the build together with ServiceFactory, which
 * needs the screen branch's ScreenCapture and ScreenshotTool: until then this test is skipped, and
 * the checks reach those classes by name.
 */
class AppStartTest {
    @Test
    fun theApplicationStarts() {
        // Class.forName with initialize set to false only checks that each class can be loaded,
        // without running static initializers. all requires both names to load.
        val present = listOf("com.garveno.baic2.Baic2Application", "unnamed.ServiceFactory").all {
            runCatching { Class.forName(it, false, javaClass.classLoader) }.isSuccess
        }
        // assumeTrue reports a class that cannot be loaded as a skipped test, not as a failure.
        assumeTrue("Baic2Application and ServiceFactory are still out of the build (left-out.txt)", present)
        // The checks run as a separate JUnit run, so the Robolectric runner starts only once the
        // classes are known to load. Failures are printed because the Result collects them instead
        // of throwing.
        val result = JUnitCore.runClasses(AppStartChecks::class.java)
        result.failures.forEach { println(it.trace) }
        // Three is the number of @Test methods in AppStartChecks, so a check that did not run also
        // makes this fail.
        assertEquals(3, result.runCount)
        assertTrue(result.wasSuccessful())
    }
}

/** Run by AppStartTest. No @Config: Robolectric starts the manifest's application. */
@RunWith(RobolectricTestRunner::class)
class AppStartChecks {
    /**
     * The application Robolectric built from the manifest. It is typed only as Application because
     * its own class is reached by name.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private var db: Baic2Database? = null

    /**
     * db is set only by the check that reads the database binding. Closing it after each test
     * releases that check's connection.
     */
    @After
    fun close() {
        db?.close()
    }

    /**
     * getField finds only public fields, inherited ones included, so each binding must be a public
     * field of the component.
     */
    private fun Any.field(name: String): Any? = javaClass.getField(name).get(this)

    /**
     * Each binding field holds an InstanceProvider whose get() yields the bound object. The checks
     * compare two get() results to test whether a binding is scoped.
     */
    private fun Any.binding(name: String): Any? = (field(name) as InstanceProvider).get()

    /**
     * Reads the state column with raw SQL and a bound id, bypassing the DAOs, so the check sees
     * exactly what the start wrote.
     */
    private fun stateOf(database: Baic2Database, id: Long): String =
        database.openHelper.readableDatabase.query("SELECT state FROM runs WHERE id = ?", arrayOf<Any>(id)).use {
            it.moveToFirst()
            it.getString(0)
        }

    /**
     * Inserts a RUNNING CHAT run for conversation 1 and returns MAX(id). That is this row as long
     * as nothing else inserts in between.
     */
    private fun insertRunning(database: Baic2Database): Long = database.openHelper.writableDatabase.let { w ->
        w.execSQL(
            "INSERT INTO runs (conversationId, mode, state, startedAt, updatedAt, roundsUsed, toolCallsUsed) VALUES (?, ?, ?, ?, ?, ?, ?)",
            arrayOf<Any>(1L, "CHAT", "RUNNING", 1L, 1L, 0, 0),
        )
        w.query("SELECT MAX(id) FROM runs").use { it.moveToFirst(); it.getLong(0) }
    }

    /**
     * Polls every 50 ms for up to 10 s, because the cancel can finish after onCreate returns. The
     * final assertEquals reports the last state read.
     */
    private fun awaitState(database: Baic2Database, id: Long, state: String) {
        val deadline = System.currentTimeMillis() + 10_000
        while (stateOf(database, id) != state && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertEquals(state, stateOf(database, id))
    }

    @Test
    fun startingTheApplicationRunsTheBootstrapAndCancelsRunsLeftRunning() {
        // The first start (Robolectric's): the bootstrap registered its battery receiver and
        // notification listener.
        assertEquals("com.garveno.baic2.Baic2Application", app.javaClass.name)
        // The shadow application's registered receivers and NotificationRelay's listeners show the
        // first start's bootstrap ran.
        assertTrue(shadowOf(app).registeredReceivers.any { it.broadcastReceiver is BatteryReceiver })
        assertTrue(NotificationRelay.listeners.isNotEmpty())

        // The database is kept in db so that close() runs after the test.
        val database = ((app as ComponentManager).component.binding("database") as Baic2Database).also { db = it }

        // A run the last process left RUNNING (the first start's own write may already be done) ...
        val id = insertRunning(database)

        // ... is cancelled when the application starts again (a new process: a new component).
        val second = app.javaClass.getDeclaredConstructor().newInstance()
        Application::class.java.getDeclaredMethod("attach", Context::class.java)
            .apply { isAccessible = true }
            .invoke(second, app.baseContext)
        second.onCreate()
        // onCreate must set each of these three fields.
        for (name in listOf("automationBootstrap", "syncScheduler", "workScheduler")) assertNotNull(name, second.field(name))
        // The run inserted before the second start must end up CANCELLED.
        awaitState(database, id, "CANCELLED")
    }

    @Test
    fun theComponentKeepsOneOfEachBindingAndTheRegistryHoldsTheToolSet() {
        val component = (app as ComponentManager).component
        // Two get() calls on the database binding return the same object.
        assertSame(component.binding("database"), component.binding("database"))
        // The preference store is one per process, whatever the component.
        val other = component.javaClass.getConstructor(ContextModule::class.java).newInstance(ContextModule(app))
        assertSame(component.binding("preferenceStore"), other.binding("preferenceStore"))
        assertTrue(component.binding("preferenceStore") is PreferenceStore)
        val registry = component.binding("toolRegistry") as ToolRegistryImpl
        // findByName must return non-null for each of these eight names; the registry may hold
        // more.
        for (name in listOf("get_time", "get_clipboard", "transcribe_audio", "open_app", "ask_user", "delegate_to_agent", "web_search", "memory_write")) {
            assertNotNull(name, registry.findByName(name))
        }
        // The binding's database is the app's "baic2.db".
        assertEquals(Baic2DatabaseBuilder.NAME, (component.binding("database") as Baic2Database).openHelper.databaseName)
    }

    @Test
    fun mainActivityStartsUnderTheApplicationAndShowsTheDock() {
        // setup() takes the activity through create, start and resume. Idling the main looper for
        // a second lets the first composition settle.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("com.garveno.baic2.Baic2Application", activity.application.javaClass.name)
        // The Compose root is found by walking the decor view tree, and the dock's "Chat" label is
        // looked for among all semantics texts.
        val root = findRoot(activity.window.decorView)!!
        assertTrue(texts(root.semanticsOwner.rootSemanticsNode).contains("Chat"))
    }

    /**
     * A depth-first search that returns the first ViewRootForTest, or null when the tree has none.
     */
    private fun findRoot(v: View): ViewRootForTest? {
        if (v is ViewRootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findRoot(v.getChildAt(i))?.let { return it }
        return null
    }

    /**
     * Collects the Text values of the node and then of all its descendants, parents before
     * children.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)
}
