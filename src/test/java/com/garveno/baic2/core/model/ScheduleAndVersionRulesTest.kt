/*
 * Checks two rules. nextScheduledTrigger turns an "HH:mm" time, a weekday set and an instant into
 * the next firing time strictly after that instant. isVersionNewer orders version strings. The
 * default time zone is UTC during each test and restored afterwards, so the expected instants
 * built by at() do not depend on the machine's zone.
 */
package com.garveno.baic2.core.model

import java.util.Calendar
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** The rules under scheduled tasks (next trigger) and the update check (version order). */
class ScheduleAndVersionRulesTest {
    /**
     * Captured when the instance is built, before utc() runs, so restore puts back the machine's
     * own zone.
     */
    private val saved = TimeZone.getDefault()

    @Before
    fun utc() = TimeZone.setDefault(TimeZone.getTimeZone("UTC"))

    @After
    fun restore() = TimeZone.setDefault(saved)

    private fun at(year: Int, month: Int, day: Int, hour: Int, minute: Int): Long =
        Calendar.getInstance().apply { clear(); set(year, month - 1, day, hour, minute) }.timeInMillis

    @Test
    fun nextTriggerPicksTheNextMatchingWeekdayStrictlyAfter() {
        // 2026-12-14 is a Monday.
        val mondayTen = at(2026, 12, 14, 10, 0)
        // An empty set allows any day: 09:00 has passed at 10:00 Monday, so the next is Tuesday
        // 09:00, while 10:30 still fires the same day.
        assertEquals(at(2026, 12, 15, 9, 0), ScheduledTaskKt.nextScheduledTrigger("09:00", emptySet(), mondayTen))
        assertEquals(at(2026, 12, 14, 10, 30), ScheduledTaskKt.nextScheduledTrigger("10:30", emptySet(), mondayTen))
        // Today's Monday slot has passed: next Monday.
        assertEquals(at(2026, 12, 21, 9, 0), ScheduledTaskKt.nextScheduledTrigger("09:00", setOf(1), mondayTen))
        // A trigger exactly at afterMs is not returned again; Sunday is 7.
        assertEquals(at(2026, 12, 20, 10, 0), ScheduledTaskKt.nextScheduledTrigger("10:00", setOf(7), mondayTen))
    }

    @Test
    fun malformedOrOutOfRangeTimesGiveNoTrigger() {
        val now = at(2026, 12, 14, 10, 0)
        // Hour 24, minute 60, no colon, an added seconds part and letters each give null.
        for (time in listOf("24:00", "09:60", "0900", "09:00:00", "ab:cd")) {
            assertNull(time, ScheduledTaskKt.nextScheduledTrigger(time, emptySet(), now))
        }
    }

    @Test
    fun versionsCompareNumericallyPartByPart() {
        // Parts compare as numbers, so 10 beats 9; a leading v is accepted; 1.0 is not newer than
        // 1.0.0; 1.2.0-beta+7 is not newer than 1.2; and text with no numbers is never newer.
        assertTrue(VersionCompareKt.isVersionNewer("1.0.10", "1.0.9"))
        assertTrue(VersionCompareKt.isVersionNewer("v2.1", "2.0.5"))
        assertFalse(VersionCompareKt.isVersionNewer("1.0", "1.0.0"))
        assertFalse(VersionCompareKt.isVersionNewer("1.2.0-beta+7", "1.2"))
        assertFalse(VersionCompareKt.isVersionNewer("next", "1.0"))
    }
}
