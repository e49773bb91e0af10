/*
 * Drives the accessibility tools (tap, swipe, scroll, back, home, recents and text typing) against
 * an AccessibilityBridge started by enable(). Each test checks both the tool's result and what
 * Robolectric's shadow recorded. Gesture tools wait on the gesture's callback, so run() starts the
 * tool asynchronously and yields so it can dispatch. The test's system block then completes or
 * cancels the gesture before the result is awaited. ends() reads a gesture's path back into
 * coordinates, node() builds accessibility trees for text matching and focus, and ElementMatcher's
 * ranking and edit distance are also checked directly.
 */
package unnamed

import android.accessibilityservice.AccessibilityService
import android.accessibilityservice.GestureDescription
import android.app.Application
import android.graphics.PathMeasure
import android.graphics.Rect
import android.graphics.RectF
import android.view.accessibility.AccessibilityNodeInfo
import androidx.test.core.app.ApplicationProvider
import com.garveno.baic2.core.model.ToolResult
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAccessibilityService

/**
 * The screen tools of ServiceFactory case 8, run as the run loop runs them, acting through the
 * app's accessibility service (Robolectric's shadow of AccessibilityService records the gestures
 * and global actions; a test completes a gesture as the system would).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreenToolsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * One ToolContext shared by every tool call in the class.
     */
    private val context = ToolContext(app)
    private var controller: ServiceController<AccessibilityBridge>? = null

    /** Starts the service as Android does once the user enables it: created, then connected. */
    private fun enable(): AccessibilityBridge {
        // Only create() is run. The connected state is reached by hand below.
        val c = Robolectric.buildService(AccessibilityBridge::class.java).create()
        controller = c
        val service = c.get()
        // onServiceConnected is protected, so it is called by reflection to bring the service into
        // its connected state.
        AccessibilityBridge::class.java.getDeclaredMethod("onServiceConnected").apply { isAccessible = true }.invoke(service)
        return service
    }

    @After
    fun stop() {
        controller?.destroy()
    }

    /**
     * Numbers stay JSON numbers; anything else becomes a JSON string through toString.
     */
    private fun args(vararg args: Pair<String, Any>) =
        JsonObject(args.associate { (k, v) -> k to if (v is Number) JsonPrimitive(v) else JsonPrimitive(v.toString()) })

    /** Runs [tool]; [system] plays the system's part (completing gestures) while the tool waits. */
    private fun run(tool: ToolHandler, vararg args: Pair<String, Any>, system: () -> Unit = {}): Any? = runBlocking {
        // Started with async so the tool can suspend waiting on its gesture while this coroutine
        // goes on.
        val call = async { tool.execute(args(*args), context) }
        // runBlocking runs on one thread, so yield lets the tool run until it suspends. Without
        // it, system() would run before any gesture was dispatched.
        yield()
        // The default does nothing, for tools that never wait on a gesture.
        system()
        call.await()
    }

    private fun ShadowAccessibilityService.completeLast(): GestureDescription {
        // Completes the most recently dispatched gesture through its callback, as the system
        // would, and returns its description for inspection.
        val dispatch = gesturesDispatched.last()
        dispatch.callback().onCompleted(dispatch.description())
        return dispatch.description()
    }

    /** The start and end points of a gesture's single stroke. */
    private fun ends(gesture: GestureDescription): List<Int> {
        // Only single-stroke gestures are handled; anything else fails the test.
        assertEquals(1, gesture.strokeCount)
        val path = gesture.getStroke(0).path
        val measure = PathMeasure(path, false)
        // A zero-length path gives no positions by distance, so its bounds are used instead. A tap
        // at (100, 200) yields 100, 200, 100, 200, the same shape as start and end.
        if (measure.length == 0f) {
            // A tap: a path of one point.
            val bounds = RectF().also { path.computeBounds(it, true) }
            return listOf(bounds.left, bounds.top, bounds.right, bounds.bottom).map { Math.round(it) }
        }
        val start = FloatArray(2)
        val end = FloatArray(2)
        // The positions at distance 0 and at the full length give the stroke's start and end,
        // rounded to whole pixels.
        measure.getPosTan(0f, start, null)
        measure.getPosTan(measure.length, end, null)
        return listOf(start[0], start[1], end[0], end[1]).map { Math.round(it) }
    }

    /**
     * Builds a node visible to the user with the given text and screen bounds, attaching children
     * through the shadow.
     */
    private fun node(text: String?, bounds: Rect, vararg children: AccessibilityNodeInfo) = AccessibilityNodeInfo.obtain().apply {
        this.text = text
        setBoundsInScreen(bounds)
        isVisibleToUser = true
        children.forEach { shadowOf(this).addChild(it) }
    }

    @Test
    fun tapTapsAtCoordinatesOrOnTheMatchingText() {
        val shadow = shadowOf(enable())
        assertEquals(ToolResult.Success("Tapped at (100, 200)"), run(TapTool(), "x" to 100, "y" to 200) { shadow.completeLast() })
        val tap = shadow.gesturesDispatched.single().description()
        assertEquals(listOf(100, 200, 100, 200), ends(tap))
        assertEquals(AccessibilityBridge.TAP_MS, tap.getStroke(0).duration)

        shadow.setRootInActiveWindow(
            node(null, Rect(0, 0, 320, 470),
                node("Settings", Rect(0, 0, 100, 40)),
                node("Send message", Rect(10, 400, 110, 440)),
                node("Cancel", Rect(200, 400, 300, 440))),
        )
        // "send" matches "Send message" regardless of case, and the tap lands at its bounds'
        // center: (10+110)/2 = 60 and (400+440)/2 = 420.
        assertEquals(ToolResult.Success("Tapped \"Send message\" at (60, 420)"), run(TapTool(), "text" to "send") { shadow.completeLast() })
        assertEquals(listOf(60, 420, 60, 420), ends(shadow.gesturesDispatched.last().description()))
        // With no match, no gesture is dispatched, so no system step is passed.
        assertEquals(ToolResult.Failure("No text on the screen matches 'wifi'"), run(TapTool(), "text" to "wifi"))
    }

    @Test
    fun swipeAndScrollDrawStrokesAcrossTheScreen() {
        val shadow = shadowOf(enable())
        val swiped = run(SwipeTool(), "x1" to 10, "y1" to 300, "x2" to 250, "y2" to 310, "duration_ms" to 20) { shadow.completeLast() }
        // The requested 20 ms comes back as 50 ms in the result.
        assertEquals(ToolResult.Success("Swiped from (10, 300) to (250, 310) in 50 ms"), swiped)
        assertEquals(listOf(10, 300, 250, 310), ends(shadow.gesturesDispatched.last().description()))

        val (w, h) = app.resources.displayMetrics.let { it.widthPixels to it.heightPixels }
        // "Down" is accepted with a capital letter.
        assertEquals(ToolResult.Success("Scrolled down"), run(ScrollTool(), "direction" to "Down") { shadow.completeLast() })
        val scroll = shadow.gesturesDispatched.last().description()
        // Scrolling down drags at mid-width from 70% to 30% of the height; at 320x470 that is x
        // 160, from y 329 to y 141.
        assertEquals(listOf(w / 2, h * 7 / 10, w / 2, h * 3 / 10), ends(scroll))
        assertEquals(AccessibilityBridge.SCROLL_MS, scroll.getStroke(0).duration)
        run(ScrollTool(), "direction" to "left") { shadow.completeLast() }
        // Scrolling left drags at mid-height from 30% to 70% of the width; at 320x470 that is from
        // x 96 to x 224 at y 235.
        assertEquals(listOf(w * 3 / 10, h / 2, w * 7 / 10, h / 2), ends(shadow.gesturesDispatched.last().description()))
    }

    @Test
    fun backHomeAndRecentsPerformGlobalActions() {
        val shadow = shadowOf(enable())
        // Global actions finish without a gesture callback, so no system step is needed.
        assertEquals(ToolResult.Success("Pressed Back"), run(BackTool()))
        assertEquals(ToolResult.Success("Went to the home screen"), run(HomeTool()))
        assertEquals(ToolResult.Success("Opened the recent apps"), run(RecentsTool()))
        assertEquals(
            listOf(AccessibilityService.GLOBAL_ACTION_BACK, AccessibilityService.GLOBAL_ACTION_HOME, AccessibilityService.GLOBAL_ACTION_RECENTS),
            shadow.globalActionsPerformed,
        )
    }

    @Test
    fun typeTextSetsTheFocusedFieldsText() {
        val shadow = shadowOf(enable())
        // Editable but not focused, so it must be left untouched.
        val other = node(null, Rect(0, 0, 320, 40)).apply { isEditable = true }
        val focused = node(null, Rect(0, 50, 320, 90)).apply {
            isEditable = true
            isFocused = true
            hintText = "Message"
        }
        shadow.setRootInActiveWindow(node(null, Rect(0, 0, 320, 470), other, focused))
        // "hello world" has 11 characters, and the field is named by its hint text.
        assertEquals(ToolResult.Success("Typed 11 characters into \"Message\""), run(TypeTextTool(), "text" to "hello world"))
        // The focused node receives exactly one action: ACTION_SET_TEXT, with the text in its
        // argument bundle.
        val (action, bundle) = shadowOf(focused).performedActionsWithArgs.single().let { it.first to it.second }
        assertEquals(AccessibilityNodeInfo.ACTION_SET_TEXT, action)
        assertEquals("hello world", bundle.getCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE).toString())
        assertTrue(shadowOf(other).performedActions.isEmpty())

        // Once no editable node has focus, the tool fails with no_focused_text_field.
        focused.isFocused = false
        assertEquals(ToolResult.Failure("UI automation failed: no_focused_text_field"), run(TypeTextTool(), "text" to "x"))
    }

    @Test
    fun toolsAskTheUserToEnableTheServiceWhileItIsNotRunning() {
        // ElementMatcher's own message for a service that is not running.
        val notEnabled = ElementMatcher.toFailure(IllegalStateException("accessibility_not_enabled"))
        assertTrue(notEnabled.message.startsWith("Accessibility service is not enabled."))
        // Before the service is enabled, every tool fails with the same message.
        assertEquals(notEnabled, run(TapTool(), "x" to 1, "y" to 1))
        assertEquals(notEnabled, run(BackTool()))
        assertEquals(notEnabled, run(TypeTextTool(), "text" to "x"))
        // Enabling and then destroying the service shows that the failure returns once it is gone,
        // not only before it first started.
        enable()
        controller!!.destroy()
        controller = null
        assertEquals(notEnabled, run(ScrollTool(), "direction" to "up"))
    }

    @Test
    fun gesturesThatFailOrFallOffTheScreenAreReported() {
        val shadow = shadowOf(enable())
        // The gesture is cancelled instead of completed, which the tool reports as
        // gesture_cancelled.
        val cancelled = run(TapTool(), "x" to 5, "y" to 5) {
            shadow.gesturesDispatched.last().let { it.callback().onCancelled(it.description()) }
        }
        assertEquals(ToolResult.Failure("UI automation failed: gesture_cancelled"), cancelled)
        // With dispatching refused by the shadow, the tap fails at once as gesture_rejected and
        // waits on no callback.
        shadow.setCanDispatchGestures(false)
        assertEquals(ToolResult.Failure("UI automation failed: gesture_rejected"), run(TapTool(), "x" to 5, "y" to 5))
        // Coordinates are checked against the 320x470 screen before anything is dispatched.
        assertEquals(ToolResult.Failure("UI automation failed: (5000, 5) is outside the screen (320x470)"), run(TapTool(), "x" to 5000, "y" to 5))
        // x without y, and no text, fails the argument check before the service is used.
        assertEquals(ToolResult.Failure("Give the 'text' to tap, or both 'x' and 'y'"), run(TapTool(), "x" to 5))
        assertEquals(ToolResult.Failure("Missing 'y2' argument"), run(SwipeTool(), "x1" to 1, "y1" to 1, "x2" to 2))
        assertEquals(ToolResult.Failure("'direction' must be up, down, left or right, not 'sideways'"), run(ScrollTool(), "direction" to "sideways"))
    }

    @Test
    fun screenTextsAreRankedExactThenLooserAndDeduplicatedByCenter() {
        // The boxes cover an exact match, looser matches, a duplicate at the same position, a typo
        // and an unrelated text.
        val boxes = listOf(
            TextBox("Send later", 0, 0, 100, 40),
            TextBox("send", 0, 100, 100, 140),
            TextBox("Send!", 0, 200, 100, 240),
            TextBox("send", 0, 100, 100, 140),
            TextBox("Sned", 0, 300, 100, 340),
            TextBox("Inbox", 0, 400, 100, 440),
        )
        // The query is trimmed and compared without case. Exact "send" (top 100) comes first, then
        // "Send!" (200), "Send later" (0) and the typo "Sned" (300). The duplicate appears only
        // once, and "Inbox" is dropped.
        val ranked = ElementMatcher.rankMatches(" SEND ", boxes, 10).map { (it as TextBox).top }
        assertEquals(listOf(100, 200, 0, 300), ranked)
        // A limit of 2 keeps only the two best matches.
        assertEquals(listOf(100, 200), ElementMatcher.rankMatches("send", boxes, 2).map { (it as TextBox).top })
        // kitten to sitting takes three edits: k to s, e to i, and an added g.
        assertEquals(3, ElementMatcher.editDistance("kitten", "sitting"))
        // An exception without a message maps to the reason "unknown".
        assertEquals(ToolResult.Failure("UI automation failed: unknown"), ElementMatcher.toFailure(IllegalStateException()))
    }
}
