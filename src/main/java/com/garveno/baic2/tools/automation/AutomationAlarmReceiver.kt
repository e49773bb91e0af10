package com.garveno.baic2.tools.automation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AutomationEntryPoint
import unnamed.ComponentManager

/**
 * The exact alarm of a time automation (AutomationAlarmScheduler, extra "automationId"): runs the
 * automation's actions if it is still enabled, then sets its next alarm. The automation bootstrap
 * comes from the application's component.
 */
class AutomationAlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val id = intent.getLongExtra("automationId", -1L)
        if (id < 0) return
        val component = (context.applicationContext as? ComponentManager)?.component as? AutomationEntryPoint ?: return
        val scheduler = component.automationScheduler()
        val pending = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val automation = scheduler.repository.getAutomationById(id)
                if (automation == null) {
                    scheduler.settings.cancelAutomationAlarm(id)
                } else {
                    if (automation.enabled) {
                        runCatching { scheduler.actionRunner.run(automation) }
                    }
                    scheduler.settings.scheduleAutomation(automation)
                }
            } finally {
                pending?.finish()
            }
        }
    }
}
