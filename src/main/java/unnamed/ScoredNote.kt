package unnamed

import com.garveno.baic2.core.model.Note

/**
 * A note that a memory search scored (MemoryDbQuery kind 23 keeps those scoring 0.2 or more).
 * MemoryDbQuery names it MatchCandidate, which is kotlin's Pair elsewhere, so that caller points
 * here.
 */
data class ScoredNote(
    @JvmField val note: Note,
    @JvmField val score: Double,
)
