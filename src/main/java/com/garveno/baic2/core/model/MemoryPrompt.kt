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

    /** A line of the memory prompt. */
    @JvmStatic
    fun promptLine(text: String): String = "- $text"

    /** A note as a prompt line: its id, kind and content. */
    @JvmStatic
    fun noteLine(note: Note): String = "- [#${note.id} ${note.kind.wire()}] ${note.content}"

    /** A note id as the prompt refers to it. */
    @JvmStatic
    fun idLine(id: Long?): String = "#$id"

    /** A hold as a prompt line, with its reason when it has one. */
    @JvmStatic
    fun holdLine(hold: MemoryHold): String = "- ${hold.content}" + (hold.reason?.let { " ($it)" } ?: "")
}
