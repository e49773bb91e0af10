// Adapters: kotlin.text and kotlin.collections helpers under the renamed names that core/model
// uses, handing on to the real kotlin-stdlib.
@file:Suppress("ClassName")

package unnamed

/** kotlin.text: trim, removePrefix, substringBefore, split. */
object af3 {
    @JvmStatic fun S(text: CharSequence): CharSequence = text.trim()

    @JvmStatic fun A(text: CharSequence): Boolean = text.isBlank()

    /** take(n). */
    @JvmStatic fun R(n: Int, text: String): String = text.take(n)

    @JvmStatic fun G(text: String, prefix: CharSequence): String = text.removePrefix(prefix)

    @JvmStatic fun P(text: String, delimiter: Char): String = text.substringBefore(delimiter)

    @JvmStatic fun J(text: CharSequence, delimiters: CharArray): List<String> = text.split(*delimiters)

    @JvmStatic fun V(text: String, vararg chars: Char): String = text.trimEnd(*chars)

    /** indexOf(char, startIndex, ignoreCase = false); the mask marks the defaulted arguments. */
    @JvmStatic fun x(text: CharSequence, char: Char, startIndex: Int, mask: Int): Int = text.indexOf(char, startIndex)
}

/** kotlin.text: toIntOrNull. */
object hf3 {
    @JvmStatic fun q(text: String): Int? = text.toIntOrNull()

    @JvmStatic fun p(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)
}

object StringMatchUtils {
    @JvmStatic fun startsWith(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)

    @JvmStatic fun endsWith(text: String, suffix: String, ignoreCase: Boolean): Boolean = text.endsWith(suffix, ignoreCase)

    @JvmStatic fun contains(text: String, other: String, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)

    @JvmStatic fun toIntOrNull(text: String): Int? = text.toIntOrNull()
}

object StringSearch {
    @JvmStatic fun isBlank(text: CharSequence): Boolean = text.isBlank()

    /** indexOf(char, startIndex) with R8's default mask (ignoreCase left false). */
    @JvmStatic fun indexOf(text: CharSequence, char: Char, startIndex: Int, mask: Int): Int = text.indexOf(char, startIndex)

    @JvmStatic fun trim(text: CharSequence): CharSequence = text.trim()

    @JvmStatic fun contains(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)

    @JvmStatic fun trimmed(text: CharSequence): CharSequence = text.trim()

    @JvmStatic fun split(text: CharSequence, delimiters: Array<String>): List<String> = text.split(*delimiters)

    /** take(n). */
    @JvmStatic fun take(n: Int, text: String): String = text.take(n)
}

/** kotlin.collections: listOf and the size hint of map/mapTo. */
object CollectionSizeKt {
    @JvmStatic fun <T> listOf(elements: Array<T>): List<T> = elements.asList()

    @JvmStatic fun collectionSizeOrDefault(iterable: Iterable<*>, default: Int): Int =
        if (iterable is Collection<*>) iterable.size else default

    @JvmStatic fun sizeOrDefault(iterable: Iterable<*>, default: Int): Int = collectionSizeOrDefault(iterable, default)

    @JvmStatic fun <T> listOf(element: T): List<T> = kotlin.collections.listOf(element)

    /** buildList's builder: createListBuilder, then build. */
    @JvmStatic fun createListBuilder(): ListAccumulator = ListAccumulator()

    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun <T> build(builder: ListAccumulator): List<T> = java.util.Collections.unmodifiableList(builder) as List<T>

    @JvmStatic fun throwIndexOverflow(): Nothing = throw ArithmeticException("Index overflow has happened.")
}

/** kotlin.collections: joinToString (R8's default mask form), plus, getValue. */
object CollectionOps {
    @JvmStatic
    fun joinToString(items: Iterable<*>, separator: CharSequence?, prefix: CharSequence?, postfix: CharSequence?, transform: ((Any?) -> CharSequence)?, mask: Int): String =
        CollectionJoining.joinToString(items, separator, prefix, postfix, transform, mask)

    @JvmStatic fun plus(first: Collection<Any?>, second: Iterable<Any?>): List<Any?> = first + second

    @JvmStatic fun toSet(items: Iterable<*>): Set<*> = items.toSet()
}

object MapLookup {
    @JvmStatic fun getValue(key: Any?, map: Map<Any?, Any?>): Any? = map.getValue(key)
}

/** kotlin.text: string concatenation of R8's outlined string templates. */
object TextConcat {
    @JvmStatic fun join(vararg parts: Any?): String = parts.joinToString("")
    /** An index past Int.MAX_VALUE. */
    @JvmStatic fun throwIndexOverflow(): Nothing = throw ArithmeticException("Index overflow has happened.")
}

/** kotlin.collections: joinToString with a separator (prefix, postfix and transform as given or default). */
object CollectionJoining {
    @JvmStatic
    fun joinToString(
        items: Iterable<*>,
        separator: CharSequence?,
        prefix: CharSequence?,
        postfix: CharSequence?,
        transform: ((Any?) -> CharSequence)?,
        mask: Int,
    ): String = items.joinToString(separator ?: ", ", prefix ?: "", postfix ?: "", transform = transform)
}

/** kotlin.collections: the initial capacity of a hash map for a given size. */
object MapSizing {
    @JvmStatic
    fun capacityFor(expectedSize: Int): Int = when {
        expectedSize < 0 -> expectedSize
        expectedSize < 3 -> expectedSize + 1
        expectedSize < (1 shl 30) -> ((expectedSize / 0.75F) + 1.0F).toInt()
        else -> Int.MAX_VALUE
    }
}

/** kotlinx.serialization.json: a primitive's int value, when it has one. */
object JsonElements {
    @JvmStatic fun getInteger(primitive: kotlinx.serialization.json.JsonPrimitive): Int? = primitive.content.toIntOrNull()
}

/** kotlin.ranges: coerceIn. */
object RangeUtil {
    @JvmStatic fun coerceIn(value: Int, minimum: Int, maximum: Int): Int = value.coerceIn(minimum, maximum)
}
