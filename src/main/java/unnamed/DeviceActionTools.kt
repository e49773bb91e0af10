/*
 * Lets the model act on the phone. Each ToolHandler here publishes a spec with its JSON input
 * schema, and its execute checks the arguments before any system service or intent is touched,
 * turning a missing or malformed one into a ToolResult.Failure. It then reports the outcome as
 * text. The link, share, alarm and timer tools go through startOutside, so a device without a
 * suitable app yields a failure, not an exception. TextToSpeechTool exposes speaking state through
 * its inherited isSpeaking flag, and NotificationTool numbers notifications from a counter shared
 * by all its instances.
 */
package unnamed

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.provider.AlarmClock
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import com.garveno.baic2.core.model.DangerLevel
import com.garveno.baic2.core.model.ToolResult
import com.garveno.baic2.core.model.ToolSpec
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

// Things the assistant does on the device: vibrate, speak, open a link, share, set an alarm or
// a timer in the clock app, post a notification. Intents are started from the application
// context, so each carries FLAG_ACTIVITY_NEW_TASK.

/** Starts [intent] in a new task; false when no app on the device handles it. */
private fun startOutside(c: Context, intent: Intent): Boolean =
    try {
        // addFlags changes the given intent and returns it, so the caller's intent carries the
        // flag as well.
        c.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        true
    } catch (e: ActivityNotFoundException) {
        // Only a missing handler app becomes false; any other exception from startActivity reaches
        // the tool.
        false
    }

class VibrateTool : ToolHandler {
    override val spec = ToolSpec(
        "vibrate",
        "Vibrate the device once (default 400 ms, at most 5 s).",
        """{"type":"object","properties":{"ms":{"type":"integer","description":"duration in milliseconds, 10-5000"}}}""",
        false, DangerLevel.LOW, true,
    )

    override suspend fun execute(input: JsonObject, context: ToolContext): ToolResult {
        val ms = input.argNumber("ms")
        // An ms that is present but not a number is refused instead of falling back to the
        // default.
        if (input.hasArg("ms") && ms == null) return ToolResult.Failure("'ms' must be a number of milliseconds (10-5000)")
        // An absent ms means 400. The value is truncated, then clamped, so 250.9 gives 250, 7000
        // gives 5000 and 3 gives 10.
        val duration = (ms ?: 400.0).toLong().coerceIn(10L, 5000L)
        val c = context.context
        // From Android 12 the vibrator comes from VibratorManager; earlier versions expose it as a
        // service of its own.
        val vibrator: Vibrator? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            c.getSystemService(VibratorManager::class.java)?.defaultVibrator
        } else {
            c.getSystemService(Vibrator::class.java)
        }
        // A missing service and hardware without a vibration motor are reported the same way.
        if (vibrator == null || !vibrator.hasVibrator()) return ToolResult.Failure("This device cannot vibrate")
        vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
        return ToolResult.Success("Vibrated for $duration ms")
    }
}

class OpenUrlTool : ToolHandler {
    override val spec = ToolSpec(
        "open_url",
        "Open a web page in the browser. Only http and https links; a bare address like " +
            "'example.com' is opened over https.",
        """{"type":"object","properties":{"url":{"type":"string","description":"http(s) address"}},"required":["url"]}""",
        false, DangerLevel.LOW, true,
    )

    override suspend fun execute(input: JsonObject, context: ToolContext): ToolResult {
        var url = input.argString("url") ?: return ToolResult.Failure("Missing 'url' argument")
        // No scheme ('example.com', 'example.com:8080/x'): https is assumed. Any other scheme
        // (javascript:, file:, intent:, content:) is refused.
        if (!url.contains("://") && !Regex("^[A-Za-z][A-Za-z0-9+.-]*:(?!\\d)").containsMatchIn(url)) url = "https://$url"
        val uri = Uri.parse(url)
        val scheme = uri.scheme?.lowercase()
        if (scheme != "http" && scheme != "https") return ToolResult.Failure("Only http and https links can be opened, not '$scheme:'")
        if (uri.host.isNullOrBlank() || url.any { it.isWhitespace() }) return ToolResult.Failure("'$url' is not a valid web address")
        // Only activities that declare the BROWSABLE category can receive this intent.
        val intent = Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE)
        return if (startOutside(context.context, intent)) ToolResult.Success("Opened $url")
        else ToolResult.Failure("No app on this device can open web links")
    }
}

