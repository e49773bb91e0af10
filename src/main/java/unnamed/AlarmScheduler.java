/*
 * Schedules a one-shot wall-clock alarm that broadcasts to ReminderReceiver, carrying the reminder
 * text and repeat flag as extras, and falls back to an inexact alarm when exact alarms are not
 * allowed.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.garveno.baic2.device.impl.reminder.ReminderReceiver;

public final class AlarmScheduler {

    public final Context context;

    public AlarmScheduler(Context context) {
        this.context = context;
    }

    public final void schedule(long triggerAtMs, String text, boolean repeat) {
        Context context = this.context;
        Object systemService = context.getSystemService("alarm");
        AlarmManager alarmManager = (AlarmManager) systemService;
        Intent intent = new Intent(context, ReminderReceiver.class);
        intent.putExtra("text", text);
        intent.putExtra("repeat", repeat);
        // The request code is text.hashCode(), so scheduling the same text again targets the same
        // PendingIntent and replaces the earlier alarm. Different texts whose hashes collide would
        // also share it.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, text.hashCode(), intent, 201326592);
        boolean canUseExact = true;
        // From API 31 on, exact alarms depend on canScheduleExactAlarms(); older versions always
        // take the exact path.
        if (Build.VERSION.SDK_INT >= 31) {
            Object systemService2 = context.getSystemService("alarm");
            canUseExact = ((AlarmManager) systemService2).canScheduleExactAlarms();
        }
        if (canUseExact) {
            alarmManager.setExactAndAllowWhileIdle(0, triggerAtMs, pendingIntent);
        } else {
            alarmManager.setAndAllowWhileIdle(0, triggerAtMs, pendingIntent);
        }
    }
}
