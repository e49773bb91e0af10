/*
 * Turns the device's torch, brightness, rotation and Do Not Disturb on or off, and either switches
 * Wi-Fi, Bluetooth and airplane mode itself or opens the matching system screen for the user. Each
 * tool's execute first checks its arguments. Every tool except the flashlight then reports the
 * current state when its switch is omitted, and only otherwise tries to write. The writes that
 * Android guards by a grant check that grant first: the 'modify system settings' grant for
 * brightness and rotation, and notification policy access for Do Not Disturb. Without the grant,
 * the tool returns a Failure after trying to open the screen where the user can give it.
 * ENABLED_SCHEMA, badSwitch and writeSettingsDenied are shared by several tools.
 */
package unnamed

import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import com.garveno.baic2.core.model.DangerLevel
import com.garveno.baic2.core.model.ToolResult
import com.garveno.baic2.core.model.ToolSpec
import kotlinx.serialization.json.JsonObject

// The device's switches. Where Android lets an app change a setting (torch, brightness and
// rotation with the "modify system settings" grant, Do Not Disturb with policy access) the tool
// changes it; where it does not (Wi-Fi and Bluetooth on newer versions, airplane mode) the tool
// opens the system panel or screen for the user and says so.

private const val ENABLED_SCHEMA =
    """{"type":"object","properties":{"enabled":{"type":"boolean","description":"true = on, false = off; omit to read the current state"}}}"""

/**
 * The failure for a key that is present but gives no boolean, so a malformed switch is refused
 * instead of being read as "omitted".
 */
private fun badSwitch(key: String) = ToolResult.Failure("'$key' must be true or false")

/** The failure of a write to Settings.System without the grant; opens the screen where the user gives it. */
private fun writeSettingsDenied(c: Context): ToolResult.Failure {
    // The "package:" URI points the screen at this app's own entry. The Boolean result only picks
    // the wording of the message below.
    val opened = openSettingsScreen(c, Settings.ACTION_MANAGE_WRITE_SETTINGS) {
        data = Uri.parse("package:" + c.packageName)
    }
    // This is a Failure even when the screen opened, because nothing was written. The caller has
    // to run the tool again once the user has allowed it.
    return ToolResult.Failure(
        "This app may not change system settings yet. " +
            if (opened) "Opened the 'Modify system settings' screen: ask the user to allow it, then try again."
            else "Ask the user to allow 'Modify system settings' for this app, then try again.",
    )
}

/**
 * Unlike the other switches, 'enabled' is required here, so there is no read-only mode.
 */
class FlashlightTool : ToolHandler {
    override val spec = ToolSpec(
        "flashlight",
        "Turn the flashlight (the camera's torch) on or off.",
        """{"type":"object","properties":{"enabled":{"type":"boolean","description":"true = on, false = off"}},"required":["enabled"]}""",
        false, DangerLevel.LOW, true,
    )

    override suspend fun execute(input: JsonObject, context: ToolContext): ToolResult {
        // Missing and non-boolean 'enabled' both end here with the same message.
        val on = input.argBoolean("enabled")
            ?: return ToolResult.Failure("Provide 'enabled': true to turn the flashlight on, false to turn it off")
        // A null service ends the call before any camera is queried.
        val camera = context.context.getSystemService(CameraManager::class.java)
            ?: return ToolResult.Failure("This device has no camera service")
        return try {
            // The first camera with a flash unit carries the torch (normally the back camera).
            val id = camera.cameraIdList.firstOrNull {
                // get() returns a nullable Boolean, so cameras that do not report the key are
                // skipped rather than treated as having a flash.
                camera.getCameraCharacteristics(it).get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
            } ?: return ToolResult.Failure("This device has no flashlight")
            // The same call both switches the torch on and off. A busy camera throws and is caught
            // below.
            camera.setTorchMode(id, on)
            ToolResult.Success(if (on) "Flashlight on" else "Flashlight off")
        } catch (e: CameraAccessException) {
            // The camera is in use by another app, or disabled by policy.
            ToolResult.Failure("The camera is busy or unavailable: ${e.message}", retryable = true)
        }
    }
}

/**
 * Writes to Settings.System, so every write path needs the write-settings grant, while reading
 * needs none.
 */
class BrightnessTool : ToolHandler {
    override val spec = ToolSpec(
        "set_brightness",
        "Set the screen brightness as a percentage (0-100), or switch automatic brightness on or off. " +
            "Without arguments, reports the current brightness.",
        """{"type":"object","properties":{"level":{"type":"integer","description":"0-100 percent"},"auto":{"type":"boolean","description":"automatic brightness on/off"}}}""",
        false, DangerLevel.MEDIUM, true,
    )

