/*
 * Calls each device tool's execute directly with a JSON argument object and a ToolContext over the
 * Robolectric application, then matches the ToolResult, often its exact text. Android state is
 * staged through Robolectric shadows before a call: clipboard contents, stream max volume,
 * launcher activities and labels, a speech recognition service, and a sticky battery broadcast.
 * The clipboard and battery tools are first called with nothing staged, to check their empty and
 * failure messages.
 */
package unnamed

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.media.AudioManager
import android.os.BatteryManager
import android.os.Bundle
import android.speech.RecognitionService
import android.speech.SpeechRecognizer
import androidx.test.core.app.ApplicationProvider
import com.garveno.baic2.core.model.ToolResult
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSpeechRecognizer

/** The device tools of the first commit, run as the run loop runs them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceToolsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * One context is shared by every tool call in a test.
     */
    private val context = ToolContext(app)

    /**
     * Numbers stay JSON numbers and anything else is sent as its string, so level 50 arrives as a
     * number and delta UP as text.
     */
    private fun run(tool: ToolHandler, vararg args: Pair<String, Any>): Any? = runBlocking {
        tool.execute(JsonObject(args.associate { (k, v) -> k to if (v is Number) JsonPrimitive(v) else JsonPrimitive(v.toString()) }), context)
    }

    @Test
    fun getTimeGivesDateTimeWeekdayAndZone() {
        val text = (run(GetTimeTool()) as ToolResult.Success).text
        // The regex fixes the shape without depending on the clock: date, time, a zone token, then
        // in parentheses some text and a UTC offset with a decimal hour and an optional minus.
        assertTrue(text, Regex("""\d{4}-\d\d-\d\d \d\d:\d\d:\d\d \S+ \(.+, UTC-?\d+\.\d+h\)""").matches(text))
    }

    @Test
    fun computeEvaluatesAndReportsErrors() {
        val tool = ComputeTool()
        assertEquals(ToolResult.Success("(12+5)*3 = 51"), run(tool, "expression" to "(12+5)*3"))
        // Power groups to the right: 2^3^2 is 2^9 = 512, and 512 - 3.5 = 508.5.
        assertEquals(ToolResult.Success("2^3^2 - 7/2 = 508.5"), run(tool, "expression" to "2^3^2 - 7/2"))
        assertEquals(ToolResult.Success("-(4 % 3) = -1"), run(tool, "expression" to "-(4 % 3)"))
        // Unary minus applies after ^, so -2^2 is -(4) = -4.
        assertEquals(ToolResult.Success("-2^2 = -4"), run(tool, "expression" to "-2^2"))
        // Division by zero gives a failure, not an infinite result.
        assertEquals(ToolResult.Failure("Math error: division by zero"), run(tool, "expression" to "1/(2-2)"))
        assertTrue((run(tool, "expression" to "2*(3") as ToolResult.Failure).message.startsWith("Invalid expression: "))
        assertEquals(ToolResult.Failure("Missing 'expression' argument"), run(tool))
    }

    @Test
    fun clipboardIsReadOrReportedEmpty() {
        assertEquals(ToolResult.Success("Clipboard is empty."), run(ClipboardReadTool()))
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("t", "copied text"))
        assertEquals(ToolResult.Success("copied text"), run(ClipboardReadTool()))
    }

    @Test
    fun volumeIsSetByLevelOrNudged() {
        val audio = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // With max 20, level 50 sets index 10; UP then gives 11 of 20, so one step is 5%.
        shadowOf(audio).setStreamMaxVolume(20)
        assertEquals(ToolResult.Success("Media volume set to 50%"), run(VolumeTool(), "level" to 50))
        assertEquals(10, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        assertEquals(ToolResult.Success("Media volume set to 55%"), run(VolumeTool(), "delta" to "UP"))
        // A level above 100 is capped at full volume.
        assertEquals(ToolResult.Success("Media volume set to 100%"), run(VolumeTool(), "level" to 250))
        assertTrue(run(VolumeTool(), "delta" to "sideways") is ToolResult.Failure)
    }

    @Test
    fun openAppLaunchesTheBestMatch() {
        val pm = shadowOf(app.packageManager)
        // Two launcher apps whose labels both contain the query; both the application and activity
        // labels are set.
        for ((pkg, label) in listOf("com.android.chrome" to "Chrome", "org.example.chromecast" to "Chromecast setup")) {
            val component = ComponentName(pkg, "$pkg.Main")
            pm.addActivityIfNotPresent(component)
            pm.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
            pm.getInternalMutablePackageInfo(pkg).applicationInfo!!.nonLocalizedLabel = label
            pm.getInternalMutablePackageInfo(pkg).activities!!.single().nonLocalizedLabel = label
        }
        val result = run(OpenAppTool(), "name" to "chrome") as ToolResult.Success
        // The label equal to the query, ignoring case, is launched, and the longer label is
        // reported after it as another match.
        assertTrue(result.text, result.text.startsWith("Launched \"Chrome\" (com.android.chrome). Other matches: Chromecast setup"))
        assertEquals("com.android.chrome", shadowOf(app).nextStartedActivity.component?.packageName)
        assertTrue(run(OpenAppTool(), "name" to "calculator") is ToolResult.Failure)
        assertTrue(run(OpenAppTool()) is ToolResult.Failure)
    }

    @Test
    fun transcribeAudioReturnsWhatTheRecognizerHeard() {
        val service = ResolveInfo().apply { serviceInfo = ServiceInfo().apply { packageName = "org.example.asr"; name = "org.example.asr.Service" } }
        // Registers a recognition service so the tool has one to resolve.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(RecognitionService.SERVICE_INTERFACE), service)
        val tool = TranscribeAudioTool(VoiceRecorder(app))
        val heard = runBlocking {
            val call = async { tool.execute(JsonObject(mapOf("seconds" to JsonPrimitive(60))), context) }
            // The tool starts listening asynchronously, so the test yields until the shadow
            // recognizer exists; delivering results earlier would have no recognizer to reach.
            while (ShadowSpeechRecognizer.getLatestSpeechRecognizer() == null) yield()
            val results = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("buy milk")) }
            shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results)
            call.await()
        }
        // The recognized phrase becomes the success text; results arrive long before the 60-second
        // limit.
        assertEquals(ToolResult.Success("buy milk"), heard)
    }

    @Test
    fun batteryStatusReadsTheStickyBatteryBroadcast() {
        assertEquals(ToolResult.Failure("Battery state unavailable"), run(BatteryTool()))
        @Suppress("DEPRECATION")
        app.sendStickyBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 21).putExtra(BatteryManager.EXTRA_SCALE, 50)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB).putExtra(BatteryManager.EXTRA_TEMPERATURE, 312),
        )
        val text = (run(BatteryTool()) as ToolResult.Success).text
        // Level 21 of scale 50 is 42%, and temperature 312, in tenths of a degree, shows as 31.2.
        assertTrue(text, text.startsWith("Battery 42%, charging (USB)") && "31.2" in text)
    }
}
