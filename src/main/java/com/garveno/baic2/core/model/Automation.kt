package com.garveno.baic2.core.model

/** An automation: an `automations` row with its JSON columns decoded. */
data class Automation(
    val id: Long = 0,
    val name: String,
    val trigger: AutomationTrigger,
    val timeOfDay: String?,
    val daysOfWeek: List<Int>?,
    val batteryBelow: Int?,
    val notificationPackages: List<String>,
    val notificationKeyword: String?,
    val actions: List<AutomationAction>,
    val enabled: Boolean,
    val createdAt: Long,
) {
    companion object {
        private val DAY_LABELS = listOf("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun")

        /** A day of [daysOfWeek] (1 = Monday .. 7) as its short label; another number as itself. */
        @JvmStatic
        fun label(day: Int?): String = day?.let { DAY_LABELS.getOrNull(it - 1) } ?: day.toString()
    }
}
