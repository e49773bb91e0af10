/*
 * Tests the automation runtime on a real Room database. This covers AutomationScheduler.start,
 * notification matching, the battery receiver, the alarm receiver, the action runner and
 * AutomationTool. AutomationTestApp is the application, so the alarm receiver can reach the
 * scheduler that setUp builds and stores on it. Every action is a memory_write whose content
 * becomes a note, so reading the notes shows which automations ran. Work handed to background
 * threads is awaited by waitFor, which polls and idles the main looper.
 */
package unnamed

import android.app.AlarmManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.garveno.baic2.core.data.db.Baic2Database
import com.garveno.baic2.core.data.db.Baic2DatabaseBuilder
import com.garveno.baic2.core.model.Automation
import com.garveno.baic2.core.model.AutomationAction
import com.garveno.baic2.core.model.AutomationTrigger
import com.garveno.baic2.tools.automation.AutomationAlarmReceiver
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** An application whose component hands the automation bootstrap to the alarm receiver. */
class AutomationTestApp : Application(), ComponentManager, AutomationEntryPoint {
    /**
     * setUp sets this before any test runs, and automationScheduler() throws if it is still null.
     */
    var scheduler: AutomationScheduler? = null
    /**
     * The app returns itself as its component, and it also implements AutomationEntryPoint.
     */
    override fun getComponent(): Any = this
    override fun automationScheduler(): AutomationScheduler = scheduler!!
}

