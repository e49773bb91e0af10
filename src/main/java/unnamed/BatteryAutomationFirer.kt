/*
 * Runs each enabled battery-triggered automation whose threshold the given level has reached,
 * fetched from the scheduler's repository and passed to its action runner, throttled per
 * automation by a timestamp in shared preferences.
 */
package unnamed

import android.content.Context
import com.garveno.baic2.core.model.AutomationTrigger

class BatteryAutomationFirer(private val context: Context, private val automationHub: AutomationScheduler, private val batteryLevel: Int) {
    suspend fun fire() {
        val prefs = context.getSharedPreferences("automations", Context.MODE_PRIVATE)
        automationHub.repository.getAllAutomations().filter {
            // A missing batteryBelow means 20, so level 20 fires and 21 does not.
            it.enabled &&
                it.trigger == AutomationTrigger.BATTERY &&
                batteryLevel <= (it.batteryBelow ?: 20)
        }.forEach { automation ->
            val lastKey = "fired_${automation.id}"
            val lastMs = prefs.getLong(lastKey, 0L)
            // Each automation fires at most once every six hours
            if (System.currentTimeMillis() - lastMs > 6 * 60 * 60 * 1000) {
                // The timestamp is written before the run, so a failing run still waits out the
                // window.
                prefs.edit().putLong(lastKey, System.currentTimeMillis()).apply()
                automationHub.actionRunner.run(automation)
            }
        }
    }
}
