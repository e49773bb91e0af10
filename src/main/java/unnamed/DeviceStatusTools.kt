/*
 * Reports the device's battery, network, storage, locale and hardware as single lines of text,
 * reading each from Android system services, the sticky battery broadcast or Build fields. Each
 * tool's execute is independent and writes nothing. Missing services or values turn into a shorter
 * line or a Failure. formatBytes is shared by the storage and device tools and uses decimal units.
 */
package unnamed

import android.app.ActivityManager
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.text.format.DateFormat
import com.garveno.baic2.core.model.DangerLevel
import com.garveno.baic2.core.model.ToolResult
import com.garveno.baic2.core.model.ToolSpec
import java.util.Locale
import java.util.TimeZone
import kotlinx.serialization.json.JsonObject

// Read-only reports of the device's state: battery, network, storage, locale and the device
// itself. None takes arguments.

private const val NO_ARGUMENTS = """{"type":"object","properties":{}}"""

/** Bytes in decimal units as Android's settings show them: 1 GB = 1,000,000,000 bytes. */
internal fun formatBytes(bytes: Long): String {
    // Powers of 1000 step through these units. TB is the largest, so larger values stay in TB.
    val units = listOf("B", "KB", "MB", "GB", "TB")
    var value = bytes.toDouble()
    var unit = 0
    // Example: 1,500,000 bytes divides to 1500.0 KB, then 1.5 MB, and stops because 1.5 is below
    // 1000.
    while (value >= 1000 && unit < units.size - 1) {
        value /= 1000
        unit++
    }
    // Below 1000 bytes the exact integer is printed without a decimal: 999 gives "999 B".
    // Locale.ROOT keeps the decimal point a dot.
    return if (unit == 0) "$bytes B" else String.format(Locale.ROOT, "%.1f %s", value, units[unit])
}

/**
 * Prefers the sticky ACTION_BATTERY_CHANGED extras and falls back to BatteryManager for the level
 * and charging state.
 */
class BatteryTool : ToolHandler {
    override val spec = ToolSpec(
        "battery_status",
        "Battery level in percent, whether it is charging and from what, and its temperature.",
        NO_ARGUMENTS,
        true, DangerLevel.LOW, true,
    )

    override suspend fun execute(input: JsonObject, context: ToolContext): ToolResult {
        val c = context.context
        // The battery broadcast is sticky: registering no receiver returns its last value.
        val sticky: Intent? = c.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        // Used only as the fallback when the broadcast extras are missing.
        val manager = c.getSystemService(BatteryManager::class.java)
        val level = sticky?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
        val scale = sticky?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
        // Example: level 45 on a scale of 50 gives 45*100/50 = 90%. Without usable extras, the
        // capacity property is used; values outside 0..100 are refused, and then the tool fails.
        val percent = when {
            level >= 0 && scale > 0 -> Math.round(level * 100f / scale)
            else -> manager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)?.takeIf { it in 0..100 }
                ?: return ToolResult.Failure("Battery state unavailable")
        }
        val status = sticky?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1
        // A full battery counts as charging. With no status extra, the manager's isCharging
        // decides, and null counts as not charging.
        val charging = if (status >= 0) {
            status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
        } else {
            manager?.isCharging == true
        }
        // 0 means unplugged. Any value other than the four listed also gives no source text.
        val source = when (sticky?.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) ?: 0) {
            BatteryManager.BATTERY_PLUGGED_AC -> "AC"
            BatteryManager.BATTERY_PLUGGED_USB -> "USB"
            BatteryManager.BATTERY_PLUGGED_WIRELESS -> "wireless"
            BatteryManager.BATTERY_PLUGGED_DOCK -> "dock"
            else -> null
        }
        return ToolResult.Success(buildString {
            append("Battery $percent%")
            append(
                when {
                    // Full is tested before charging because charging is also true when full, and
                    // "full" is the more exact word.
                    status == BatteryManager.BATTERY_STATUS_FULL -> ", full"
                    charging -> ", charging"
                    else -> ", not charging"
                },
            )
            if (source != null) append(" ($source)")
            // The temperature comes in tenths of a degree: 312 is 31.2 °C.
            val tenths = sticky?.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, Int.MIN_VALUE) ?: Int.MIN_VALUE
            // Both the missing-value marker and 0 are left out. A reading of -50 would print as
            // -5.0 °C.
            if (tenths != Int.MIN_VALUE && tenths != 0) append(String.format(Locale.ROOT, ", %.1f °C", tenths / 10.0))
        })
    }
}