class ShareTool : ToolHandler {
    override val spec = ToolSpec(
        "share_text",
        "Open Android's share sheet with a text (and optional subject); the user chooses the app " +
            "it goes to (messenger, mail, notes...).",
        """{"type":"object","properties":{"text":{"type":"string"},"subject":{"type":"string","description":"for mail apps"},"title":{"type":"string","description":"title of the share sheet"}},"required":["text"]}""",
        false, DangerLevel.LOW, true,
    )

    override suspend fun execute(input: JsonObject, context: ToolContext): ToolResult {
        // A blank text counts as missing; a number is accepted in its string form.
        val text = (input["text"] as? JsonPrimitive)?.contentOrNull?.takeIf { it.isNotBlank() }
            ?: return ToolResult.Failure("Missing 'text' argument")
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        input.argString("subject")?.let { send.putExtra(Intent.EXTRA_SUBJECT, it) }
        // The chooser makes the system show its picker every time instead of a remembered app; the
        // sheet title defaults to "Share".
        val chooser = Intent.createChooser(send, input.argString("title") ?: "Share")
        return if (startOutside(context.context, chooser)) {
            ToolResult.Success("Opened the share sheet with ${text.length} characters; the user picks where to send it.")
        } else {
            ToolResult.Failure("No app on this device can receive shared text")
        }
    }
}

/** The device voice's state, which SpeechProgressListener keeps: true from an utterance's start to its end. */
open class SpeechController {
    /**
     * Set and cleared by the SpeechProgressListener that each speak call builds around this tool,
     * so other code can check whether the voice is talking.
     */
    @JvmField val isSpeaking = AtomicBoolean(false)
}

/** Speaks through the device's voice; the first commit's SpeechProgressListener follows each utterance. */
class TextToSpeechTool : SpeechController(), ToolHandler {
    override val spec = ToolSpec(
        "speak",
        "Read a text aloud with the device's text-to-speech voice; returns when it has been spoken.",
        """{"type":"object","properties":{"text":{"type":"string"},"language":{"type":"string","description":"BCP-47 tag such as en-US or de; default: the device language"}},"required":["text"]}""",
        false, DangerLevel.LOW, true, false, false, false, true,
    )

    override suspend fun execute(input: JsonObject, context: ToolContext): ToolResult {
        val text = input.argString("text") ?: return ToolResult.Failure("Missing 'text' argument")
        // Checked before any engine is created, against the platform's own input limit.
        if (text.length > TextToSpeech.getMaxSpeechInputLength()) {
            return ToolResult.Failure("Text too long to speak (${text.length} characters, at most ${TextToSpeech.getMaxSpeechInputLength()})")
        }
        // The tag is only parsed here; whether the voice supports it is checked once the engine is
        // ready.
        val language = input.argString("language")?.let { Locale.forLanguageTag(it) }
        // The engine calls back on the main thread.
        return withContext(Dispatchers.Main.immediate) {
            val ready = CompletableDeferred<Int>()
            // Each call creates its own engine. Its init callback completes ready with the status,
            // and the finally block below shuts the engine down on every exit.
            val tts = TextToSpeech(context.context) { status -> ready.complete(status) }
            try {
                // null means the engine did not start within five seconds, which is marked
                // retryable; an error status is not.
                val status = withTimeoutOrNull(INIT_TIMEOUT_MS) { ready.await() }
                if (status != TextToSpeech.SUCCESS) {
                    return@withContext ToolResult.Failure("No text-to-speech engine is available", retryable = status == null)
                }
                // LANG_AVAILABLE is 0 and the country variants are higher, so only missing data
                // and unsupported languages, which are negative, are refused.
                if (language != null && tts.setLanguage(language) < TextToSpeech.LANG_AVAILABLE) {
                    return@withContext ToolResult.Failure("The voice does not speak '${language.toLanguageTag()}'")
                }
                val done = CompletableDeferred<Boolean>()
                val speaking = SpeechProgressListener(this@TextToSpeechTool)
                // Set before speak so the utterance's start cannot be missed. It updates
                // isSpeaking and completes done with true on success or false on error.
                tts.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                    override fun onStart(utteranceId: String?) {
                        speaking.onStart(utteranceId)
                    }

                    override fun onDone(utteranceId: String?) {
                        speaking.onDone(utteranceId)
                        done.complete(true)
                    }

                    @Deprecated("Deprecated in Java")
                    override fun onError(utteranceId: String?) {
                        speaking.onError(utteranceId)
                        done.complete(false)
                    }
                })
                // QUEUE_FLUSH drops anything still queued on this engine; the fixed utterance id
                // is the one the listener callbacks receive.
                if (tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "baic2-speak") != TextToSpeech.SUCCESS) {
                    return@withContext ToolResult.Failure("The voice could not speak the text")
                }
                // Roughly 12 characters a second, plus a margin, bounds the wait.
                when (withTimeoutOrNull(10_000L + text.length * 1000L / 12) { done.await() }) {
                    true -> ToolResult.Success("Spoke: $text")
                    false -> ToolResult.Failure("The voice failed while speaking")
                    null -> ToolResult.Failure("Speaking did not finish in time", retryable = true)
                }
            } finally {
                // Runs on every path, including failures, timeouts and cancellation, so the engine
                // is always released.
                tts.shutdown()
            }
        }
    }

    private companion object {
        const val INIT_TIMEOUT_MS = 5_000L
    }
}

