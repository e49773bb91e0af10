/*
 * Persists an automation's enabled flag, then re-reads the automation to schedule its alarm when
 * enabled or cancel it when disabled.
 */
package unnamed

internal class AutomationDispatcher(
    private val automationSource: AutomationRepository,
    private val automationListener: AutomationAlarmScheduler,
) {
    suspend fun dispatchAutomation(id: Long, enabled: Boolean) {
        automationSource.setAutomationEnabled(id, enabled)
        // A missing automation leaves alarms untouched, though its flag was already written.
        val currentItem = automationSource.getAutomationById(id) ?: return
        if (enabled) {
            automationListener.scheduleAutomation(currentItem)
        } else {
            automationListener.cancelAutomationAlarm(id)
        }
    }
}
