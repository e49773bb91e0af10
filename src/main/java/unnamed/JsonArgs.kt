package unnamed

/**
 * JsonHelpers' readers as the Kotlin tools call them, on their arguments: a missing key, a JSON
 * null or a non-primitive value reads as null.
 */
fun ToolInput.getStringOrNull(key: String): String? = JsonHelpers.getStringOrNull(this, key)

/** An integer argument; a value that is not a whole number reads as null. */
fun ToolInput.intOrNull(key: String): Int? = JsonHelpers.getIntOrNull(this, key)

/** A long argument (an id); a value that is not a whole number reads as null. */
fun ToolInput.longOrNull(key: String): Long? = JsonHelpers.getLongOrNull(this, key)

/** A boolean argument: true or "true" in any case; anything else reads as null. */
fun ToolInput.booleanOrNull(key: String): Boolean? = getStringOrNull(key)?.lowercase()?.toBooleanStrictOrNull()

/**
 * A list of strings: a JSON array (its primitive items) or one comma-separated string; items are
 * trimmed and blank ones dropped. Null when the key is missing.
 */
fun ToolInput.stringListOrNull(key: String): List<String>? {
    val value = this[key] ?: return null
    val items = when (value) {
        is kotlinx.serialization.json.JsonArray ->
            value.mapNotNull { (it as? kotlinx.serialization.json.JsonPrimitive)?.takeUnless { p -> p is kotlinx.serialization.json.JsonNull }?.content }
        is kotlinx.serialization.json.JsonNull -> return null
        is kotlinx.serialization.json.JsonPrimitive -> value.content.split(',')
        else -> return null
    }
    return items.map { it.trim() }.filter { it.isNotEmpty() }
}
