package com.garveno.baic2.device.impl.reminder

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import unnamed.ReminderStore

/**
 * The alarm of a reminder (AlarmScheduler, extras "text" and "repeat"): shows the text as a
 * notification and, for a repeating reminder, sets it again a day later.
 */
class ReminderReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val text = intent.getStringExtra("text") ?: return
        val repeat = intent.getBooleanExtra("repeat", false)
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (manager.getNotificationChannel(CHANNEL) == null) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL, "Reminders", NotificationManager.IMPORTANCE_HIGH))
        }
        val notification = Notification.Builder(context, CHANNEL)
            .setSmallIcon(android.R.drawable.ic_popup_reminder)
            .setContentTitle("Reminder")
            .setContentText(text)
            .setStyle(Notification.BigTextStyle().bigText(text))
            .setAutoCancel(true)
            .build()
        manager.notify(text.hashCode(), notification)
        ReminderStore().fired(context, text, repeat, System.currentTimeMillis())
    }

    companion object {
        const val CHANNEL = "baic2_reminders"
    }
}
