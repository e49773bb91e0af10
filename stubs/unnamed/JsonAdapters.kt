// Adapters: JsonCodec is kotlinx.serialization's Json as the app's files type it. Json is a sealed
// class, so the Java files' JsonCodec is a small wrapper that hands every call on to the Json
// inside, under the names the files use (parse, encode, decode) and under Json's own names for the
// Kotlin files.
package unnamed

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

class JsonCodec(@JvmField val json: Json) {
    fun parse(string: String): JsonElement = json.parseToJsonElement(string)
    fun parseToJsonElement(string: String): JsonElement = json.parseToJsonElement(string)

    fun <T> encode(serializer: SerializationStrategy<T>, value: T): String = json.encodeToString(serializer, value)
    fun <T> encodeToString(serializer: SerializationStrategy<T>, value: T): String = json.encodeToString(serializer, value)

    fun <T> decode(string: String, deserializer: DeserializationStrategy<T>): T = json.decodeFromString(deserializer, string)
    fun <T> decodeFromString(deserializer: DeserializationStrategy<T>, string: String): T = json.decodeFromString(deserializer, string)

    inline fun <reified T> decode(string: String): T = json.decodeFromString(string)

    companion object {
        /** Json.Default. */
        @JvmField val INSTANCE = JsonCodec(Json)
        @JvmField val DEFAULT = INSTANCE
    }
}

object JsonValues {
    @JvmStatic fun primitive(value: String?): JsonPrimitive = JsonPrimitive(value)
}

/** kotlinx's SerialKind objects as static fields. */
object SerialKinds {
    @JvmField val ENUM: SerialKind = SerialKind.ENUM
}

/** kotlinx's JsonException (internal there) as the files throw it. */
class JsonFormatException(message: String) : SerializationException(message)

fun <T> Json.encode(serializer: SerializationStrategy<T>, value: T): String = encodeToString(serializer, value)

fun <T> Json.decode(string: String, deserializer: DeserializationStrategy<T>): T = decodeFromString(deserializer, string)
