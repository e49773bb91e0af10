package com.garveno.baic2

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.garveno.baic2.core.data.db.Baic2Database
import com.garveno.baic2.core.model.AppMode
import com.garveno.baic2.core.model.RunState
import com.garveno.baic2.core.model.ScheduledTask
import com.garveno.baic2.tools.automation.AutomationAlarmReceiver
import com.garveno.baic2.tools.scheduling.ScheduledRunService
import com.garveno.baic2.tools.scheduling.ScheduledTaskAlarmReceiver
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.LlmServer
import unnamed.AgentRecord
import unnamed.AppComponent
import unnamed.ComponentManager
import unnamed.NoteRepository
import unnamed.RunRepository
import unnamed.ScheduledTaskRepository

/**
 * The Tasks zone in MainActivity under the app's own application and component, with the stand-in
 * LLM server as the default agent: a task made on its screen gets its alarm; the alarm (and "run
 * now") runs the task through ScheduledRunService, which stores the reply, sets the next alarm and
 * posts the result; the runs list and its filter; an automation made in the Library fires on its
 * alarm.
 */
@RunWith(RobolectricTestRunner::class)
class TasksZoneTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val component get() = (app as ComponentManager).component as AppComponent
    private val db get() = component.database.get() as Baic2Database
    private val tasks get() = component.scheduleRepository.get() as ScheduledTaskRepository
    private val server = LlmServer().start()
    private val alarms get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Before
    fun agent() {
        db.addStandInAgent(server)
    }

    @After
    fun close() = server.close()

    private fun taskAlarms() = alarms.scheduledAlarms.filter {
        shadowOf(it.operation).savedIntent.component?.className == ScheduledTaskAlarmReceiver::class.java.name
    }

    private fun stored(): ScheduledTask = runBlocking { tasks.getAllTasks().single() }

    /** Starts the service the app asked for (the alarm's receiver or "run now") and waits for the run's end. */
    private fun runStartedService(screen: ScreenDriver) {
        val before = stored().lastRunAt
        val intent = shadowOf(app).nextStartedService
        assertEquals(ScheduledRunService::class.java.name, intent.component!!.className)
        Robolectric.buildService(ScheduledRunService::class.java, intent).create().startCommand(0, 1)
        // The service's own notification goes when it stops; the run's result stays.
        screen.waitFor {
            stored().lastRunAt > before &&
                notifications.allNotifications.map { it.extras.getString("android.title") } == listOf("Scheduled task done: Morning")
        }
    }

    @Test
    fun aTaskMadeOnTheScreenGetsItsAlarmWhichRunsItStoresTheReplyReschedulesAndNotifies() {
        val screen = ScreenDriver()
        screen.zone("Tasks")
        screen.tap("Scheduled")
        screen.tapTag("tasks_add")
        screen.type("task_name", "Morning")
        screen.type("task_prompt", "good morning to you")
        // A time outside 0-23 hours or 00-59 minutes keeps Save disabled.
        screen.type("task_time", "24:00")
        screen.waitFor { screen.tagged("task_save").config.getOrNull(SemanticsProperties.Disabled) != null }
        screen.type("task_time", "07:30")
        screen.tapTag("task_save")
        screen.waitFor { screen.has("task-Morning") && taskAlarms().size == 1 }
        val first = taskAlarms().single()
        assertEquals(stored().id, shadowOf(first.operation).savedIntent.getLongExtra("scheduledTaskId", -1))
        assertTrue(first.triggerAtTime > System.currentTimeMillis())

        alarms.fireAlarm(first)
        screen.idle()
        runStartedService(screen)
        val ran = stored()
        assertEquals("good morning to you", ran.lastResult) // the stand-in's reply: the prompt echoed
        assertTrue(ran.lastRunAt > 0 && ran.nextRunAt > ran.lastRunAt && ran.conversationId != null)
        assertEquals(1, taskAlarms().size) // set again for the next morning
        assertEquals("good morning to you", notifications.allNotifications.single().extras.getString("android.text"))

        // Run now does the same, in the same conversation.
        screen.tap("Run now")
        runStartedService(screen)
        assertEquals(ran.conversationId, stored().conversationId)

        // The row shows the stored result, and switching the task off keeps the run's fields.
        screen.waitFor { "good morning to you" in screen.texts() }
        screen.nodes().first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        screen.waitFor { !stored().enabled }
        assertEquals("good morning to you", stored().lastResult)
        assertEquals(ran.conversationId, stored().conversationId)
    }

    @Test
    fun theRunsListShowsEveryRunAndTheFailedFilterOnlyTheFailedOnes() {
        val runs = component.runRepository.get() as RunRepository
        val (done, failed) = runBlocking {
            val done = runs.start(1L, AppMode.ACT).also { runs.finish(it, RunState.COMPLETED, 2, 1) }
            val failed = runs.start(1L, AppMode.MAX).also { runs.finish(it, RunState.FAILED, 1, 0) }
            done to failed
        }
        val screen = ScreenDriver()
        screen.zone("Tasks")
        screen.waitFor { screen.has("run:$done") && screen.has("run:$failed") }
        screen.tap("Failed")
        screen.waitFor { !screen.has("run:$done") }
        assertTrue(screen.has("run:$failed"))
        assertTrue("MAX \u00b7 FAILED" in screen.texts())

        // A run is deleted after the confirmation.
        screen.tapIn("run:$failed", "Delete run")
        screen.tapTag("confirm_delete")
        screen.waitFor { !screen.has("run:$failed") }
        assertEquals(listOf(done), runBlocking { runs.getRuns().map { it.id } })
    }

    @Test
    fun anAutomationMadeInTheLibraryFiresOnItsAlarmAndIsDeletedWithIt() {
        val screen = ScreenDriver()
        screen.zone("Library")
        screen.tapTag("automations_add")
        screen.type("automation_name", "Evening")
        screen.type("automation_actions", "memory_write {\"content\":\"evening walk\"}")
        screen.type("automation_time", "21:75")
        screen.waitFor { screen.tagged("automation_save").config.getOrNull(SemanticsProperties.Disabled) != null }
        screen.type("automation_time", "21:00")
        screen.tapTag("automation_save")
        fun automationAlarms() = alarms.scheduledAlarms.filter {
            shadowOf(it.operation).savedIntent.component?.className == AutomationAlarmReceiver::class.java.name
        }
        screen.waitFor { screen.has("automation-Evening") && automationAlarms().size == 1 }

        // The alarm runs the action (a note) and sets the next one.
        alarms.fireAlarm(automationAlarms().single())
        val notes = component.noteRepository.get() as NoteRepository
        screen.waitFor { runBlocking { notes.listNotes(10) }.any { it.content == "evening walk" } && automationAlarms().size == 1 }

        screen.tapIn("automation-Evening", "Delete")
        screen.tapTag("confirm_delete")
        screen.waitFor { !screen.has("automation-Evening") && automationAlarms().isEmpty() }
    }
}