/**
 * The automation bootstrap (AutomationScheduler.start): alarms of time automations set again, the
 * battery receiver, relayed notifications matched against notification automations; the alarm
 * receiver; the action runner. The actions are memory_write calls, so each run leaves a note.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AutomationTestApp::class)
class AutomationRuntimeTest {
    private lateinit var app: AutomationTestApp
    private lateinit var db: Baic2Database
    private lateinit var automations: AutomationRepository
    private lateinit var notes: NoteRepository
    private lateinit var scheduler: AutomationScheduler

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        // Deleting the database by name gives each test empty tables.
        app.deleteDatabase(Baic2DatabaseBuilder.NAME)
        db = Baic2DatabaseBuilder.build(app)
        val mapper = EntityMapper(JsonCodec(Json { ignoreUnknownKeys = true }))
        automations = AutomationRepository(db, mapper)
        notes = NoteRepository(db, mapper)
        // The registry holds only these two tools, and the tests' memory_write actions leave notes
        // that are read back through notes.
        val registry = ToolRegistryImpl(linkedSetOf(AddNoteTool(notes), GetTimeTool()))
        val runner = SettingsRepository(null, automations, lazyOf(registry), app)
        scheduler = AutomationScheduler(app, automations, AutomationAlarmScheduler(app, automations), runner)
        app.scheduler = scheduler
        // NotificationRelay.listeners outlives a single test, so a listener registered by an
        // earlier test's start() is cleared here and cannot fire into this one.
        NotificationRelay.listeners.clear()
    }

    @After
    fun tearDown() {
        NotificationRelay.listeners.clear()
        // The database stays open: each start() reschedules the alarms on a coroutine of its own that
        // may still read it after the test, and a closed database would fail the next test's runTest.
    }

    /**
     * Every filter starts out empty or null and the automation is enabled. The note is inserted
     * into the JSON as it is, so it must not contain quotes.
     */
    private fun automation(name: String, trigger: AutomationTrigger, note: String) = Automation(
        name = name,
        trigger = trigger,
        timeOfDay = null,
        daysOfWeek = null,
        batteryBelow = null,
        notificationPackages = emptyList(),
        notificationKeyword = null,
        actions = listOf(AutomationAction("memory_write", "{\"content\":\"$note\"}")),
        enabled = true,
        createdAt = 1L,
    )

    /**
     * At most 50 notes are read, which is more than any test writes.
     */
    private fun noteTexts(): List<String> = runBlocking { notes.listNotes(50).map { it.content } }

    /** Waits for the work the bootstrap hands to Dispatchers.IO. */
    private fun waitFor(what: String, condition: () -> Boolean) {
        // Each wait is given 5 seconds before the test fails.
        val end = System.currentTimeMillis() + 5_000
        while (!condition()) {
            // Idling the main looper runs the work posted to the main thread, such as broadcast
            // delivery, before the condition is checked again.
            shadowOf(Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /**
     * Robolectric's shadow lists the alarms that are set through AlarmManager.
     */
    private fun alarms() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms

    @Test
    fun startSetsAlarmsAndRunsTheNotificationAutomationsThatMatch() = runBlocking {
        // saveAutomation returns the new id, which the alarm's intent must carry.
        val morning = automations.saveAutomation(automation("Morning", AutomationTrigger.TIME, "good morning").copy(timeOfDay = "07:30"))
        // "Off" is disabled, so only "Morning" gets an alarm.
        automations.saveAutomation(automation("Off", AutomationTrigger.TIME, "never").copy(timeOfDay = "08:00", enabled = false))
        automations.saveAutomation(automation("Mail", AutomationTrigger.NOTIFICATION, "mail came").copy(notificationPackages = listOf("mail")))

        scheduler.start()
        // The alarms are set on a background coroutine, hence the wait.
        waitFor("the alarm of the time automation") { alarms().size == 1 }
        val alarm = alarms().single()
        // The alarm's PendingIntent carries the automation's id as the long extra "automationId".
        // The -1 default makes a missing extra fail the check.
        assertEquals(morning, shadowOf(alarm.operation).savedIntent.getLongExtra("automationId", -1))
        // The alarm is set for the next 07:30 after now.
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis())
        assertNotNull(scheduler.batteryReceiver)

        // "com.example.chat" does not contain "mail" but "com.example.mail" does, so only the Mail
        // automation runs.
        NotificationRelay.post(NotificationEvent("com.example.chat", "Hi", "hello"))
        NotificationRelay.post(NotificationEvent("com.example.mail", "Invoice", "due"))
        waitFor("the notification automation's note") { noteTexts().isNotEmpty() }
        assertEquals(listOf("mail came"), noteTexts())

        // A second start registers no second listener and no second receiver.
        val receiver = scheduler.batteryReceiver
        // A second call to start() must leave one listener and the same battery receiver.
        scheduler.start()
        assertEquals(1, NotificationRelay.listeners.size)
        assertTrue(receiver === scheduler.batteryReceiver)
    }

    @Test
    fun notificationRulesMatchPackagePartsAndKeywordsAndSkipUnfilteredOrDisabledOnes() = runBlocking {
        // The keyword is trimmed to "urgent" and matched regardless of case.
        automations.saveAutomation(automation("Keyword", AutomationTrigger.NOTIFICATION, "keyword").copy(notificationKeyword = "  urgent "))
        automations.saveAutomation(automation("Both", AutomationTrigger.NOTIFICATION, "both").copy(notificationPackages = listOf("bank"), notificationKeyword = "paid"))
        automations.saveAutomation(automation("Unfiltered", AutomationTrigger.NOTIFICATION, "unfiltered"))
        automations.saveAutomation(automation("Disabled", AutomationTrigger.NOTIFICATION, "disabled").copy(notificationPackages = listOf("bank"), enabled = false))

        // "com.my.BANK" contains "bank" regardless of case and the text contains "PAID", so "Both"
        // runs. "Keyword" finds no "urgent", "Unfiltered" never runs, and "Disabled" is skipped.
        scheduler.runMatchingAutomations(NotificationEvent("com.my.BANK", "Transfer", "you PAID 5"))
        // No waitFor is needed here, because the notes are checked right after the call returns.
        assertEquals(listOf("both"), noteTexts())
        // The title "URGENT: read" matches "Keyword", while "Both" needs a bank package, so the
        // notes become both and keyword.
        scheduler.runMatchingAutomations(NotificationEvent("org.news", "URGENT: read", ""))
        assertEquals(setOf("both", "keyword"), noteTexts().toSet())
        // The bank package without "paid" fails Both's keyword, and Disabled matches but is
        // skipped, so the count stays 2.
        scheduler.runMatchingAutomations(NotificationEvent("com.my.bank", "Transfer", "pending"))
        assertEquals(2, noteTexts().size)
    }

    @Test
    fun batteryBroadcastRunsTheBatteryAutomationsAtOrUnderTheirLevelOnceInSixHours() = runBlocking {
        // "Low" fires at a battery level of 15 or under.
        val low = automations.saveAutomation(automation("Low", AutomationTrigger.BATTERY, "battery low").copy(batteryBelow = 15))
        // With no batteryBelow this automation still fires at 18, the level of the first
        // broadcast.
        automations.saveAutomation(automation("Default", AutomationTrigger.BATTERY, "under twenty"))
        scheduler.start()
        val battery = { level: Int ->
            Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
        }

        // Level 18 is above Low's 15, so only "Default" runs.
        app.sendBroadcast(battery(18))
        waitFor("the default-level automation") { noteTexts().isNotEmpty() }
        assertEquals(listOf("under twenty"), noteTexts())

        // Level 15 equals Low's threshold, and at or under is enough. Default does not run again
        // because it fired within the last six hours.
        app.sendBroadcast(battery(15))
        waitFor("the low automation") { noteTexts().size == 2 }
        // Within six hours neither fires again.
        app.sendBroadcast(battery(5))
        // A fixed sleep is used because the check is that nothing happens, which gives no
        // condition to wait for.
        Thread.sleep(300)
        assertEquals(2, noteTexts().size)
        assertEquals(setOf("under twenty", "battery low"), noteTexts().toSet())
        // The time an automation last fired is stored in the "automations" SharedPreferences under
        // fired_ followed by its id.
        val prefs = app.getSharedPreferences("automations", Context.MODE_PRIVATE)
        assertTrue(prefs.getLong("fired_$low", 0L) > 0L)
    }

    @Test
    fun alarmReceiverRunsTheAutomationAndSetsItsNextAlarm() = runBlocking {
        val id = automations.saveAutomation(automation("Evening", AutomationTrigger.TIME, "evening").copy(timeOfDay = "21:00"))
        // Calling onReceive directly with an id runs that automation and then schedules its next
        // alarm.
        AutomationAlarmReceiver().onReceive(app, Intent().putExtra("automationId", id))
        waitFor("the evening note") { noteTexts().isNotEmpty() }
        waitFor("the next alarm") { alarms().size == 1 }
        assertEquals(listOf("evening"), noteTexts())

        // A deleted automation's alarm is cancelled and nothing runs.
        automations.deleteAutomation(id)
        // With the automation deleted, the receiver cancels its alarm and writes no note.
        AutomationAlarmReceiver().onReceive(app, Intent().putExtra("automationId", id))
        waitFor("the cancelled alarm") { alarms().isEmpty() }
        assertEquals(1, noteTexts().size)
    }

    @Test
    fun actionRunnerSkipsUnknownToolsAndBadArgumentsAndRunsTheRest() = runBlocking {
        val runner = scheduler.actionRunner
        // The results line up with the actions. An unknown tool, arguments that are a JSON array,
        // and text that is not JSON each give null. Only the fourth action runs.
        val results = runner.run(
            automation("Mixed", AutomationTrigger.TIME, "unused").copy(
                actions = listOf(
                    AutomationAction("no_such_tool", "{}"),
                    AutomationAction("memory_write", "[1, 2]"),
                    AutomationAction("memory_write", "not json"),
                    AutomationAction("memory_write", "{\"content\":\"kept\"}"),
                ),
            ),
        )
        assertNull(results[0])
        assertNull(results[1])
        assertNull(results[2])
        assertNotNull(results[3])
        assertEquals(listOf("kept"), noteTexts())
    }

    // ---------- the automation tool ----------

    private fun tool() = AutomationTool(automations, scheduler.settings, lazyOf(ToolRegistryImpl(linkedSetOf(AddNoteTool(notes)))))

    /**
     * call blocks until the tool finishes, and uses a ToolContext without a run.
     */
    private fun call(json: String) = runBlocking {
        tool().execute(Json.parseToJsonElement(json) as kotlinx.serialization.json.JsonObject, ToolContext(app))
    }

    @Test
    fun automationToolCreatesATimeAutomationWithItsAlarmAndDisablesAndDeletesIt() = runBlocking {
        // The action's args object is stored as the string {"content":"woke"}, and days_of_week is
        // kept as the list 1 to 5.
        val created = call("""{"action":"create","name":"Wake","trigger":"time","time_of_day":"06:45","days_of_week":[1,2,3,4,5],
            "actions":[{"tool":"memory_write","args":{"content":"woke"}}]}""")
        assertTrue(created.toString(), created is com.garveno.baic2.core.model.ToolResult.Success)
        val saved = automations.getAllAutomations().single()
        assertEquals("06:45", saved.timeOfDay)
        assertEquals(listOf(1, 2, 3, 4, 5), saved.daysOfWeek)
        assertEquals(listOf(AutomationAction("memory_write", "{\"content\":\"woke\"}")), saved.actions)
        assertEquals(1, alarms().size)
        // Each listed automation reads "#id Name: trigger, enabled".
        assertTrue((call("""{"action":"list"}""") as com.garveno.baic2.core.model.ToolResult.Success).text.contains("#${saved.id} Wake: time, enabled"))

        // Disabling cancels the alarm, enabling sets it again, and deleting removes both the
        // automation and its alarm.
        call("""{"action":"disable","id":${saved.id}}""")
        assertEquals(false, automations.getAutomationById(saved.id)!!.enabled)
        assertTrue(alarms().isEmpty())
        call("""{"action":"enable","id":${saved.id}}""")
        assertEquals(1, alarms().size)
        call("""{"action":"delete","id":${saved.id}}""")
        assertTrue(automations.getAllAutomations().isEmpty())
        assertTrue(alarms().isEmpty())
    }

    @Test
    fun automationToolRefusesUnknownToolsBadTimesAndUnfilteredNotificationAutomations() = runBlocking {
        // In order, these fail for: hour 25, an unknown tool, the automation tool (not in this
        // registry), a notification trigger with no package or keyword, an empty action list, a
        // missing name, an unknown id, and an unknown action.
        val failures = listOf(
            """{"action":"create","name":"X","trigger":"time","time_of_day":"25:00","actions":[{"tool":"memory_write"}]}""",
            """{"action":"create","name":"X","trigger":"time","time_of_day":"07:00","actions":[{"tool":"no_such_tool"}]}""",
            """{"action":"create","name":"X","trigger":"time","time_of_day":"07:00","actions":[{"tool":"automation"}]}""",
            """{"action":"create","name":"X","trigger":"notification","actions":[{"tool":"memory_write"}]}""",
            """{"action":"create","name":"X","trigger":"battery","actions":[]}""",
            """{"action":"create","trigger":"battery","actions":[{"tool":"memory_write"}]}""",
            """{"action":"delete","id":99}""",
            """{"action":"rename"}""",
        ).map { call(it) }
        failures.forEach { assertTrue(it.toString(), it is com.garveno.baic2.core.model.ToolResult.Failure) }
        // None of the failed calls saved anything.
        assertTrue(automations.getAllAutomations().isEmpty())

        call("""{"action":"create","name":"Low","trigger":"battery","actions":[{"tool":"memory_write","args":{"content":"low"}}]}""")
        // A battery automation created without a level gets 20.
        assertEquals(20, automations.getAllAutomations().single().batteryBelow)
    }
}