    override suspend fun execute(input: JsonObject, context: ToolContext): ToolResult {
        val level = input.argNumber("level")
        // An absent level stays null and is allowed. A present value that is not a number is
        // refused before anything is read or written.
        if (input.hasArg("level") && level == null) return ToolResult.Failure("'level' must be a number from 0 to 100")
        val auto = input.argBoolean("auto")
        if (input.hasArg("auto") && auto == null) return badSwitch("auto")
        val c = context.context
        val resolver = c.contentResolver
        // With neither argument, the call only reads and returns, so it works without the write
        // grant.
        if (level == null && auto == null) {
            // The -1 default marks a missing setting, which is shown as "unknown" below.
            val value = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, -1)
            val automatic = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, 0) ==
                Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC
            // Converts the stored 0-255 value back to a percentage: a stored 128 gives
            // 128*100/255.0 = 50.2, shown as 50%.
            val percent = if (value < 0) "unknown" else "${Math.round(value * 100 / 255.0)}%"
            return ToolResult.Success("Screen brightness $percent (${if (automatic) "automatic" else "manual"})")
        }
        // The grant is checked once, before any write, so the mode and level writes below never
        // run without it.
        if (!Settings.System.canWrite(c)) return writeSettingsDenied(c)
        // A level given without 'auto' turns automatic brightness off, or the system would
        // override it at once.
        val automatic = auto ?: if (level != null) false else null
        // The mode is written before the level, so a level that turns automatic off is not
        // overridden by the system afterwards.
        if (automatic != null) {
            Settings.System.putInt(
                resolver,
                Settings.System.SCREEN_BRIGHTNESS_MODE,
                if (automatic) Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC else Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL,
            )
        }
        // Reached only with 'auto' given, so automatic is non-null here.
        if (level == null) return ToolResult.Success("Automatic brightness ${if (automatic == true) "on" else "off"}")
        // The setting runs 0-255: 50% is 128, 100% is 255.
        val percent = Math.round(level.coerceIn(0.0, 100.0)).toInt()
        // Scales the whole percentage to 0-255: 34 gives 34*255/100.0 = 86.7, which is stored as
        // 87.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, Math.round(percent * 255 / 100.0).toInt())
        return ToolResult.Success(
            "Screen brightness set to $percent%" + if (automatic == true) " (automatic brightness on)" else "",
        )
    }
}

/**
 * On API 29 and later this never switches Wi-Fi itself; it opens the Wi-Fi panel instead.
 */
class WifiTool : ToolHandler {
    override val spec = ToolSpec(
        "wifi",
        "Report whether Wi-Fi is on and connected, or switch it on or off. Since Android 10 apps may " +
            "not switch Wi-Fi: the Wi-Fi panel opens for the user to switch it.",
        ENABLED_SCHEMA,
        false, DangerLevel.MEDIUM, true,
    )

    override suspend fun execute(input: JsonObject, context: ToolContext): ToolResult {
        val enabled = input.argBoolean("enabled")
        if (input.hasArg("enabled") && enabled == null) return badSwitch("enabled")
        val c = context.context
        val wifi = c.applicationContext.getSystemService(WifiManager::class.java)
            ?: return ToolResult.Failure("This device has no Wi-Fi")
        // Read once and used both for the report and for skipping a switch that is not needed.
        val on = wifi.isWifiEnabled
        if (enabled == null) {
            val cm = c.getSystemService(ConnectivityManager::class.java)
            val caps = cm?.activeNetwork?.let { cm.getNetworkCapabilities(it) }
            // "Connected" means the active network uses Wi-Fi transport. The result is false when
            // there is no ConnectivityManager, no active network or no capabilities.
            val connected = caps?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
            return ToolResult.Success(
                if (!on) "Wi-Fi is off" else if (connected) "Wi-Fi is on and connected" else "Wi-Fi is on, not connected",
            )
        }
        val word = if (enabled) "on" else "off"
        // Returning early here keeps the panel from opening when nothing would change.
        if (enabled == on) return ToolResult.Success("Wi-Fi is already $word")
        // Below API 29, setWifiEnabled switches directly. Its false result becomes a Failure.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            @Suppress("DEPRECATION")
            return if (wifi.setWifiEnabled(enabled)) ToolResult.Success("Wi-Fi switched $word")
            else ToolResult.Failure("Could not switch Wi-Fi $word")
        }
        // Success means only that the panel opened; the Wi-Fi state is unchanged until the user
        // acts, as the message says.
        return if (openSettingsScreen(c, Settings.Panel.ACTION_WIFI)) {
            ToolResult.Success("Android does not let apps switch Wi-Fi: opened the Wi-Fi panel so the user can switch it $word.")
        } else {
            ToolResult.Failure("Android does not let apps switch Wi-Fi, and no Wi-Fi settings screen could be opened")
        }
    }
}

