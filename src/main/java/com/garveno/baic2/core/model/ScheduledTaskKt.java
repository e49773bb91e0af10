/*
 * Computes the next local firing time for a daily schedule that may be limited to certain
 * weekdays. It parses the "HH:mm" string, then tries today and each of the next seven days in the
 * default time zone. For each day it pins the time of day and returns the first candidate later
 * than the given instant whose weekday is allowed.
 */
package com.garveno.baic2.core.model;

import java.util.Calendar;
import java.util.List;
import java.util.Set;

import unnamed.StringMatchUtils;
import unnamed.StringSearch;

public final class ScheduledTaskKt {

    /**
     * The task's next firing time strictly after [afterMs] at the "HH:mm" [time], on one of
     * [daysOfWeek] (1 = Monday … 7 = Sunday; empty means any day), or null if [time] is
     * malformed or out of range, or no matching day falls within the next eight days.
     */
    public static final Long nextScheduledTrigger(String time, Set<Integer> daysOfWeek, long afterMs) {
        // Splitting on ":" must give exactly two parts, so "9" or "09:30:00" yields null.
        List parts = StringSearch.split(time, new String[]{":"});
        if (parts.size() != 2) {
            return null;
        }
        Integer hour = StringMatchUtils.toIntOrNull((String) parts.get(0));
        if (hour != null) {
            int hourValue = hour.intValue();
            // Hours 0 to 23 and minutes 0 to 59 are accepted, so "24:00" or "12:60" yields null.
            if (hourValue < 0 || hourValue >= 24) {
                hour = null;
            }
            if (hour != null) {
                int hourOfDay = hour.intValue();
                Integer minute = StringMatchUtils.toIntOrNull((String) parts.get(1));
                if (minute != null) {
                    int minuteValue = minute.intValue();
                    if (minuteValue < 0 || minuteValue >= 60) {
                        minute = null;
                    }
                    if (minute != null) {
                        int minuteOfHour = minute.intValue();
                        int i = 0;
                        while (i < 8) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(afterMs);
                            // Field 6 is Calendar.DAY_OF_YEAR, 11 HOUR_OF_DAY, 12 MINUTE, 13
                            // SECOND and 14 MILLISECOND; the day is shifted first and the clock
                            // fields are then overwritten.
                            calendar.add(6, i);
                            calendar.set(11, hourOfDay);
                            calendar.set(12, minuteOfHour);
                            calendar.set(13, 0);
                            calendar.set(14, 0);
                            // Today's slot is skipped unless it is strictly later than afterMs;
                            // for example, with afterMs at 10:00 and time "09:30", i = 0 fails and
                            // i = 1 gives tomorrow at 09:30.
                            if (calendar.getTimeInMillis() > afterMs) {
                                if (daysOfWeek.isEmpty()) {
                                    return Long.valueOf(calendar.getTimeInMillis());
                                }
                                // Calendar counts Sunday as 1; map to Monday = 1 … Sunday = 7.
                                int calendarDay = calendar.get(7);
                                int weekday = calendarDay == 1 ? 7 : calendarDay - 1;
                                if (daysOfWeek.contains(Integer.valueOf(weekday))) {
                                    return Long.valueOf(calendar.getTimeInMillis());
                                }
                            }
                            i++;
                        }
                        // Eight tries reach every weekday at least once, so null here means
                        // daysOfWeek holds no value from 1 to 7, for example only 0 or 8.
                        return null;
                    }
                }
            }
        }
        return null;
    }
}