class ClockTool : ToolHandler {
    override val spec = ToolSpec(
        "set_alarm",
        "Set an alarm in the clock app at a time of day (24-hour), with an optional label and " +
            "weekdays to repeat on.",
        """{"type":"object","properties":{"hour":{"type":"integer","description":"0-23"},"minute":{"type":"integer","description":"0-59, default 0"},"label":{"type":"string"},"days":{"type":"array","items":{"type":"string","enum":["mon","tue","wed","thu","fri","sat","sun"]},"description":"repeat on these days; omit for a one-off alarm"}},"required":["hour"]}""",
        false, DangerLevel.MEDIUM, true,
    )

    override suspend fun execute(input: JsonObject, context: ToolContext): ToolResult {
        // A missing hour and one outside 0 to 23 get the same message.
        val hour = input.argInt("hour")?.takeIf { it in 0..23 }
            ?: return ToolResult.Failure("'hour' must be a whole number from 0 to 23")
        // Only an absent minute defaults to 0; a present but invalid minute is refused.
        val minute = if (input.hasArg("minute")) {
            input.argInt("minute")?.takeIf { it in 0..59 } ?: return ToolResult.Failure("'minute' must be a whole number from 0 to 59")
        } else {
            0
        }
        val days = ArrayList<Int>()
        val dayNames = ArrayList<String>()
        // A days value that is not an array is treated as no days, which makes a one-off alarm.
        for (element in input["days"] as? JsonArray ?: JsonArray(emptyList())) {
            // Only the first three letters count, so "Monday" and "MON" both match "mon". A
            // non-string element gives null and fails the lookup.
            val name = (element as? JsonPrimitive)?.contentOrNull?.trim()?.lowercase()?.take(3)
            val index = WEEKDAYS.indexOf(name)
            if (index < 0) return ToolResult.Failure("Unknown day '$element' in 'days': use mon, tue, wed, thu, fri, sat, sun")
            // Calendar counts Sunday as 1 and Monday as 2.
            val day = if (index == 6) Calendar.SUNDAY else Calendar.MONDAY + index
            // Repeated days, such as "mon" and "Monday", are kept once, in the order they were
            // first given.
            if (day !in days) {
                days.add(day)
                dayNames.add(name!!)
            }
        }
        val label = input.argString("label")
        // SKIP_UI asks the clock app to set the alarm without showing its own screen.
        val intent = Intent(AlarmClock.ACTION_SET_ALARM)
            .putExtra(AlarmClock.EXTRA_HOUR, hour)
            .putExtra(AlarmClock.EXTRA_MINUTES, minute)
            .putExtra(AlarmClock.EXTRA_SKIP_UI, true)
        if (label != null) intent.putExtra(AlarmClock.EXTRA_MESSAGE, label)
        // With no days the alarm is a one-off; the list holds Calendar day numbers.
        if (days.isNotEmpty()) intent.putExtra(AlarmClock.EXTRA_DAYS, days)
        if (!startOutside(context.context, intent)) return ToolResult.Failure("No clock app on this device can set alarms")
        return ToolResult.Success(buildString {
            // Locale.ROOT keeps ASCII digits, so hour 7 and minute 5 print as 07:05.
            append(String.format(Locale.ROOT, "Alarm set for %02d:%02d", hour, minute))
            if (label != null) append(" \"$label\"")
            if (dayNames.isNotEmpty()) append(", repeating on ").append(dayNames.joinToString(", "))
        })
    }

    private companion object {
        val WEEKDAYS = listOf("mon", "tue", "wed", "thu", "fri", "sat", "sun")
    }
}

