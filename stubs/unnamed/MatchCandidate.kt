// Adapter: kotlin's Pair under the name the merged lambda classes read it by (R8 made its two
// fields public: Java code reads `candidate.first` and `candidate.second`). Its callers hold it
// without type arguments (Java raw, and MultiEngineSearch's Kotlin), so it carries Any? values.
package unnamed

data class MatchCandidate(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : java.io.Serializable {
    fun toPair(): Pair<Any?, Any?> = Pair(first, second)

    override fun toString(): String = "($first, $second)"
}
