/*
 * Runs notification-triggered automations and asks the alarm scheduler to reschedule all alarms.
 * start() launches the rescheduling on a background coroutine and registers one battery receiver.
 * It also subscribes one listener to NotificationRelay, which pushes each event into an unbounded
 * channel. A single consumer coroutine drains that channel and calls runMatchingAutomations per
 * event, so events are matched one at a time. lastRunTimes is state shared across those runs,
 * keyed by automation id.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.garveno.baic2.core.model.Automation
import com.garveno.baic2.core.model.AutomationTrigger
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class AutomationScheduler(
    val context: Context,
    val repository: AutomationRepository,
    val settings: AutomationAlarmScheduler,
    val actionRunner: SettingsRepository
) {
    /**
     * Null until start() registers the receiver; the null check there keeps repeated start() calls
     * from registering a second one.
     */
    var batteryReceiver: BatteryReceiver? = null
    /**
     * Holds the listener added to NotificationRelay and also marks that the channel consumer has
     * already been launched.
     */
    var scheduleJob: ((NotificationEvent) -> Unit)? = null
    /**
     * Maps automation id to the millisecond timestamp of its latest dispatch; a concurrent map so
     * it can be written from IO coroutines.
     */
    val lastRunTimes = ConcurrentHashMap<Long, Long>()

    fun start() {
        CoroutineScope(Dispatchers.IO).launch {
            settings.rescheduleAll()
        }
        // Watch battery state changes
        if (batteryReceiver == null) {
            val receiver = BatteryReceiver(this)
            val filter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            context.registerReceiver(receiver, filter)
            batteryReceiver = receiver
        }
        // Queue posted notifications and match them against automations one at a time
        if (scheduleJob == null) {
            // With UNLIMITED capacity, trySend in the listener does not fail for lack of space, so
            // events queue up while an earlier one is still being matched.
            val channel = Channel<NotificationEvent>(Channel.UNLIMITED)
            val listener: (NotificationEvent) -> Unit = { channel.trySend(it) }
            NotificationRelay.listeners.add(listener)
            scheduleJob = listener
            CoroutineScope(Dispatchers.IO).launch {
                for (event in channel) {
                    runMatchingAutomations(event)
                }
            }
        }
    }

    /**
     * Reads every automation from the repository for each event, so edits take effect on the next
     * notification.
     */
    suspend fun runMatchingAutomations(status: NotificationEvent) {
        val now = System.currentTimeMillis()
        val automations = repository.getAllAutomations()
        val matchingAutomations = mutableListOf<Automation>()
        for (automation in automations) {
            if (!automation.enabled) continue
            if (automation.trigger != AutomationTrigger.NOTIFICATION) continue

            // Check package name
            val packages = automation.notificationPackages
            val keyword = automation.notificationKeyword?.toString()?.trim() ?: ""

            // An automation with neither packages nor a keyword would match every notification, so
            // it is skipped.
            if (packages.isEmpty() && keyword.isEmpty()) continue
            val pkgMatch = if (packages.isNotEmpty()) {
                // Each entry is trimmed and compared case-insensitively as a substring, e.g. entry
                // "Chat" matches package "com.chat.beta".
                packages.any { s -> status.packageName.equals(s.trim(), ignoreCase = true) || status.packageName.contains(s.trim(), ignoreCase = true) }
            } else true

            val keyMatch = if (keyword.isNotEmpty()) {
                status.title.contains(keyword, ignoreCase = true) ||
                status.text.contains(keyword, ignoreCase = true)
            } else true
            if (pkgMatch && keyMatch) {
                matchingAutomations.add(automation)
            }
        }

        // Record the run time atomically before dispatching; failures of a run are ignored
        for (automation in matchingAutomations) {
            val id = automation.id
            // compute stores now for this id and returns the stored value, which the check below
            // compares with now.
            val claimed = lastRunTimes.compute(id) { _, _ -> now }
            if (claimed == now) {
                // runCatching discards any exception, so one failing automation does not stop the
                // rest of the list.
                runCatching { actionRunner.run(automation) }
            }
        }
    }

    private companion object
}
