package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Registered by AutomationScheduler.start() for ACTION_BATTERY_CHANGED: turns the level into a
 * percentage and lets BatteryAutomationFirer run the battery automations at or under it.
 */
class BatteryReceiver(private val scheduler: AutomationScheduler) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
        if (level < 0 || scale <= 0) return
        val percent = level * 100 / scale
        val pending = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                BatteryAutomationFirer(context.applicationContext, scheduler, percent).fire()
            } finally {
                pending?.finish()
            }
        }
    }
}
