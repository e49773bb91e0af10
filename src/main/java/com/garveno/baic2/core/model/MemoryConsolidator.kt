package com.garveno.baic2.core.model

/** The curator's consolidation pass; here only the conflict it reports for a note. */
object MemoryConsolidator {
    /** A note that contradicts another, with the reason the curator gives. */
    data class Conflict(
        val noteId: Long,
        val reason: String,
    )
}
