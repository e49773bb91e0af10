package com.garveno.baic2.tools.scheduling

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.garveno.baic2.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import unnamed.AppComponent
import unnamed.ComponentManager
import unnamed.ScheduledTaskRepository
import unnamed.ScheduledTaskRunner
import unnamed.TaskAlarmScheduler
import unnamed.TaskRunner

/**
 * The foreground service that runs a scheduled task (action [ACTION_RUN], extra "scheduledTaskId"):
 * "run now" on the Tasks screen and the task's alarm (ScheduledTaskAlarmReceiver) start it;
 * ScheduledTaskRunner runs the task, stores the result, sets the next alarm, posts the result and
 * stops the service. The repository, runner and scheduler are the application component's.
 */
class ScheduledRunService : Service() {
    private val component: AppComponent get() = (applicationContext as ComponentManager).component as AppComponent
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val repository: ScheduledTaskRepository get() = component.scheduleRepository.get() as ScheduledTaskRepository
    val runner: TaskRunner get() = component.taskRunner.get() as TaskRunner
    val scheduler: TaskAlarmScheduler get() = component.workScheduler.get() as TaskAlarmScheduler

    override fun onCreate() {
        super.onCreate()
        runner.context = applicationContext
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val id = intent?.getLongExtra(EXTRA_TASK_ID, -1L) ?: -1L
        if (intent?.action != ACTION_RUN || id < 0) {
            stopSelf(startId)
            return START_NOT_STICKY
        }
        startForeground(NOTIFICATION_ID, buildNotification(getString(R.string.scheduled_running), "", true))
        scope.launch { ScheduledTaskRunner(this@ScheduledRunService, id).invoke() }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    /** A notification of the scheduled-task channel: the run going on ([ongoing]) or its result. */
    fun buildNotification(title: String, text: String, ongoing: Boolean): Notification {
        val manager = getSystemService(NotificationManager::class.java)!!
        if (manager.getNotificationChannel(CHANNEL) == null) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL, getString(R.string.feature_tasks_title), NotificationManager.IMPORTANCE_DEFAULT))
        }
        return Notification.Builder(this, CHANNEL)
            .setSmallIcon(android.R.drawable.ic_popup_sync)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(Notification.BigTextStyle().bigText(text))
            .setOngoing(ongoing)
            .setAutoCancel(!ongoing)
            .build()
    }

    companion object {
        const val ACTION_RUN = "com.garveno.baic2.scheduled.RUN"
        const val EXTRA_TASK_ID = "scheduledTaskId"
        const val CHANNEL = "baic2_scheduled"
        private const val NOTIFICATION_ID = 44
    }
}
