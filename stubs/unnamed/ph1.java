package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.JsonObject;

/** Adapter: ph1, kotlinx's JsonObject serializer. */
public final class ph1 {
    private ph1() {
    }

    public static final KSerializer a = JsonObject.Companion.serializer();
}
