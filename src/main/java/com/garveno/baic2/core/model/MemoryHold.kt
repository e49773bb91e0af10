package com.garveno.baic2.core.model

/** Something the memory holds back from notes, with why: a `memory_holds` row. */
data class MemoryHold(
    val id: Long = 0,
    val content: String,
    val reason: String?,
    val createdAt: Long,
)
