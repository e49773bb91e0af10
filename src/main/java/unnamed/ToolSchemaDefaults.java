package unnamed;

import kotlinx.serialization.json.JsonObject;

/** The parameters schema an OpenAI tool is sent with when its own schema is not a JSON object with a "type". */
public final class ToolSchemaDefaults {
    public static final JsonObject empty = EmptySchema.SCHEMA;

    private ToolSchemaDefaults() {
    }
}
