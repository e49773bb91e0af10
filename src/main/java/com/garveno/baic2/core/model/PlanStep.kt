package com.garveno.baic2.core.model

import kotlinx.serialization.Serializable

/** One step of a conversation's plan, stored in plans.stepsJson. */
@Serializable
data class PlanStep(
    val title: String,
    val status: PlanStepStatus = PlanStepStatus.PENDING,
)
