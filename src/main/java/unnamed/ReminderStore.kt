package unnamed

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.garveno.baic2.device.impl.reminder.ReminderReceiver

/**
 * The reminders the assistant set: each is an exact alarm (AlarmScheduler) that ReminderReceiver
 * turns into a notification, recorded here under its text (which is also its alarm's request code)
 * so it can be listed and cancelled; a repeating one comes back every 24 hours.
 */
class ReminderStore {

    data class Reminder(val text: String, val at: Long, val repeat: Boolean)

    /** Schedules the reminder, replacing one with the same text. */
    fun add(context: Context, at: Long, text: String, repeat: Boolean): Reminder {
        AlarmScheduler(context).schedule(at, text, repeat)
        prefs(context).edit().putString(text, "$at|$repeat").apply()
        return Reminder(text, at, repeat)
    }

    /** The reminders still to fire, soonest first. */
    fun list(context: Context): List<Reminder> =
        prefs(context).all.mapNotNull { (text, value) ->
            val parts = (value as? String)?.split('|') ?: return@mapNotNull null
            val at = parts.getOrNull(0)?.toLongOrNull() ?: return@mapNotNull null
            Reminder(text, at, parts.getOrNull(1) == "true")
        }.sortedBy { it.at }

    /** Cancels the reminder with this text; false when there is none. */
    fun cancel(context: Context, text: String): Boolean {
        val prefs = prefs(context)
        if (!prefs.contains(text)) return false
        val intent = Intent(context, ReminderReceiver::class.java)
        val pending = PendingIntent.getBroadcast(
            context, text.hashCode(), intent, PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE,
        )
        if (pending != null) {
            (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(pending)
            pending.cancel()
        }
        prefs.edit().remove(text).apply()
        return true
    }

    /**
     * The reminder with this text has fired at [now]: a repeating one is set again 24 hours on,
     * any other is forgotten.
     */
    fun fired(context: Context, text: String, repeat: Boolean, now: Long) {
        if (repeat) add(context, now + DAY_MS, text, true)
        else prefs(context).edit().remove(text).apply()
    }

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    companion object {
        const val PREFS = "baic2_reminders"
        const val DAY_MS = 24L * 60 * 60 * 1000
    }
}
