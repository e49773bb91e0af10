package com.garveno.baic2.core.model

import kotlinx.serialization.Serializable

/** One action of an automation: a tool to run with its JSON arguments. */
@Serializable
data class AutomationAction(
    val tool: String,
    val argsJson: String = "{}",
)
