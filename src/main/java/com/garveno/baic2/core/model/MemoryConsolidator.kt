package com.garveno.baic2.core.model

/**
 * The consolidation step of every memory write (memory_write through NoteSaveContinuation, the
 * curator's remember list, a backup's import): a new note is weighed against the notes already
 * there by the share of words they have in common.
 */
object MemoryConsolidator {
    /** A note that contradicts another, with the reason the curator gives. */
    data class Conflict(
        val noteId: Long,
        val reason: String,
    )

    /** What becomes of a new note. */
    sealed class Decision {
        /** The same text is already waiting among the notes of this write. */
        data class Held(val holdId: Long) : Decision()

        /** It says again what a forgotten (suppressed) note said. */
        data class Suppressed(val noteId: Long) : Decision()

        /** A stored note says the same. */
        data class Duplicate(val noteId: Long) : Decision()

        /** A stored note says nearly the same: the new text replaces it. */
        data class Merged(val noteId: Long, val previousContent: String) : Decision()

        /** A new note; the stored notes that look alike, and those of them it contradicts. */
        data class Stored(val bestSimilarity: Double, val similarIds: List<Long>, val conflicts: List<Conflict>) : Decision()
    }

    /** At or above: the same note. */
    const val DUPLICATE = 0.9

    /** At or above (and under [DUPLICATE]): the same note, said anew. */
    const val MERGE = 0.6

    /** At or above: a related note. */
    const val RELATED = 0.3

    /**
     * Weighs [content] against [existing] (the notes it may merge into), [globalExisting] (every
     * other note, the forgotten ones among them) and [pending] (the notes of this write so far).
     */
    @JvmStatic
    fun decide(content: String, existing: List<Note>, globalExisting: List<Note>, pending: List<Note>): Decision {
        val words = MemoryText.terms(content).toSet()
        pending.firstOrNull { similarity(words, it.content) >= DUPLICATE }?.let { return Decision.Held(it.id) }
        globalExisting.firstOrNull { it.suppressed && similarity(words, it.content) >= MERGE }?.let { return Decision.Suppressed(it.id) }
        val scored = (existing + globalExisting).filter { !it.suppressed }.distinctBy { it.id }
            .map { it to similarity(words, it.content) }
            .sortedByDescending { it.second }
        val best = scored.firstOrNull()
        if (best != null && best.second >= DUPLICATE) return Decision.Duplicate(best.first.id)
        if (best != null && best.second >= MERGE) return Decision.Merged(best.first.id, best.first.content)
        val similar = scored.filter { it.second >= RELATED }.map { it.first }
        val conflicts = similar.filter { negated(it.content) != negated(content) }
            .map { Conflict(it.id, "says the opposite of #${it.id}") }
        return Decision.Stored(best?.second ?: 0.0, similar.map { it.id }, conflicts)
    }

    /** The share of words two texts have in common (Jaccard), 0 to 1. */
    @JvmStatic
    fun similarity(words: Set<String>, other: String): Double {
        val second = MemoryText.terms(other).toSet()
        if (words.isEmpty() || second.isEmpty()) return 0.0
        return words.count { it in second }.toDouble() / (words + second).size
    }

    private val NEGATIONS = setOf("not", "no", "never", "don't", "doesn't", "isn't", "aren't", "won't", "can't", "不", "没", "别")

    private fun negated(text: String): Boolean = MemoryText.terms(text.replace("n't", " not")).any { it in NEGATIONS }
}