class TimerTool : ToolHandler {
    override val spec = ToolSpec(
        "set_timer",
        "Start a countdown timer in the clock app (1 second to 24 hours), with an optional label.",
        """{"type":"object","properties":{"minutes":{"type":"number"},"seconds":{"type":"integer"},"label":{"type":"string"}}}""",
        false, DangerLevel.MEDIUM, true,
    )

    override suspend fun execute(input: JsonObject, context: ToolContext): ToolResult {
        val minutes = input.argNumber("minutes")
        val seconds = input.argNumber("seconds")
        if (input.hasArg("minutes") && minutes == null) return ToolResult.Failure("'minutes' must be a number")
        if (input.hasArg("seconds") && seconds == null) return ToolResult.Failure("'seconds' must be a number")
        // Either field alone is enough; only both being absent is refused.
        if (minutes == null && seconds == null) return ToolResult.Failure("Provide 'minutes' and/or 'seconds'")
        // 1.5 minutes and 30 seconds make 120 seconds.
        val length = Math.round((minutes ?: 0.0) * 60 + (seconds ?: 0.0))
        if (length !in 1L..86_400L) return ToolResult.Failure("A timer runs from 1 second to 24 hours")
        val label = input.argString("label")
        val intent = Intent(AlarmClock.ACTION_SET_TIMER)
            .putExtra(AlarmClock.EXTRA_LENGTH, length.toInt())
            .putExtra(AlarmClock.EXTRA_SKIP_UI, true)
        if (label != null) intent.putExtra(AlarmClock.EXTRA_MESSAGE, label)
        if (!startOutside(context.context, intent)) return ToolResult.Failure("No clock app on this device can set timers")
        // 3725 s splits into 1 h, 2 min and 5 s; zero parts are left out, so 120 s reads "2 min".
        val h = length / 3600
        val m = length % 3600 / 60
        val s = length % 60
        val span = listOfNotNull(
            if (h > 0) "$h h" else null,
            if (m > 0) "$m min" else null,
            if (s > 0) "$s s" else null,
        ).joinToString(" ")
        return ToolResult.Success("Timer set for $span" + if (label != null) " \"$label\"" else "")
    }
}

/**
 * Uses the context given at construction, not the one carried in ToolContext.
 */
class NotificationTool(private val context: Context) : ToolHandler {
    override val spec = ToolSpec(
        "post_notification",
        "Show a notification on the device with a title and a text, for the user to see later.",
        """{"type":"object","properties":{"title":{"type":"string"},"text":{"type":"string"}},"required":["text"]}""",
        false, DangerLevel.LOW, true,
    )

    override suspend fun execute(input: JsonObject, context: ToolContext): ToolResult {
        val text = input.argString("text") ?: return ToolResult.Failure("Missing 'text' argument")
        // The title defaults to "Baic2" when none is given.
        val title = input.argString("title") ?: "Baic2"
        val c = this.context
        val manager = c.getSystemService(NotificationManager::class.java)
            ?: return ToolResult.Failure("No notification service on this device")
        // From Android 13 posting needs the runtime permission; without it nothing would show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            c.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            return ToolResult.Failure("Notifications are not allowed for this app: ask the user to allow them in the app's permissions")
        }
        // Checked after the permission, because the user can also switch notifications off for the
        // app.
        if (!manager.areNotificationsEnabled()) return ToolResult.Failure("Notifications are turned off for this app")
        // The channel is created on first use and reused afterwards.
        if (manager.getNotificationChannel(CHANNEL_ID) == null) {
            // This name is what the system's notification settings show for the channel.
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "Assistant messages", NotificationManager.IMPORTANCE_DEFAULT))
        }
        val builder = Notification.Builder(c, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(Notification.BigTextStyle().bigText(text))
            .setAutoCancel(true)
        // Tapping it opens the app.
        c.packageManager.getLaunchIntentForPackage(c.packageName)?.let { launch ->
            builder.setContentIntent(
                PendingIntent.getActivity(c, 0, launch, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT),
            )
        }
        // Ids count up from 4000 within the process, and the id is included in the returned text.
        val id = nextId.getAndIncrement()
        manager.notify(id, builder.build())
        return ToolResult.Success("Notification posted: \"$title\" (id $id)")
    }

    private companion object {
        /**
         * The id is fixed, so the existence check above finds the channel again on later calls.
         */
        const val CHANNEL_ID = "baic2_assistant"

        /** Each notification gets its own id, so a new one never replaces an earlier one. */
        val nextId = AtomicInteger(4000)
    }
}
