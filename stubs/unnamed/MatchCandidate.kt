// Adapter: kotlin's Pair under the name the merged lambda classes read it by (R8 made its two
// fields public: Java code reads `candidate.first` and `candidate.second`).
package unnamed

data class MatchCandidate<out A, out B>(
    @JvmField val first: A,
    @JvmField val second: B,
) : java.io.Serializable {
    fun toPair(): Pair<A, B> = Pair(first, second)

    override fun toString(): String = "($first, $second)"
}
