/*
 * Reports the package of the app whose activity was most recently resumed in the last minute, by
 * reading usage events up to now. It returns null when the usage service is missing, the query
 * fails or no resume event is found.
 */
package unnamed

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context

/** Which app is in the foreground, from the usage events of the last minute. */
class ForegroundTracker(private val context: Context) {
    fun currentPackage(): String? {
        val usage = context.getSystemService(Context.USAGE_STATS_SERVICE) as? UsageStatsManager ?: return null
        val now = System.currentTimeMillis()
        val events = runCatching { usage.queryEvents(now - 60_000L, now) }.getOrNull() ?: return null
        val event = UsageEvents.Event()
        var last: String? = null
        // One Event object is refilled for each read, and each resume overwrites last, so the
        // final resume read wins.
        while (events.hasNextEvent()) {
            events.getNextEvent(event)
            if (event.eventType == UsageEvents.Event.ACTIVITY_RESUMED) last = event.packageName
        }
        return last
    }
}
