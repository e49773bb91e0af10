package com.garveno.baic2.core.model

/** A memory note: a `notes` row with its kind, source and entities decoded. */
data class Note(
    val id: Long = 0,
    val kind: NoteKind,
    val content: String,
    val importance: Int,
    val pinned: Boolean,
    val conversationId: Long?,
    val messageId: Long?,
    val whenAt: Long?,
    val expiresAt: Long?,
    val createdAt: Long,
    val updatedAt: Long,
    val lastAccessedAt: Long,
    val accessCount: Int,
    val strength: Double,
    val source: NoteSource,
    val entities: List<String>,
    val suppressed: Boolean,
    val supersededBy: Long?,
    val archived: Boolean,
)
