package com.garveno.baic2.core.model

/**
 * The memory block of the system prompt (the "always-on block" of ProtocolPrompts' memory
 * protocol) and its lines: a note, or a note up for review, as one line, its age counted from [now].
 */
object MemoryPrompt {
    /**
     * The block: the core memory with when it last changed, then the notes recalled for this turn;
     * empty when there is nothing to say.
     */
    @JvmStatic
    fun context(core: CoreMemory?, notes: List<Note>, now: Long): String = buildString {
        if (core != null && (core.user.isNotBlank() || core.context.isNotBlank())) {
            append("Core memory (updated ").append(MemoryText.relativeTime(now, core.updatedAt)).append("):\n")
            if (core.user.isNotBlank()) append("About the user: ").append(core.user.trim()).append('\n')
            if (core.context.isNotBlank()) append("Current context: ").append(core.context.trim()).append('\n')
        }
        if (notes.isNotEmpty()) {
            if (isNotEmpty()) append('\n')
            append("Recalled notes:\n")
            notes.forEach { append(fromNote(now, it)).append('\n') }
        }
    }.trimEnd()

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
