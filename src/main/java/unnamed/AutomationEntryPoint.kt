package unnamed

/**
 * What the automation alarm receiver takes from the application's component (Hilt's entry point):
 * the automation bootstrap with its repository, alarm scheduler and action runner.
 */
interface AutomationEntryPoint {
    fun automationScheduler(): AutomationScheduler
}