/**
 * Describes only the active network, from its NetworkCapabilities and the metered flag.
 */
class NetworkStatusTool : ToolHandler {
    override val spec = ToolSpec(
        "network_status",
        "Whether the device is online, over which network (Wi-Fi, mobile data, ethernet, VPN), " +
            "whether the connection is metered, and its rough bandwidth.",
        NO_ARGUMENTS,
        true, DangerLevel.LOW, true,
    )

    override suspend fun execute(input: JsonObject, context: ToolContext): ToolResult {
        val cm = context.context.getSystemService(ConnectivityManager::class.java)
            ?: return ToolResult.Failure("No connectivity service on this device")
        // Having no active network is a Success describing offline, not a Failure.
        val network = cm.activeNetwork ?: return ToolResult.Success("Offline: no active network")
        val caps = cm.getNetworkCapabilities(network)
            ?: return ToolResult.Success("Offline: the active network has no known capabilities")
        // Every matching transport is kept in list order, so a VPN over Wi-Fi reads "Wi-Fi + VPN".
        val kinds = listOf(
            NetworkCapabilities.TRANSPORT_WIFI to "Wi-Fi",
            NetworkCapabilities.TRANSPORT_CELLULAR to "mobile data",
            NetworkCapabilities.TRANSPORT_ETHERNET to "ethernet",
            NetworkCapabilities.TRANSPORT_BLUETOOTH to "Bluetooth tethering",
            NetworkCapabilities.TRANSPORT_VPN to "VPN",
        ).filter { caps.hasTransport(it.first) }.map { it.second }
        val internet = caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        val validated = caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        return ToolResult.Success(buildString {
            append(
                when {
                    // Lack of the internet capability is tested first, so "Online" needs both the
                    // internet and validated capabilities.
                    !internet -> "Connected without internet access"
                    validated -> "Online"
                    else -> "Connected (internet not verified)"
                },
            )
            append(" via ").append(kinds.joinToString(" + ").ifEmpty { "an unknown network" })
            // Asks ConnectivityManager for the metered state rather than reading it from caps.
            append(if (cm.isActiveNetworkMetered) ", metered" else ", unmetered")
            val down = caps.linkDownstreamBandwidthKbps
            val up = caps.linkUpstreamBandwidthKbps
            // Shown only when the downstream estimate is positive; the upstream figure is printed
            // even if it is 0. A figure of 25000 kbps prints as 25.0 Mbit/s.
            if (down > 0) append(String.format(Locale.ROOT, ", ~%.1f Mbit/s down, ~%.1f Mbit/s up", down / 1000.0, up / 1000.0))
        })
    }
}

/**
 * Measures the data partition with StatFs.
 */
class StorageInfoTool : ToolHandler {
    override val spec = ToolSpec(
        "storage_info",
        "Free and total space of the device's internal storage.",
        NO_ARGUMENTS,
        true, DangerLevel.LOW, true,
    )