/**
 * Three paths: a direct switch below API 31; on API 31 and later, the system's enable request for
 * "on" and the Bluetooth settings for "off".
 */
class BluetoothTool : ToolHandler {
    override val spec = ToolSpec(
        "bluetooth",
        "Report whether Bluetooth is on, or switch it on or off. On newer Android versions the system " +
            "asks the user to allow switching it on, and switching it off opens the Bluetooth settings.",
        ENABLED_SCHEMA,
        false, DangerLevel.MEDIUM, true,
    )

    override suspend fun execute(input: JsonObject, context: ToolContext): ToolResult {
        val enabled = input.argBoolean("enabled")
        if (input.hasArg("enabled") && enabled == null) return badSwitch("enabled")
        val c = context.context
        // A missing BluetoothManager or a null adapter both count as no Bluetooth.
        val adapter = c.getSystemService(BluetoothManager::class.java)?.adapter
            ?: return ToolResult.Failure("This device has no Bluetooth")
        val on = adapter.isEnabled
        if (enabled == null) return ToolResult.Success(if (on) "Bluetooth is on" else "Bluetooth is off")
        val word = if (enabled) "on" else "off"
        // Returns early so that no dialog or settings screen opens when the state already matches.
        if (enabled == on) return ToolResult.Success("Bluetooth is already $word")
        return try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                // Up to Android 11 the install-time BLUETOOTH_ADMIN permission allows the switch.
                @Suppress("DEPRECATION", "MissingPermission")
                val done = if (enabled) adapter.enable() else adapter.disable()
                // "switching" because a true result only means the change was accepted; the radio
                // may not be in the new state yet.
                if (done) ToolResult.Success("Bluetooth switching $word")
                else ToolResult.Failure("Could not switch Bluetooth $word")
            } else if (enabled) {
                // The system's own dialog asks the user to allow it.
                c.startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                // Success means the dialog was shown. The user may still refuse it, and the state
                // is not checked again.
                ToolResult.Success("Asked the user to allow switching Bluetooth on.")
            } else if (openSettingsScreen(c, Settings.ACTION_BLUETOOTH_SETTINGS)) {
                ToolResult.Success("Android does not let apps switch Bluetooth off: opened the Bluetooth settings so the user can do it.")
            } else {
                ToolResult.Failure("Android does not let apps switch Bluetooth off, and no Bluetooth settings screen could be opened")
            }
        } catch (e: SecurityException) {
            // Without the nearby-devices permission the request dialog is refused.
            openSettingsScreen(c, Settings.ACTION_BLUETOOTH_SETTINGS)
            ToolResult.Failure("Bluetooth permission missing (${e.message}); opened the Bluetooth settings instead")
        }
    }
}

/**
 * Only reads the setting. Any request to change it ends at the settings screen.
 */
class AirplaneModeTool : ToolHandler {
    override val spec = ToolSpec(
        "airplane_mode",
        "Report whether airplane mode is on. Apps may not switch it: asking to change it opens the " +
            "airplane-mode settings for the user.",
        ENABLED_SCHEMA,
        false, DangerLevel.MEDIUM, true,
    )

    override suspend fun execute(input: JsonObject, context: ToolContext): ToolResult {
        val enabled = input.argBoolean("enabled")
        if (input.hasArg("enabled") && enabled == null) return badSwitch("enabled")
        val c = context.context
        // A nonzero Settings.Global value means on. A missing setting reads as 0, which means off.
        val on = Settings.Global.getInt(c.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0
        if (enabled == null) return ToolResult.Success(if (on) "Airplane mode is on" else "Airplane mode is off")
        val word = if (enabled) "on" else "off"
        // Returns early so that the settings screen opens only when a change is actually asked
        // for.
        if (enabled == on) return ToolResult.Success("Airplane mode is already $word")
        // Success means only that the screen opened; airplane mode itself is unchanged.
        return if (openSettingsScreen(c, Settings.ACTION_AIRPLANE_MODE_SETTINGS)) {
            ToolResult.Success("Android does not let apps switch airplane mode: opened its settings so the user can switch it $word.")
        } else {
            ToolResult.Failure("Android does not let apps switch airplane mode, and no settings screen could be opened")
        }
    }
}

class DoNotDisturbTool : ToolHandler {
    override val spec = ToolSpec(
        "do_not_disturb",
        "Report or switch Do Not Disturb. 'mode' chooses what still gets through when it is on: " +
            "priority (default), alarms, or silence.",
        """{"type":"object","properties":{"enabled":{"type":"boolean","description":"true = on, false = off; omit to read the current state"},"mode":{"type":"string","enum":["priority","alarms","silence"]}}}""",
        false, DangerLevel.MEDIUM, true, true,
    )

