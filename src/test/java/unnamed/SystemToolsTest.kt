/*
 * Drives each device and system tool the way the run loop does: it parses a JSON argument string
 * and awaits execute with one shared ToolContext. It then checks both the returned ToolResult and
 * the side effect left in Robolectric's shadows: settings values, started intents, torch state,
 * vibrator, notifications and text-to-speech. The helpers run, text, failed and nextStarted carry
 * every test. Global state a test changes (app-ops mode, permissions, shadow settings, time zone)
 * is set before the tool call it affects, and the time zone is put back in a finally block.
 */
package unnamed

import android.Manifest
import android.app.AppOpsManager
import android.app.Application
import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Environment
import android.os.Looper
import android.os.VibratorManager
import android.provider.AlarmClock
import android.provider.Settings
import android.speech.tts.TextToSpeech
import androidx.test.core.app.ApplicationProvider
import com.garveno.baic2.core.model.ToolResult
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowTextToSpeech

/** The device and system tools, each run as the run loop runs it: arguments as the model's JSON. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SystemToolsTest {
    /**
     * Every tool runs against the real Robolectric application, so the settings, services and
     * started activities a tool writes are the ones the assertions read back.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val context = ToolContext(app)

    /**
     * The default empty object is how the tests reach each tool's missing-argument branch;
     * runBlocking makes the suspend execute finish before any assertion runs.
     */
    private fun run(tool: ToolHandler, json: String = "{}"): Any? = runBlocking {
        tool.execute(Json.parseToJsonElement(json).jsonObject, context)
    }

    /**
     * The non-null assertion makes a missing system service fail the test here rather than as a
     * null deeper in the test.
     */
    private inline fun <reified T> service(): T = app.getSystemService(T::class.java)!!

    /**
     * Returns the Success text so a test can check just a prefix or a fragment; any other result,
     * a Failure included, throws with the result in the message.
     */
    private fun text(result: Any?): String = (result as? ToolResult.Success)?.text ?: throw AssertionError("not a success: $result")

    /**
     * Only the result type is checked, for cases where the exact wording of the refusal is not
     * what the test is about.
     */
    private fun failed(result: Any?) = assertTrue("expected a failure: $result", result is ToolResult.Failure)

    /**
     * Each call consumes one intent from the shadow's started-activity queue, so calls must come
     * in the same order the tools started their activities.
     */
    private fun nextStarted(): Intent = shadowOf(app).nextStartedActivity ?: throw AssertionError("no activity started")

    @Test
    fun flashlightSwitchesTheTorchOfTheCameraWithAFlash() {
        val cameras = service<CameraManager>()
        val front = ShadowCameraCharacteristics.newCameraCharacteristics()
        val back = ShadowCameraCharacteristics.newCameraCharacteristics()
        // Only the back camera reports FLASH_INFO_AVAILABLE, so the next call, made while only the
        // front camera exists, shows the tool looks for a camera with a flash rather than taking
        // the first camera.
        Shadow.extract<ShadowCameraCharacteristics>(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
        shadowOf(cameras).addCamera("1", front)
        assertEquals(ToolResult.Failure("This device has no flashlight"), run(FlashlightTool(), """{"enabled":true}"""))
        shadowOf(cameras).addCamera("0", back)

        // Once camera "0" with a flash is registered, the torch is switched on that id.
        assertEquals(ToolResult.Success("Flashlight on"), run(FlashlightTool(), """{"enabled":true}"""))
        assertTrue(shadowOf(cameras).getTorchMode("0"))
        // The string "off" is accepted for enabled, so the tool reads the switch leniently; with
        // no enabled argument at all the call fails.
        assertEquals(ToolResult.Success("Flashlight off"), run(FlashlightTool(), """{"enabled":"off"}"""))
        assertFalse(shadowOf(cameras).getTorchMode("0"))
        failed(run(FlashlightTool()))
    }

    @Test
    fun brightnessAndRotationWriteSystemSettingsOnceAllowed() {
        val resolver = app.contentResolver
        // 50% of the 0–255 range is 127.5 and the setting reads back 128, so the percentage is
        // scaled to 255 and rounded; setting a level also switches the mode to manual.
        assertEquals(ToolResult.Success("Screen brightness set to 50%"), run(BrightnessTool(), """{"level":50}"""))
        assertEquals(128, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS))
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE))
        // The level may arrive as a string and is clamped: "140" becomes 100%, stored as 255,
        // while auto true turns automatic brightness back on.
        assertEquals(ToolResult.Success("Screen brightness set to 100% (automatic brightness on)"), run(BrightnessTool(), """{"level":"140","auto":true}"""))
        assertEquals(255, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS))
        // With no arguments the tool only reports the current level and mode, here the 100% and
        // automatic left by the previous call.
        assertEquals(ToolResult.Success("Screen brightness 100% (automatic)"), run(BrightnessTool()))
        assertEquals(ToolResult.Failure("'level' must be a number from 0 to 100"), run(BrightnessTool(), """{"level":"bright"}"""))

        // Rotation maps enabled to ACCELEROMETER_ROTATION 1 or 0; without arguments it reports the
        // current state, and a word that is not a switch value fails.
        assertEquals(ToolResult.Success("Auto-rotate on"), run(RotationTool(), """{"enabled":true}"""))
        assertEquals(1, Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION))
        run(RotationTool(), """{"enabled":false}""")
        assertEquals(0, Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION))
        assertEquals(ToolResult.Success("Auto-rotate is off"), run(RotationTool()))
        failed(run(RotationTool(), """{"enabled":"sideways"}"""))

        // Without the user's "modify system settings" grant nothing is written, and its screen opens.
        shadowOf(service<AppOpsManager>())
            .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, android.os.Process.myUid(), app.packageName, AppOpsManager.MODE_ERRORED)
        // With the write-settings app-op set to errored, the call fails, the stored 0 stays, and
        // the tool opens the manage-write-settings screen for this package instead.
        failed(run(RotationTool(), """{"enabled":true}"""))
        assertEquals(0, Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION))
        val screen = nextStarted()
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, screen.action)
        assertEquals("package:" + app.packageName, screen.dataString)
    }

    @Test
    fun switchesAndroidKeepsToItselfOpenTheirPanels() {
        // The deprecated setter only arranges the shadow's state; the tests expect turning Wi-Fi
        // on to succeed by opening the Wi-Fi panel, and turning it off while already off to open
        // nothing.
        @Suppress("DEPRECATION")
        service<WifiManager>().isWifiEnabled = false
        assertEquals(ToolResult.Success("Wi-Fi is off"), run(WifiTool()))
        assertEquals(ToolResult.Success("Wi-Fi is already off"), run(WifiTool(), """{"enabled":false}"""))
        assertTrue(text(run(WifiTool(), """{"enabled":true}""")).contains("opened the Wi-Fi panel"))
        assertEquals(Settings.Panel.ACTION_WIFI, nextStarted().action)

        val adapter = service<BluetoothManager>().adapter
        // Bluetooth takes two routes: enabling starts the system's ACTION_REQUEST_ENABLE dialog,
        // while disabling opens the Bluetooth settings screen.
        shadowOf(adapter).setEnabled(false)
        assertEquals(ToolResult.Success("Bluetooth is off"), run(BluetoothTool()))
        run(BluetoothTool(), """{"enabled":true}""")
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, nextStarted().action)
        shadowOf(adapter).setEnabled(true)
        run(BluetoothTool(), """{"enabled":false}""")
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, nextStarted().action)
        failed(run(BluetoothTool(), """{"enabled":"maybe"}"""))

        // Airplane mode is only read; asking to change it opens its settings screen, and the
        // Success text says so.
        ShadowSettings.setAirplaneMode(true)
        assertEquals(ToolResult.Success("Airplane mode is on"), run(AirplaneModeTool()))
        assertTrue(text(run(AirplaneModeTool(), """{"enabled":false}""")).contains("opened its settings"))
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, nextStarted().action)
    }

    @Test
    fun doNotDisturbChangesOnlyWithPolicyAccess() {
        val nm = service<NotificationManager>()
        // Without policy access the tool fails, starts the policy-access settings screen and
        // leaves the filter at ALL.
        assertEquals(ToolResult.Success("Do Not Disturb is off"), run(DoNotDisturbTool()))
        shadowOf(nm).setNotificationPolicyAccessGranted(false)
        failed(run(DoNotDisturbTool(), """{"enabled":true}"""))
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, nextStarted().action)
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALL, nm.currentInterruptionFilter)

        shadowOf(nm).setNotificationPolicyAccessGranted(true)
        // Mode "alarms" maps to INTERRUPTION_FILTER_ALARMS and is named in the reply; enabled
        // false returns the filter to ALL, and an unknown mode is refused with the three accepted
        // names.
        assertEquals(ToolResult.Success("Do Not Disturb is on (alarms only)"), run(DoNotDisturbTool(), """{"enabled":true,"mode":"alarms"}"""))
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALARMS, nm.currentInterruptionFilter)
        run(DoNotDisturbTool(), """{"enabled":false}""")
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALL, nm.currentInterruptionFilter)
        assertEquals(ToolResult.Failure("'mode' must be priority, alarms or silence"), run(DoNotDisturbTool(), """{"enabled":true,"mode":"quiet"}"""))
    }

    @Test
    fun vibrateRunsTheVibratorForABoundedTime() {
        val vibrator = shadowOf(service<VibratorManager>().defaultVibrator)
        // A duration within range passes through unchanged, while 99999 ms is capped at 5000 ms,
        // and a non-numeric value fails.
        assertEquals(ToolResult.Success("Vibrated for 1200 ms"), run(VibrateTool(), """{"ms":1200}"""))
        assertTrue(vibrator.isVibrating)
        assertEquals(1200L, vibrator.milliseconds)
        assertEquals(ToolResult.Success("Vibrated for 5000 ms"), run(VibrateTool(), """{"ms":99999}"""))
        failed(run(VibrateTool(), """{"ms":"long"}"""))
    }

    @Test
    fun statusToolsReportBatteryNetworkStorageLocaleAndDevice() {
        // Before any battery broadcast, the battery service answers.
        shadowOf(service<BatteryManager>()).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80)
        // Before any battery broadcast is sticky, the tool falls back to BatteryManager's
        // properties: capacity 80 and charging.
        shadowOf(service<BatteryManager>()).setIsCharging(true)
        assertEquals(ToolResult.Success("Battery 80%, charging"), run(BatteryTool()))
        app.sendStickyBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 37).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312),
        )
        // Once ACTION_BATTERY_CHANGED is sticky its extras take over: level 37 of scale 100 gives
        // 37%, plugged USB is named, and EXTRA_TEMPERATURE 312 is tenths of a degree, shown as
        // 31.2 °C.
        assertEquals(ToolResult.Success("Battery 37%, charging (USB), 31.2 °C"), run(BatteryTool()))

        val cm = service<ConnectivityManager>()
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        // Wi-Fi transport with the internet, validated and not-metered capabilities reads as
        // online via Wi-Fi; only the prefix is checked.
        assertTrue(text(run(NetworkStatusTool())).startsWith("Online via Wi-Fi"))
        // Clearing both the default network and the active network info makes the tool report it
        // is offline.
        shadowOf(cm).setDefaultNetworkActive(false)
        shadowOf(cm).setActiveNetworkInfo(null)
        assertEquals(ToolResult.Success("Offline: no active network"), run(NetworkStatusTool()))

        // 1000 blocks of 4096 bytes, 250 of them free.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 250, 250)
        // 1000 blocks of 4096 bytes is 4,096,000 bytes, shown as 4.1 MB in decimal megabytes; 250
        // free blocks is 1,024,000 bytes, 1.0 MB, so 750 of 1000 blocks, 75%, are used.
        assertEquals(ToolResult.Success("Internal storage: 1.0 MB free of 4.1 MB (75% used)"), run(StorageInfoTool()))
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 0, 0, 0)
        // A volume reporting zero blocks gives a Failure instead of a size and percentage.
        failed(run(StorageInfoTool()))

        // The default zone is saved and restored so later tests in the same JVM keep their zone;
        // Asia/Kolkata has a fixed UTC+05:30 offset with no daylight saving, so the expected text
        // does not change through the year.
        val zone = TimeZone.getDefault()
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))
            val locale = text(run(LocaleTool()))
            assertTrue(locale, locale.startsWith("Language: English (United States) [en-US]; time zone: Asia/Kolkata (India Standard Time, UTC+05:30)"))
        } finally {
            TimeZone.setDefault(zone)
        }

        ShadowBuild.setManufacturer("Google")
        ShadowBuild.setModel("Pixel 8")
        val device = text(run(DeviceInfoTool()))
        // The expected API 35 is the SDK level Robolectric runs this test at, so the assertion
        // follows that configuration.
        assertTrue(device, device.startsWith("Device: Google Pixel 8") && device.contains("(API 35)"))
    }

    @Test
    fun linksAndSharingStartTheirIntents() {
        assertEquals(ToolResult.Success("Opened https://example.org/a?b=1"), run(OpenUrlTool(), """{"url":"example.org/a?b=1"}"""))
        val view = nextStarted()
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://example.org/a?b=1", view.dataString)
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from the application context
        // rather than from an activity.
        assertTrue(view.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        // An explicit http URL with a host and port is kept as given, while javascript:, file: and
        // a missing url all fail.
        assertEquals(ToolResult.Success("Opened http://localhost:8080/x"), run(OpenUrlTool(), """{"url":"http://localhost:8080/x"}"""))
        failed(run(OpenUrlTool(), """{"url":"javascript:alert(1)"}"""))
        failed(run(OpenUrlTool(), """{"url":"file:///sdcard/secret.txt"}"""))
        failed(run(OpenUrlTool()))

        // The queue is cleared so the chooser is the next started intent, whatever the URL cases
        // left behind.
        shadowOf(app).clearNextStartedActivities()
        run(ShareTool(), """{"text":"Meet at 6","subject":"Plan"}""")
        // Sharing wraps an ACTION_SEND intent, carrying the text and subject extras, in a chooser;
        // whitespace-only text is refused.
        val chooser = nextStarted()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("Meet at 6", send.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("Plan", send.getStringExtra(Intent.EXTRA_SUBJECT))
        failed(run(ShareTool(), """{"text":"  "}"""))
    }

    @Test
    fun alarmsAndTimersGoToTheClockApp() {
        // Day names are matched case-insensitively by full name or three-letter prefix: "Monday"
        // and "fri" become Calendar.MONDAY and FRIDAY in EXTRA_DAYS and are echoed as mon, fri.
        assertEquals(
            ToolResult.Success("Alarm set for 07:30 \"Gym\", repeating on mon, fri"),
            run(ClockTool(), """{"hour":7,"minute":30,"label":"Gym","days":["Monday","fri"]}"""),
        )
        val alarm = nextStarted()
        assertEquals(AlarmClock.ACTION_SET_ALARM, alarm.action)
        assertEquals(7, alarm.getIntExtra(AlarmClock.EXTRA_HOUR, -1))
        assertEquals(30, alarm.getIntExtra(AlarmClock.EXTRA_MINUTES, -1))
        assertEquals("Gym", alarm.getStringExtra(AlarmClock.EXTRA_MESSAGE))
        assertEquals(arrayListOf(java.util.Calendar.MONDAY, java.util.Calendar.FRIDAY), alarm.getIntegerArrayListExtra(AlarmClock.EXTRA_DAYS))
        // Hour 25, minute 75 and an unknown day name each fail.
        failed(run(ClockTool(), """{"hour":25}"""))
        failed(run(ClockTool(), """{"hour":6,"minute":75}"""))
        failed(run(ClockTool(), """{"hour":6,"days":["someday"]}"""))

        // Minutes may be fractional and add to the seconds: 1.5 min is 90 s plus 30 s, 120 s in
        // EXTRA_LENGTH, reported as 2 min, with the clock app's UI skipped.
        assertEquals(ToolResult.Success("Timer set for 2 min \"Tea\""), run(TimerTool(), """{"minutes":1.5,"seconds":30,"label":"Tea"}"""))
        val timer = nextStarted()
        assertEquals(AlarmClock.ACTION_SET_TIMER, timer.action)
        assertEquals(120, timer.getIntExtra(AlarmClock.EXTRA_LENGTH, -1))
        assertTrue(timer.getBooleanExtra(AlarmClock.EXTRA_SKIP_UI, false))
        // A timer without any duration fails, and so does one of 2000 minutes, over the tool's
        // limit.
        failed(run(TimerTool()))
        failed(run(TimerTool(), """{"minutes":2000}"""))
    }

    @Test
    fun notificationIsPostedOnTheAppsChannelOncePermitted() {
        val tool = NotificationTool(app)
        val nm = service<NotificationManager>()
        // Without POST_NOTIFICATIONS the tool fails and nothing is posted.
        failed(run(tool, """{"title":"Laundry","text":"Take it out"}"""))
        assertTrue(shadowOf(nm).allNotifications.isEmpty())

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        assertTrue(text(run(tool, """{"title":"Laundry","text":"Take it out"}""")).startsWith("Notification posted: \"Laundry\""))
        val posted = shadowOf(nm).allNotifications.single()
        // After the grant, the notification goes out on the baic2_assistant channel at default
        // importance, with title and text in the standard extras; a call without text fails.
        assertEquals("baic2_assistant", posted.channelId)
        assertEquals("Laundry", posted.extras.getCharSequence("android.title").toString())
        assertEquals("Take it out", posted.extras.getCharSequence("android.text").toString())
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, nm.getNotificationChannel("baic2_assistant").importance)
        failed(run(tool, """{"title":"No text"}"""))
    }

    @Test
    fun speakWaitsUntilTheVoiceIsDone() {
        // German must be listed as available for the language argument "de" to be applied to the
        // engine.
        ShadowTextToSpeech.addLanguageAvailability(Locale.GERMAN)
        val result = runBlocking {
            val call = async { TextToSpeechTool().execute(Json.parseToJsonElement("""{"text":"Guten Morgen","language":"de"}""").jsonObject, context) }
            // runBlocking runs the async call on this thread only when the test yields, so it
            // yields until the tool has created its TextToSpeech instance.
            while (ShadowTextToSpeech.getLastTextToSpeechInstance() == null) yield()
            val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
            // The test fires the engine's init callback itself, then waits for the tool to speak.
            tts.onInitListener.onInit(TextToSpeech.SUCCESS)
            while (tts.lastSpokenText == null) yield()
            // Idling the main looper delivers the utterance's start and done events, which the
            // tool waits for before it returns and shuts the engine down.
            shadowOf(Looper.getMainLooper()).idle() // the engine reports start and done
            call.await()
        }
        assertEquals(ToolResult.Success("Spoke: Guten Morgen"), result)
        assertEquals(Locale.GERMAN, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).currentLanguage)
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown)

        val noEngine = runBlocking {
            val call = async { TextToSpeechTool().execute(Json.parseToJsonElement("""{"text":"hi"}""").jsonObject, context) }
            // The first call's engine is already shut down, so the loop waits until an instance
            // that is not shut down exists, which must be this call's new engine.
            while (ShadowTextToSpeech.getLastTextToSpeechInstance()?.let { shadowOf(it).isShutdown } != false) yield()
            // An init ERROR gives the no-engine failure; a call with no text fails before
            // speaking.
            shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(TextToSpeech.ERROR)
            call.await()
        }
        assertEquals(ToolResult.Failure("No text-to-speech engine is available"), noEngine)
        failed(run(TextToSpeechTool()))
    }

    @Test
    fun waitFinishAndReplyReturnTheirResult() {
        val start = System.nanoTime()
        // 0.2 s was asked for, yet the tool waited at least 0.5 s and reports 0.5, so shorter
        // waits are raised to 0.5 s.
        assertEquals(ToolResult.Success("Waited 0.5 s"), run(WaitTool(), """{"seconds":0.2}"""))
        assertTrue(System.nanoTime() - start >= 500_000_000L)
        failed(run(WaitTool(), """{"seconds":"soon"}"""))

        // The finish summary comes back as given; success false prefixes "Task not completed: ",
        // and a missing summary fails.
        assertEquals(ToolResult.Success("Alarm set for 7:00."), run(FinishTool(), """{"summary":"Alarm set for 7:00."}"""))
        assertEquals(ToolResult.Success("Task not completed: no clock app."), run(FinishTool(), """{"summary":"no clock app.","success":false}"""))
        failed(run(FinishTool()))
        // A reply returns its message as the Success text, and an empty message fails.
        assertEquals(ToolResult.Success("Half way there"), run(ReplyTool(), """{"message":"Half way there"}"""))
        failed(run(ReplyTool(), """{"message":""}"""))
    }
}
