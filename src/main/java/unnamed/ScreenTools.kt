/*
 * Holds the tool handlers that work the device screen. Gestures, typing and the system buttons go
 * through AccessibilityBridge inside automation, which turns a bridge exception into a failure
 * result. screenshot and screen_ocr read frames from ScreenCapture instead. Where a tool takes
 * arguments, execute checks them first and answers a missing or bad one with ToolResult.Failure
 * before touching the device. A success is a short text telling the model what was done.
 */
package unnamed

import com.garveno.baic2.core.model.DangerLevel
import com.garveno.baic2.core.model.ToolResult
import com.garveno.baic2.core.model.ToolSpec
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.json.JsonObject

// The screen tools of ServiceFactory case 8: they act on whatever app is on the screen through
// the accessibility service (AccessibilityBridge). While the user has not enabled it, each fails
// with ElementMatcher's message that tells how to enable it.

/** Runs [action] on the bridge; a failure of the bridge becomes ElementMatcher's ToolResult.Failure. */
private inline fun automation(action: () -> String): ToolResult =
    try {
        ToolResult.Success(action())
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that stopping the run is not reported back to the model as a
        // tool failure; the Exception branch below would otherwise catch it.
        throw e
    } catch (e: Exception) {
        ElementMatcher.toFailure(e)
    }

class TapTool(private val bridge: AccessibilityBridge = AccessibilityBridge()) : ToolHandler {
    override val spec = ToolSpec(
        "tap",
        "Tap the screen, either on a text shown on it (a button's label, a list entry; the " +
            "closest match is taken) or at pixel coordinates x, y.",
        """{"type":"object","properties":{"text":{"type":"string","description":"visible text to tap"},"x":{"type":"integer"},"y":{"type":"integer"}}}""",
        false, DangerLevel.MEDIUM, true,
    )

    override suspend fun execute(input: JsonObject, context: ToolContext): ToolResult {
        // Blank text counts as no text, so "  " with x 10 and y 20 taps (10, 20). When both text
        // and coordinates are given, the text wins.
        val text = input.argString("text")?.takeIf { it.isNotBlank() }
        val x = input.argInt("x")
        val y = input.argInt("y")
        // Text or a full coordinate pair is needed; x alone fails here.
        if (text == null && (x == null || y == null)) return ToolResult.Failure("Give the 'text' to tap, or both 'x' and 'y'")
        return automation {
            if (text != null) {
                // Only the top-ranked match is asked for. Because automation is inline, this
                // return leaves execute with the failure instead of being wrapped as a success.
                val best = ElementMatcher.rankMatches(text, bridge.screenTexts(), 1).firstOrNull() as TextBox?
                    ?: return ToolResult.Failure("No text on the screen matches '$text'")
                bridge.tap(best.centerX, best.centerY)
                "Tapped \"${best.text}\" at (${best.centerX}, ${best.centerY})"
            } else {
                // When text is null, the check above guarantees that both coordinates are set.
                bridge.tap(x!!, y!!)
                "Tapped at ($x, $y)"
            }
        }
    }
}

class SwipeTool(private val bridge: AccessibilityBridge = AccessibilityBridge()) : ToolHandler {
    override val spec = ToolSpec(
        "swipe",
        "Swipe on the screen in a straight line from (x1, y1) to (x2, y2), in pixels, over " +
            "duration_ms (default 300, 50-5000).",
        """{"type":"object","properties":{"x1":{"type":"integer"},"y1":{"type":"integer"},"x2":{"type":"integer"},"y2":{"type":"integer"},"duration_ms":{"type":"integer"}},"required":["x1","y1","x2","y2"]}""",
        false, DangerLevel.MEDIUM, true,
    )

    override suspend fun execute(input: JsonObject, context: ToolContext): ToolResult {
        // The return inside map leaves execute at the first missing coordinate, naming it: with y2
        // absent, the result is "Missing 'y2' argument".
        val points = listOf("x1", "y1", "x2", "y2").map { input.argInt(it) ?: return ToolResult.Failure("Missing '$it' argument") }
        // A missing duration means 300 ms; values are clamped, so 20 becomes 50 and 9000 becomes
        // 5000.
        val duration = (input.argInt("duration_ms") ?: 300).coerceIn(50, 5000).toLong()
        return automation {
            bridge.swipe(points[0], points[1], points[2], points[3], duration)
            "Swiped from (${points[0]}, ${points[1]}) to (${points[2]}, ${points[3]}) in $duration ms"
        }
    }
}

class ScrollTool(private val bridge: AccessibilityBridge = AccessibilityBridge()) : ToolHandler {
    override val spec = ToolSpec(
        "scroll",
        "Scroll the screen's content: 'down' shows what is below, 'up' what is above, 'left' and " +
            "'right' likewise.",
        """{"type":"object","properties":{"direction":{"type":"string","enum":["up","down","left","right"]}},"required":["direction"]}""",
        false, DangerLevel.LOW, true,
    )

    override suspend fun execute(input: JsonObject, context: ToolContext): ToolResult {
        // The direction is trimmed and lowercased, so " Down " is accepted as down.
        val direction = input.argString("direction")?.trim()?.lowercase() ?: return ToolResult.Failure("Missing 'direction' argument")
        if (direction !in listOf("up", "down", "left", "right")) {
            return ToolResult.Failure("'direction' must be up, down, left or right, not '$direction'")
        }
        return automation {
            bridge.scroll(direction)
            "Scrolled $direction"
        }
    }
}

class TypeTextTool(private val bridge: AccessibilityBridge = AccessibilityBridge()) : ToolHandler {
    override val spec = ToolSpec(
        "type_text",
        "Type a text into the text field that has the focus (tap the field first); the field's " +
            "content is replaced by the text.",
        """{"type":"object","properties":{"text":{"type":"string"}},"required":["text"]}""",
        false, DangerLevel.MEDIUM, true,
    )