    override suspend fun execute(input: JsonObject, context: ToolContext): ToolResult {
        val enabled = input.argBoolean("enabled")
        if (input.hasArg("enabled") && enabled == null) return badSwitch("enabled")
        // The mode is parsed before anything else, case-insensitively, with "none" accepted for
        // silence. An invalid mode therefore fails even a read-only call, and an omitted mode
        // means priority.
        val filter = when (input.argString("mode")?.lowercase()) {
            null, "priority" -> NotificationManager.INTERRUPTION_FILTER_PRIORITY
            "alarms" -> NotificationManager.INTERRUPTION_FILTER_ALARMS
            "silence", "none" -> NotificationManager.INTERRUPTION_FILTER_NONE
            else -> return ToolResult.Failure("'mode' must be priority, alarms or silence")
        }
        val c = context.context
        val nm = c.getSystemService(NotificationManager::class.java)
            ?: return ToolResult.Failure("No notification service on this device")
        // A read reports the current filter and ignores 'mode'.
        if (enabled == null) return ToolResult.Success(describe(nm.currentInterruptionFilter))
        // Off is INTERRUPTION_FILTER_ALL, so 'mode' only matters when switching on.
        val wanted = if (enabled) filter else NotificationManager.INTERRUPTION_FILTER_ALL
        // Access is checked only on this write path; reads above need none.
        if (!nm.isNotificationPolicyAccessGranted) {
            val opened = openSettingsScreen(c, Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS)
            return ToolResult.Failure(
                "This app may not change Do Not Disturb yet. " +
                    if (opened) "Opened the Do Not Disturb access screen: ask the user to allow this app, then try again."
                    else "Ask the user to give this app Do Not Disturb access, then try again.",
            )
        }
        nm.setInterruptionFilter(wanted)
        // Describes the requested filter, not a value read back from the service.
        return ToolResult.Success(describe(wanted))
    }

    /**
     * Any filter outside the four listed, such as INTERRUPTION_FILTER_UNKNOWN, is reported as an
     * unknown state.
     */
    private fun describe(filter: Int) = when (filter) {
        NotificationManager.INTERRUPTION_FILTER_PRIORITY -> "Do Not Disturb is on (priority only)"
        NotificationManager.INTERRUPTION_FILTER_ALARMS -> "Do Not Disturb is on (alarms only)"
        NotificationManager.INTERRUPTION_FILTER_NONE -> "Do Not Disturb is on (total silence)"
        NotificationManager.INTERRUPTION_FILTER_ALL -> "Do Not Disturb is off"
        else -> "Do Not Disturb state unknown"
    }
}

/**
 * Reads and writes the ACCELEROMETER_ROTATION system setting; writing needs the write-settings
 * grant.
 */
class RotationTool : ToolHandler {
    override val spec = ToolSpec(
        "auto_rotate",
        "Report or switch automatic screen rotation.",
        ENABLED_SCHEMA,
        false, DangerLevel.MEDIUM, true,
    )

    override suspend fun execute(input: JsonObject, context: ToolContext): ToolResult {
        val enabled = input.argBoolean("enabled")
        if (input.hasArg("enabled") && enabled == null) return badSwitch("enabled")
        val c = context.context
        if (enabled == null) {
            // A missing setting defaults to 0 and reads as off.
            val on = Settings.System.getInt(c.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) != 0
            return ToolResult.Success(if (on) "Auto-rotate is on" else "Auto-rotate is off")
        }
        // Checked only after the read path has returned, so reporting the state needs no grant.
        if (!Settings.System.canWrite(c)) return writeSettingsDenied(c)
        // The setting is written as 1 for on and 0 for off, the same encoding the read above
        // expects.
        Settings.System.putInt(c.contentResolver, Settings.System.ACCELEROMETER_ROTATION, if (enabled) 1 else 0)
        return ToolResult.Success(if (enabled) "Auto-rotate on" else "Auto-rotate off (screen locked to its current orientation)")
    }
}
