/*
 * A read-only tool that resolves a trimmed place name through the gazetteer index when one is
 * given. Otherwise it reports the device's newest last known fix from LocationProvider. Each
 * failure, whether an unknown place, a missing permission or no fix, returns a message the model
 * can pass on to the user.
 */
package unnamed

import com.garveno.baic2.core.model.DangerLevel
import com.garveno.baic2.core.model.MemoryText
import com.garveno.baic2.core.model.ToolResult
import com.garveno.baic2.core.model.ToolSpec
import kotlinx.serialization.json.JsonObject
import java.util.Locale

/**
 * get_location: the device's last known location, with its accuracy, source and age; or, given a
 * place name, that place's coordinates from the app's gazetteer (GazetteerRepository).
 */
class LocationTool(private val location: LocationProvider) : ToolHandler {
    /**
     * The gazetteer is built on the same context as the location provider.
     */
    private val gazetteer = GazetteerRepository(location.context)

    override val spec = ToolSpec(
        name = "get_location",
        description = "The device's last known location (latitude, longitude, accuracy, and how old the fix is), " +
            "or the coordinates of a place in China given by name.",
        inputSchemaJson = """{"type":"object","properties":{"place":{"type":"string","description":"a city name, e.g. 北京 or Beijing; without it, the device's location"}}}""",
        readOnly = true,
        dangerLevel = DangerLevel.LOW,
    )

    override suspend fun execute(input: JsonObject, context: ToolContext): ToolResult {
        // A missing, null or blank place falls through to the device's own location.
        val name = input.getStringOrNull("place")?.trim().orEmpty()
        if (name.isNotEmpty()) {
            val place = gazetteer.getIndex().find(name) ?: return ToolResult.Failure("No place called '$name' in the gazetteer")
            // Coordinates are printed with five decimals, for example 39.9042 prints as 39.90420.
            return ToolResult.Success(String.format(Locale.US, "%s: %.5f, %.5f", place.name, place.latitude, place.longitude))
        }
        // Permission is checked first so that its missing grant gets its own message, distinct
        // from having no fix.
        if (!location.hasPermission()) {
            return ToolResult.Failure("Location permission is not granted. Ask the user to allow it in Settings -> Permissions.")
        }
        val fix = location.lastKnown()
            ?: return ToolResult.Failure("No location fix is known yet; location may be off.", retryable = true)
        return ToolResult.Success(buildString {
            append(String.format(Locale.US, "Location: %.5f, %.5f", fix.latitude, fix.longitude))
            // Accuracy is rounded to whole metres, for example 12.6 prints as ±13 m.
            if (fix.hasAccuracy()) append(String.format(Locale.US, " (±%.0f m)", fix.accuracy))
            append(", from ${fix.provider ?: "unknown"}, ")
            // The age of the fix is given relative to the current time.
            append(MemoryText.relativeTime(System.currentTimeMillis(), fix.time))
        })
    }
}
