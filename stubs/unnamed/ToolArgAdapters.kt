// Adapters: kotlinx.serialization.json names as the tools and JsonHelpers use them. The tools'
// argument type ToolInput, and the bare JsonObject of the Kotlin files of this package, are
// kotlinx's JsonObject; NamedDescriptor is kotlinx's internal CachedNames (a descriptor that keeps
// its element names), JsonParseException its internal JsonDecodingException, JsonNullHolder the
// JsonNull companion that R8 left as a value (JsonPrimitives.nullHolder).
package unnamed

import kotlinx.serialization.SerializationException

typealias ToolInput = kotlinx.serialization.json.JsonObject

typealias JsonObject = kotlinx.serialization.json.JsonObject

interface NamedDescriptor {
    val serialNames: Set<String>
}

class JsonParseException(message: String) : SerializationException(message)

class JsonNullHolder
