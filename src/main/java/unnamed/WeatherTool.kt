/*
 * Answers a weather request in up to two requests through WebClient. A place name is first
 * geocoded, taking the first match, unless both latitude and longitude were given. The forecast
 * endpoint is then asked for a fixed list of current fields at those coordinates. The answer is
 * formatted as one line of values with units, plus a sky description from the weather code.
 * Network and parse failures become retryable Failures; bad input and missing data become plain
 * Failures.
 */
package unnamed

import com.garveno.baic2.core.model.DangerLevel
import com.garveno.baic2.core.model.ToolResult
import com.garveno.baic2.core.model.ToolSpec
import java.net.URLEncoder
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** get_weather: current weather for a place (Open-Meteo: geocoding, then the current conditions). */
class WeatherTool(private val web: WebClient, private val json: JsonCodec) : ToolHandler {

    override val spec = ToolSpec(
        name = "get_weather",
        description = "Current weather (temperature, feels-like, humidity, wind, sky) for a place name, or for latitude/longitude.",
        inputSchemaJson = """{"type":"object","properties":{
  "location":{"type":"string","description":"city or place name"},
  "latitude":{"type":"number"},
  "longitude":{"type":"number"}
}}""",
        readOnly = true,
        dangerLevel = DangerLevel.LOW,
    )

    /**
     * The whole call runs on the IO dispatcher because read calls web.getText synchronously.
     */
    override suspend fun execute(input: JsonObject, context: ToolContext): ToolResult = withContext(Dispatchers.IO) {
        val lat = input.argNumber("latitude")
        val lon = input.argNumber("longitude")
        val place: String
        val latitude: Double
        val longitude: Double
        // Coordinates are used only when both are given; one alone falls through to the location
        // name.
        if (lat != null && lon != null) {
            if (lat !in -90.0..90.0 || lon !in -180.0..180.0) {
                return@withContext ToolResult.Failure("latitude must be within ±90 and longitude within ±180")
            }
            // Without a place name, the label is the coordinates to four decimals, formatted with
            // Locale.US so the decimal mark is a dot; e.g. 48.85661, 2.3522 gives "48.8566,
            // 2.3522".
            place = String.format(Locale.US, "%.4f, %.4f", lat, lon)
            latitude = lat
            longitude = lon
        } else {
            val name = input.argString("location")?.trim().orEmpty()
            if (name.isEmpty()) return@withContext ToolResult.Failure("Give 'location' or both 'latitude' and 'longitude'")
            // The name is URL-encoded before it is appended, so a space becomes "+" and non-ASCII
            // letters become percent escapes; only the first result is read below.
            val geo = read(GEOCODING + URLEncoder.encode(name, "UTF-8") + "&count=1&format=json")
                .getOrElse { return@withContext failure(it) }
            val hit = geo["results"]?.jsonArray?.firstOrNull()?.jsonObject
                ?: return@withContext ToolResult.Failure("No place called '$name' was found")
            latitude = hit["latitude"]?.jsonPrimitive?.doubleOrNull ?: return@withContext ToolResult.Failure("Bad geocoding answer")
            longitude = hit["longitude"]?.jsonPrimitive?.doubleOrNull ?: return@withContext ToolResult.Failure("Bad geocoding answer")
            // The label joins name, region and country, dropping missing parts and repeats; e.g.
            // "Berlin", "Berlin", "Germany" gives "Berlin, Germany".
            place = listOfNotNull(
                hit["name"]?.jsonPrimitive?.contentOrNull,
                hit["admin1"]?.jsonPrimitive?.contentOrNull,
                hit["country"]?.jsonPrimitive?.contentOrNull,
            ).distinct().joinToString(", ")
        }
        // Coordinates go in with four decimals under Locale.US, since a comma decimal mark would
        // corrupt the query string.
        val url = String.format(Locale.US, "%s?latitude=%.4f&longitude=%.4f&current=%s&timezone=auto", FORECAST, latitude, longitude, FIELDS)
        val forecast = read(url).getOrElse { return@withContext failure(it) }
        val current = forecast["current"]?.jsonObject ?: return@withContext ToolResult.Failure("The weather service sent no current conditions")
        // Units are optional: without current_units, each value is printed with no unit.
        val units = forecast["current_units"]?.jsonObject
        fun value(key: String): String? {
            val number = current[key]?.jsonPrimitive?.doubleOrNull ?: return null
            val unit = units?.get(key)?.jsonPrimitive?.contentOrNull.orEmpty()
            // Values get one decimal, and the unit follows after a space, except "%", which is
            // attached; e.g. 21 with "°C" gives "21.0 °C", and 65 with "%" gives "65.0%".
            return String.format(Locale.US, "%.1f", number) + (if (unit == "%" || unit.isEmpty()) unit else " $unit")
        }
        val code = current["weather_code"]?.jsonPrimitive?.intOrNull
        // Missing values are dropped, so the line lists only what the service sent, e.g. "Weather
        // in Oslo, Norway: 3.0 °C, feels like -1.2 °C, humidity 80.0%, overcast".
        ToolResult.Success(buildString {
            append("Weather in $place")
            current["time"]?.jsonPrimitive?.contentOrNull?.let { append(" at $it") }
            append(": ")
            append(listOfNotNull(
                value("temperature_2m"),
                value("apparent_temperature")?.let { "feels like $it" },
                value("relative_humidity_2m")?.let { "humidity $it" },
                value("wind_speed_10m")?.let { "wind $it" },
                code?.let { describe(it) },
            ).joinToString(", "))
        })
    }

    /**
     * mapCatching turns a body that is not a JSON object into a failed Result, so it reaches
     * failure() just like a network error.
     */
    private fun read(url: String): Result<JsonObject> =
        web.getText(url).mapCatching { json.parseToJsonElement(it).jsonObject }

    /**
     * Service failures are marked retryable; when the exception has no message, its class name is
     * used instead.
     */
    private fun failure(e: Throwable) = ToolResult.Failure("Weather service unavailable: ${e.message ?: e.javaClass.simpleName}", retryable = true)

    companion object {
        // GEOCODING ends in "name=", so the encoded place is appended directly after it.
        const val GEOCODING = "https://geocoding-api.open-meteo.com/v1/search?name="
        const val FORECAST = "https://api.open-meteo.com/v1/forecast"
        const val FIELDS = "temperature_2m,apparent_temperature,relative_humidity_2m,wind_speed_10m,weather_code"

        /** WMO weather interpretation codes, as Open-Meteo sends them. */
        fun describe(code: Int): String = when (code) {
            // Codes are grouped by value or range, e.g. 63 gives rain and 81 gives rain showers;
            // any code outside these groups comes back as "weather code N".
            0 -> "clear sky"
            1, 2 -> "partly cloudy"
            3 -> "overcast"
            45, 48 -> "fog"
            in 51..57 -> "drizzle"
            in 61..67 -> "rain"
            in 71..77 -> "snow"
            in 80..82 -> "rain showers"
            85, 86 -> "snow showers"
            in 95..99 -> "thunderstorm"
            else -> "weather code $code"
        }
    }
}
