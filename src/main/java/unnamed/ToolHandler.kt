/*
 * One tool's spec, and execute, which ToolDispatcher calls with the parsed JSON arguments.
 */
package unnamed

import com.garveno.baic2.core.model.ToolSpec
import kotlinx.serialization.json.JsonObject

interface ToolHandler {
   suspend fun execute(input: JsonObject, context: ToolContext): Any?

   val spec: ToolSpec
}
