package unnamed

/**
 * One row of `automations`: the columns of SchemaDelegate's CREATE TABLE, in order, under their column
 * names. An id of 0 is inserted as NULL, so SQLite assigns the next one.
 */
data class AutomationRecord(
    @JvmField val id: Long = 0,
    @JvmField val name: String,
    @JvmField val trigger: String,
    @JvmField val timeOfDay: String? = null,
    @JvmField val daysOfWeekJson: String,
    @JvmField val batteryBelow: Int? = null,
    @JvmField val notificationPackagesJson: String,
    @JvmField val notificationKeyword: String? = null,
    @JvmField val actionsJson: String,
    @JvmField val enabled: Boolean,
    @JvmField val createdAt: Long,
)

/** The name AutomationRepository builds the row by. */
typealias AutomationEntity = AutomationRecord
