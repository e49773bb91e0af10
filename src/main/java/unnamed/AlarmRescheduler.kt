package unnamed

/** Sets the alarms of the enabled automations again (after a reboot or an update). */
class AlarmRescheduler(
    val automationRepository: AutomationRepository,
    val alarmScheduler: AutomationAlarmScheduler,
)
