package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.provider.Settings
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

// How the device and system tools read their arguments. A model often sends a number or a
// boolean as a string ("50", "on"), so both forms are accepted.

/** Whether [key] is given with a value other than JSON null. */
internal fun JsonObject.hasArg(key: String): Boolean = this[key] != null && this[key] !is JsonNull

/** The trimmed text under [key]; null when absent, not a primitive, or blank. */
internal fun JsonObject.argString(key: String): String? =
    (this[key] as? JsonPrimitive)?.contentOrNull?.trim()?.takeIf { it.isNotEmpty() }

/** The number under [key] (a JSON number or a numeric string); null when absent or not a finite number. */
internal fun JsonObject.argNumber(key: String): Double? = argString(key)?.toDoubleOrNull()?.takeIf { it.isFinite() }

/** The whole number under [key], rounded; null when absent or not a number. */
internal fun JsonObject.argInt(key: String): Int? = argNumber(key)?.let { Math.round(it).toInt() }

/** The switch under [key]: true/false, or on/off, yes/no, 1/0 as text; null when absent or unreadable. */
internal fun JsonObject.argBoolean(key: String): Boolean? =
    when (argString(key)?.lowercase()) {
        "true", "on", "yes", "1", "enable", "enabled" -> true
        "false", "off", "no", "0", "disable", "disabled" -> false
        else -> null
    }

/**
 * Opens a system settings screen or panel from outside an activity. Falls back to the main
 * settings screen where the device has no screen for [action]; false when even that is missing.
 */
internal fun openSettingsScreen(context: Context, action: String, configure: Intent.() -> Unit = {}): Boolean {
    for (intent in listOf(Intent(action).apply(configure), Intent(Settings.ACTION_SETTINGS))) {
        try {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            return true
        } catch (e: ActivityNotFoundException) {
            // try the next screen
        }
    }
    return false
}
