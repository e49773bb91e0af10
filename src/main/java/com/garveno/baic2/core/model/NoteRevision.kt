package com.garveno.baic2.core.model

/** A text a note had before an edit replaced it: a `note_revisions` row. */
data class NoteRevision(
    val id: Long,
    val noteId: Long,
    val content: String,
    val importance: Int,
    val replacedAt: Long,
)