    override suspend fun execute(input: JsonObject, context: ToolContext): ToolResult {
        // StatFs throws IllegalArgumentException for a path it cannot read, which becomes a
        // Failure with its message.
        val stat = try {
            StatFs(Environment.getDataDirectory().path)
        } catch (e: IllegalArgumentException) {
            return ToolResult.Failure("Storage size unavailable: ${e.message}")
        }
        val total = stat.totalBytes
        val free = stat.availableBytes
        // Guards the division below against a zero or negative total.
        if (total <= 0L) return ToolResult.Failure("Storage size unavailable")
        // Example: total 64 GB with 16 GB free gives (64-16)*100/64 = 75% used.
        val usedPercent = Math.round((total - free) * 100.0 / total)
        return ToolResult.Success("Internal storage: ${formatBytes(free)} free of ${formatBytes(total)} ($usedPercent% used)")
    }
}

/**
 * Combines the configured locale list, the default time zone and the 12/24-hour setting into one
 * line.
 */
class LocaleTool : ToolHandler {
    override val spec = ToolSpec(
        "locale_info",
        "The device's language and region settings, time zone and clock format.",
        NO_ARGUMENTS,
        true, DangerLevel.LOW, true,
    )

    override suspend fun execute(input: JsonObject, context: ToolContext): ToolResult {
        val c = context.context
        val locales = c.resources.configuration.locales
        // An empty locale list falls back to the JVM default locale.
        val primary = if (locales.isEmpty) Locale.getDefault() else locales[0]
        val zone = TimeZone.getDefault()
        val now = System.currentTimeMillis()
        // The offset includes daylight saving when it is in force now: +05:30, -04:00.
        val offsetMinutes = zone.getOffset(now) / 60000
        // Math.abs keeps both fields positive while the sign is added separately: 330 minutes
        // gives +05:30, and -270 gives -04:30.
        val offset = String.format(Locale.ROOT, "%s%02d:%02d", if (offsetMinutes < 0) "-" else "+", Math.abs(offsetMinutes) / 60, Math.abs(offsetMinutes) % 60)
        return ToolResult.Success(buildString {
            append("Language: ${primary.getDisplayName(Locale.ENGLISH)} [${primary.toLanguageTag()}]")
            // Locales after the first are listed by tag only, in configuration order.
            if (locales.size() > 1) {
                append("; also ")
                append((1 until locales.size()).joinToString(", ") { locales[it].toLanguageTag() })
            }
            // The display name follows whether daylight time is in force at the same instant used
            // for the offset.
            append("; time zone: ${zone.id} (${zone.getDisplayName(zone.inDaylightTime(java.util.Date(now)), TimeZone.LONG, Locale.ENGLISH)}, UTC$offset)")
            append("; clock: ${if (DateFormat.is24HourFormat(c)) "24-hour" else "12-hour"}")
        })
    }
}

/**
 * Reads Build constants, the display metrics and the ActivityManager memory info.
 */
class DeviceInfoTool : ToolHandler {
    override val spec = ToolSpec(
        "device_info",
        "The device's maker and model, Android version, screen size and memory.",
        NO_ARGUMENTS,
        true, DangerLevel.LOW, true,
    )

    override suspend fun execute(input: JsonObject, context: ToolContext): ToolResult {
        val c = context.context
        val metrics = c.resources.displayMetrics
        return ToolResult.Success(buildString {
            append("Device: ${Build.MANUFACTURER} ${Build.MODEL}")
            // The device codename is appended only when it is non-empty and differs from the model
            // name.
            if (Build.DEVICE.isNotEmpty() && Build.DEVICE != Build.MODEL) append(" (${Build.DEVICE})")
            append("; Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})")
            append("; screen ${metrics.widthPixels}x${metrics.heightPixels} px at ${metrics.densityDpi} dpi")
            val activities = c.getSystemService(ActivityManager::class.java)
            if (activities != null) {
                val memory = ActivityManager.MemoryInfo()
                activities.getMemoryInfo(memory)
                // The memory figures are added only when the total is positive, and are formatted
                // in decimal units by formatBytes.
                if (memory.totalMem > 0) append("; memory ${formatBytes(memory.availMem)} free of ${formatBytes(memory.totalMem)}")
            }
        })
    }
}
