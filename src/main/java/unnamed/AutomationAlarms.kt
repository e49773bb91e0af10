package unnamed

/** Sets the next alarm of every enabled time automation again (at start, after a reboot); cancels the others. */
suspend fun AutomationAlarmScheduler.rescheduleAll() {
    for (automation in automationRepo.getAllAutomations()) {
        scheduleAutomation(automation)
    }
}
