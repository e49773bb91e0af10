/*
 * Keeps at most one pending AlarmManager broadcast per automation, each delivering the automation
 * id to AutomationAlarmReceiver. scheduleAutomation cancels first, then, for an enabled TIME
 * automation, parses its HH:mm time and walks forward day by day to the first future instant on an
 * allowed weekday. Both methods build the PendingIntent from the same receiver class with the id
 * as request code, which is what lets a cancel find the alarm a schedule set.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.garveno.baic2.core.model.Automation;
import com.garveno.baic2.core.model.AutomationTrigger;
import com.garveno.baic2.tools.automation.AutomationAlarmReceiver;

import java.util.Calendar;
import java.util.List;

public final class AutomationAlarmScheduler {
    public final Context context;
    public final AutomationRepository automationRepo;

    public AutomationAlarmScheduler(Context context, AutomationRepository automationRepo) {
        this.context = context;
        this.automationRepo = automationRepo;
    }

    /**
     * Rebuilds the PendingIntent that scheduleAutomation registers and cancels it. Extras take no
     * part in PendingIntent matching, so only the component and the request code must agree. Ids
     * whose low 32 bits are equal share a request code because of the int cast.
     */
    public final void cancelAutomationAlarm(long automationId) {
        Context ctx = this.context;
        Object systemService = ctx.getSystemService("alarm");
        AlarmManager alarmManager = (AlarmManager) systemService;
        Intent intent = new Intent(ctx, AutomationAlarmReceiver.class);
        intent.putExtra("automationId", automationId);
        PendingIntent broadcast = PendingIntent.getBroadcast(ctx, (int) automationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.cancel(broadcast);
    }

    public final void scheduleAutomation(Automation automation) {
        Long valueOf;
        // Cancelling first means a disabled automation, or one whose trigger is no longer TIME, is
        // left with no alarm after this call.
        cancelAutomationAlarm(automation.getId());
        if (automation.getEnabled() && automation.getTrigger() == AutomationTrigger.TIME) {
            // Captured once so every candidate day is compared with the same instant.
            long currentTimeMillis = System.currentTimeMillis();
            String timeOfDay = automation.getTimeOfDay();
            search:
            {
                if (timeOfDay != null) {
                    // timeOfDay must split into exactly two integer parts. For example "07:30"
                    // gives hour 7 and minute 30; any other shape falls through, and nothing is
                    // scheduled.
                    List<String> parts = StringUtils.split(timeOfDay, new String[]{":"});
                    if (parts.size() == 2) {
                        Integer hourValue = StringMatchUtils.toIntOrNull(parts.get(0));
                        if (hourValue != null) {
                            int hour = hourValue.intValue();
                            Integer minuteValue = StringMatchUtils.toIntOrNull(parts.get(1));
                            if (minuteValue != null) {
                                int minute = minuteValue.intValue();
                                List<Integer> daysOfWeek = automation.getDaysOfWeek();
                                // Look up to a week ahead for the next matching time
                                for (int i = 0; i < 8; i++) {
                                    // Each pass starts from now, adds i days (DAY_OF_YEAR), sets
                                    // HOUR_OF_DAY and MINUTE, and zeroes seconds and milliseconds.
                                    // Eight passes cover today through the same weekday next week,
                                    // so a time already past today can still land on that weekday
                                    // seven days on.
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTimeInMillis(currentTimeMillis);
                                    calendar.add(6, i);
                                    calendar.set(11, hour);
                                    calendar.set(12, minute);
                                    calendar.set(13, 0);
                                    calendar.set(14, 0);
                                    if (calendar.getTimeInMillis() > currentTimeMillis) {
                                        // With no day filter, the first future candidate wins,
                                        // which is today or tomorrow.
                                        if (daysOfWeek == null || daysOfWeek.isEmpty()) {
                                            valueOf = Long.valueOf(calendar.getTimeInMillis());
                                            break search;
                                        }
                                        // Monday is 1, Sunday is 7
                                        int calendarDay = calendar.get(7);
                                        int dayOfWeek = calendarDay == 1 ? 7 : calendarDay - 1;
                                        // Example: at Wednesday 08:00 with "07:30" and days [1,
                                        // 3], i=0 is already past and Thursday to Sunday map to
                                        // 4..7. At i=5 the pass reaches Monday (DAY_OF_WEEK 2,
                                        // mapped to 1), which is chosen.
                                        if (daysOfWeek.contains(Integer.valueOf(dayOfWeek))) {
                                            valueOf = Long.valueOf(calendar.getTimeInMillis());
                                            break search;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when no break fired: the time could not be parsed or no day
                // matched, so no alarm is set.
                valueOf = null;
            }
            if (valueOf != null) {
                long triggerAt = valueOf.longValue();
                Context ctx = this.context;
                Object systemService = ctx.getSystemService("alarm");
                AlarmManager alarmManager = (AlarmManager) systemService;
                long id = automation.getId();
                Intent intent = new Intent(ctx, AutomationAlarmReceiver.class);
                intent.putExtra("automationId", id);
                PendingIntent broadcast = PendingIntent.getBroadcast(ctx, (int) id, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                // Exact alarms are used below API 31 or when exact scheduling is permitted;
                // otherwise the inexact idle-tolerant call is used. Type 0 is RTC_WAKEUP, so
                // triggerAt is wall-clock time.
                if (Build.VERSION.SDK_INT < 31 || alarmManager.canScheduleExactAlarms()) {
                    alarmManager.setExactAndAllowWhileIdle(0, triggerAt, broadcast);
                } else {
                    alarmManager.setAndAllowWhileIdle(0, triggerAt, broadcast);
                }
            }
        }
    }

}
