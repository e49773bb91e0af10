/*
 * Exposes kotlinx.serialization's own JsonObject serializer as a static field; the class has no
 * instances.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.JsonObject;

/** Adapter: JsonObjectCodec, kotlinx's JsonObject serializer. */
public final class JsonObjectCodec {
    private JsonObjectCodec() {
    }

    public static final KSerializer INSTANCE = JsonObject.Companion.serializer();
}
