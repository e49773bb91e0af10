// Adapters: the kotlin and kotlinx.serialization names of the memory, skills and MCP files
// (MemoryNoteParser, SaveMcpServerCoroutine, ActionCoroutine), handing on to the real libraries.
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

/** kotlin.ranges' coerceIn. */
object RangeUtils {
    @JvmStatic
    fun coerceIn(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

    @JvmStatic
    fun clamp(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)

    @JvmStatic
    fun of(first: Int, last: Int): Range = Range(first, last)
}

/** kotlin.collections' EmptyList as an Iterable. */
object EmptyItems : Iterable<Any?> by emptyList()

/** kotlinx's MapSerializer(String, value): an MCP server's headers. */
@Suppress("UNCHECKED_CAST")
class HeaderMapSerializer(value: KSerializer<*>) : KSerializer<Map<String, String>> by MapSerializer(String.serializer(), value as KSerializer<String>)
