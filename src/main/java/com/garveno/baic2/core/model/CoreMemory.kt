package com.garveno.baic2.core.model

/** The two core_memory slots, "user" and "context", and when either last changed. */
data class CoreMemory(
    val user: String,
    val context: String,
    val updatedAt: Long,
)
