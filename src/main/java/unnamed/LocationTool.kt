package unnamed

import com.garveno.baic2.core.model.DangerLevel
import com.garveno.baic2.core.model.MemoryText
import com.garveno.baic2.core.model.ToolResult
import com.garveno.baic2.core.model.ToolSpec
import kotlinx.serialization.json.JsonObject
import java.util.Locale

/** get_location: the device's last known location, with its accuracy, source and age. */
class LocationTool(private val location: LocationProvider) : ToolHandler {

    override val spec = ToolSpec(
        name = "get_location",
        description = "The device's last known location (latitude, longitude, accuracy, and how old the fix is).",
        inputSchemaJson = """{"type":"object","properties":{}}""",
        readOnly = true,
        dangerLevel = DangerLevel.LOW,
    )

    override suspend fun execute(input: JsonObject, context: ToolContext): ToolResult {
        if (!location.hasPermission()) {
            return ToolResult.Failure("Location permission is not granted. Ask the user to allow it in Settings -> Permissions.")
        }
        val fix = location.lastKnown()
            ?: return ToolResult.Failure("No location fix is known yet; location may be off.", retryable = true)
        return ToolResult.Success(buildString {
            append(String.format(Locale.US, "Location: %.5f, %.5f", fix.latitude, fix.longitude))
            if (fix.hasAccuracy()) append(String.format(Locale.US, " (±%.0f m)", fix.accuracy))
            append(", from ${fix.provider ?: "unknown"}, ")
            append(MemoryText.relativeTime(System.currentTimeMillis(), fix.time))
        })
    }
}