    override suspend fun execute(input: JsonObject, context: ToolContext): ToolResult {
        val text = input.argString("text") ?: return ToolResult.Failure("Missing 'text' argument")
        return automation {
            // The suffix is added only when the bridge reports a field, giving for example: Typed
            // 5 characters into "Search".
            val field = bridge.typeText(text)
            "Typed ${text.length} characters" + (field?.let { " into \"$it\"" } ?: "")
        }
    }
}

class BackTool(private val bridge: AccessibilityBridge = AccessibilityBridge()) : ToolHandler {
    override val spec = ToolSpec(
        "press_back",
        "Press the system Back button.",
        """{"type":"object","properties":{}}""",
        false, DangerLevel.LOW, true,
    )

    /**
     * The input is ignored; the schema declares no properties.
     */
    override suspend fun execute(input: JsonObject, context: ToolContext): ToolResult =
        automation { bridge.back(); "Pressed Back" }
}

class HomeTool(private val bridge: AccessibilityBridge = AccessibilityBridge()) : ToolHandler {
    override val spec = ToolSpec(
        "go_home",
        "Go to the home screen.",
        """{"type":"object","properties":{}}""",
        false, DangerLevel.LOW, true,
    )

    override suspend fun execute(input: JsonObject, context: ToolContext): ToolResult =
        automation { bridge.home(); "Went to the home screen" }
}

class RecentsTool(private val bridge: AccessibilityBridge = AccessibilityBridge()) : ToolHandler {
    override val spec = ToolSpec(
        "show_recents",
        "Open the list of recent apps.",
        """{"type":"object","properties":{}}""",
        false, DangerLevel.LOW, true,
    )

    override suspend fun execute(input: JsonObject, context: ToolContext): ToolResult =
        automation { bridge.recents(); "Opened the recent apps" }
}

class ScreenshotTool(private val screenCapture: ScreenCapture) : ToolHandler {
    override val spec = ToolSpec(
        "screenshot",
        "Take a screenshot of what the screen shows now; it is saved as a PNG file in the app's " +
            "storage. Needs the screen capture the user allowed (Analyse screen in the chat menu).",
        """{"type":"object","properties":{}}""",
        true, DangerLevel.LOW, true,
    )

    override suspend fun execute(input: JsonObject, context: ToolContext): ToolResult {
        // The screenshot lands under the app's files directory, in the screenshots folder that
        // captureTo creates.
        val file = screenCapture.captureTo(context.context.filesDir).getOrElse { e ->
            if (e is CancellationException) throw e
            // A capture that is not running is recognised by comparing the message with
            // ScreenCapture's constant. Other failures are marked retryable.
            return if (e.message == ScreenCapture.NOT_RUNNING) {
                ToolResult.Failure("Screen capture is not running. Ask the user to allow it (chat menu → Analyse screen), then retry.")
            } else {
                ToolResult.Failure("Screenshot failed: ${e.message ?: e.javaClass.simpleName}", retryable = true)
            }
        }
        // The size is rounded up to whole KB: 1 byte shows as 1 KB, 1024 bytes as 1 and 1025 bytes
        // as 2. The dimensions are read from ScreenCaptureState when the result is built.
        return ToolResult.Success(
            "Screenshot saved to ${file.absolutePath} " +
                "(${ScreenCaptureState.width}x${ScreenCaptureState.height}, ${(file.length() + 1023) / 1024} KB)",
        )
    }
}

/**
 * screen_ocr (the mode instructions' tool for reading the screen): the text of the screen now, or
 * of an image file such as a saved screenshot, through the session's OCR engine.
 */
class ScreenOcrTool(private val screenCapture: ScreenCapture, private val ocrEngine: OcrEngine) : ToolHandler {
    override val spec = ToolSpec(
        "screen_ocr",
        "Read the text the screen shows now (text recognition of a screen capture; needs the screen " +
            "capture the user allowed), or the text of an image file given by its path.",
        """{"type":"object","properties":{"image":{"type":"string","description":"path of an image file, e.g. a screenshot; without it the screen is read"}}}""",
        true, DangerLevel.LOW, true,
    )

    override suspend fun execute(input: JsonObject, context: ToolContext): ToolResult {
        // An absent or blank image argument means the live screen is read; the path is trimmed
        // first.
        val path = input.getStringOrNull("image")?.trim().orEmpty()
        val bytes = if (path.isNotEmpty()) {
            val file = java.io.File(path)
            // A path that is not a regular file fails before any bytes are read.
            if (!file.isFile) return ToolResult.Failure("No image file at $path")
            file.readBytes()
        } else {
            screenCapture.capture().getOrElse { e ->
                if (e is CancellationException) throw e
                return ToolResult.Failure(
                    if (e.message == ScreenCapture.NOT_RUNNING) "Screen capture is not running. Ask the user to allow it (chat menu → Analyse screen), then retry."
                    else "Screen capture failed: ${e.message ?: e.javaClass.simpleName}",
                )
            }
        }
        // The engine gets either the file's bytes or the PNG bytes of a fresh capture;
        // cancellation is rethrown as in the other tools.
        val text = ocrEngine.recognize(context.context, bytes).getOrElse { e ->
            if (e is CancellationException) throw e
            return ToolResult.Failure("Text recognition failed: ${e.message ?: e.javaClass.simpleName}")
        }
        // A null or empty recognition result is reported as "No text found." rather than as an
        // empty success.
        return ToolResult.Success(if (text.isNullOrEmpty()) "No text found." else text)
    }
}
