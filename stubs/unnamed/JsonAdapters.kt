// Adapter: JsonCodec is kotlinx.serialization's Json (first-commit-map); its calls under the
// names the app's Kotlin files use (encode, decode) hand on to encodeToString/decodeFromString.
package unnamed

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json

typealias JsonCodec = Json

fun <T> Json.encode(serializer: SerializationStrategy<T>, value: T): String = encodeToString(serializer, value)

fun <T> Json.decode(string: String, deserializer: DeserializationStrategy<T>): T = decodeFromString(deserializer, string)

inline fun <reified T> Json.decode(string: String): T = decodeFromString(string)
