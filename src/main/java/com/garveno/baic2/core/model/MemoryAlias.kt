package com.garveno.baic2.core.model

/** A name the memory resolves to an entity: a `memory_aliases` row. */
data class MemoryAlias(
    val alias: String,
    val entity: String,
    val createdAt: Long,
)
