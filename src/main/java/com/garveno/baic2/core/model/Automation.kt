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
)
