package unnamed;

import kotlinx.serialization.json.JsonObject;

/** The input schema a tool is sent with when its own schema is not a JSON object with a "type". */
public final class DefaultAnthropicSchema {
    public static final JsonObject SCHEMA = EmptySchema.SCHEMA;

    private DefaultAnthropicSchema() {
    }
}
