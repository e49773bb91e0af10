/*
 * Parses a JSON Schema for an object with no properties once, at class load, and keeps it as one
 * shared JsonObject.
 */
package unnamed;

import kotlinx.serialization.json.JsonObject;

public abstract class EmptySchema {

   public static final JsonObject SCHEMA;

   static {
      Object parsed = JsonCodec.INSTANCE.parse("{\"type\":\"object\",\"properties\":{}}");
      SCHEMA = (JsonObject)parsed;
   }
}
