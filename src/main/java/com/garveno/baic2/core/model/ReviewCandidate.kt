package com.garveno.baic2.core.model

/** A note that the memory curator puts up for review, with the reason it was picked. */
data class ReviewCandidate(
    val note: Note,
    val reason: String,
)
