package com.garveno.baic2.core.model

/**
 * Lines of the memory prompt. Here only the members that DatabaseTask's kinds 13 and 14 call: a
 * note, or a note up for review, as one line, its age counted from [now].
 */
object MemoryPrompt {
    @JvmStatic
    fun fromNote(now: Long, note: Note): String {
        val days = ((now - note.updatedAt).coerceAtLeast(0L)) / 86_400_000L
        val pin = if (note.pinned) " pinned" else ""
        return "- [#${note.id} ${note.kind.name}$pin, ${days}d] ${note.content}"
    }

    @JvmStatic
    fun fromReviewCandidate(now: Long, candidate: ReviewCandidate): String =
        fromNote(now, candidate.note) + " (review: ${candidate.reason})"
}
