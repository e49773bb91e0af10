// Adapter: kotlin.text's MatchResult under the names MemoryDbQuery's replace lambdas read it by
// (RegexMatch, MatcherMatch with groupValues(), GroupValues with get). A caller wraps the real
// match at that boundary: `MemoryDbQuery(0).invoke(MatcherMatch(match))`.
package unnamed

interface RegexMatch {
    val match: MatchResult

    fun groupValues(): List<String>
}

open class MatcherMatch(override val match: MatchResult) : RegexMatch {
    override fun groupValues(): GroupValues = GroupValues(match.groupValues)

    /** groupValues under its R8 name (JsonDescriber's default kind). */
    fun a(): GroupValues = groupValues()
}

open class GroupValues(private val values: List<String>) : MatchGroups, List<String> by values
