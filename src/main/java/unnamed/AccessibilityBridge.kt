package unnamed

import android.accessibilityservice.AccessibilityService
import android.accessibilityservice.GestureDescription
import android.content.Intent
import android.graphics.Path
import android.graphics.Rect
import android.os.Bundle
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The app's accessibility service: the screen tools act through it (gestures, the global back,
 * home and recents actions, text typed into the focused field, the texts on the screen).
 *
 * Android creates and connects the service once the user enables it in the accessibility
 * settings; the connected instance is kept in [connected]. Any instance (the component builds one
 * with `new AccessibilityBridge()`) acts through the connected one, and fails with
 * [NOT_ENABLED] while there is none ([ElementMatcher.toFailure] turns that into the message that
 * asks the user to enable it).
 */
class AccessibilityBridge : AccessibilityService() {

    override fun onServiceConnected() {
        super.onServiceConnected()
        connected = this
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {}

    override fun onInterrupt() {}

    override fun onUnbind(intent: Intent?): Boolean {
        disconnect()
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        disconnect()
        super.onDestroy()
    }

    private fun disconnect() {
        if (connected === this) connected = null
    }

    private fun service(): AccessibilityBridge = connected ?: throw IllegalStateException(NOT_ENABLED)

    val isEnabled: Boolean get() = connected != null

    /** The screen's size in pixels (width, height). */
    fun screenSize(): Pair<Int, Int> {
        val metrics = service().resources.displayMetrics
        return metrics.widthPixels to metrics.heightPixels
    }

    /** Taps at ([x], [y]); returns when the system has performed the gesture. */
    suspend fun tap(x: Int, y: Int) {
        checkOnScreen(x, y)
        val path = Path().apply { moveTo(x.toFloat(), y.toFloat()) }
        perform(GestureDescription.StrokeDescription(path, 0L, TAP_MS))
    }

    /** Draws a straight stroke from ([x1], [y1]) to ([x2], [y2]) over [durationMs]. */
    suspend fun swipe(x1: Int, y1: Int, x2: Int, y2: Int, durationMs: Long) {
        checkOnScreen(x1, y1)
        checkOnScreen(x2, y2)
        val path = Path().apply {
            moveTo(x1.toFloat(), y1.toFloat())
            lineTo(x2.toFloat(), y2.toFloat())
        }
        perform(GestureDescription.StrokeDescription(path, 0L, durationMs))
    }

    /**
     * Scrolls the content in [direction] (up, down, left, right) by a swipe over the middle of the
     * screen: scrolling down moves the finger up, from 70% to 30% of the height.
     */
    suspend fun scroll(direction: String) {
        val (w, h) = screenSize()
        val cx = w / 2
        val cy = h / 2
        val near = { size: Int -> size * 3 / 10 }
        val far = { size: Int -> size * 7 / 10 }
        when (direction) {
            "down" -> swipe(cx, far(h), cx, near(h), SCROLL_MS)
            "up" -> swipe(cx, near(h), cx, far(h), SCROLL_MS)
            "right" -> swipe(far(w), cy, near(w), cy, SCROLL_MS)
            "left" -> swipe(near(w), cy, far(w), cy, SCROLL_MS)
            else -> throw IllegalArgumentException("unknown_direction")
        }
    }

    fun back() = global(GLOBAL_ACTION_BACK, "back")

    fun home() = global(GLOBAL_ACTION_HOME, "home")

    fun recents() = global(GLOBAL_ACTION_RECENTS, "recents")

    private fun global(action: Int, name: String) {
        if (!service().performGlobalAction(action)) throw IllegalStateException("global_action_failed: $name")
    }

    /**
     * Sets the text of the focused editable field to [text] (ACTION_SET_TEXT replaces what the
     * field held). Returns the field's hint or label, when it has one.
     */
    fun typeText(text: String): String? {
        val root = service().rootInActiveWindow ?: throw IllegalStateException("no_active_window")
        val field = nodes(root).firstOrNull { it.isEditable && (it.isFocused || it.isAccessibilityFocused) }
            ?: throw IllegalStateException("no_focused_text_field")
        val args = Bundle().apply {
            putCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE, text)
        }
        if (!field.performAction(AccessibilityNodeInfo.ACTION_SET_TEXT, args)) throw IllegalStateException("set_text_refused")
        return (field.hintText ?: field.contentDescription)?.toString()
    }

    /** The texts of the active window (a node's text, else its content description), in tree order. */
    fun screenTexts(): List<TextBox> {
        val root = service().rootInActiveWindow ?: throw IllegalStateException("no_active_window")
        val boxes = ArrayList<TextBox>()
        val bounds = Rect()
        for (node in nodes(root)) {
            if (!node.isVisibleToUser) continue
            val text = (node.text ?: node.contentDescription)?.toString()?.trim()
            if (text.isNullOrEmpty()) continue
            node.getBoundsInScreen(bounds)
            boxes.add(TextBox(text, bounds.left, bounds.top, bounds.right, bounds.bottom))
        }
        return boxes
    }

    /** The nodes under [root] (itself first), depth first. */
    private fun nodes(root: AccessibilityNodeInfo): Sequence<AccessibilityNodeInfo> = sequence {
        val stack = ArrayDeque<AccessibilityNodeInfo>()
        stack.addLast(root)
        while (stack.isNotEmpty()) {
            val node = stack.removeLast()
            yield(node)
            for (i in node.childCount - 1 downTo 0) node.getChild(i)?.let { stack.addLast(it) }
        }
    }

    private fun checkOnScreen(x: Int, y: Int) {
        val (w, h) = screenSize()
        if (x < 0 || y < 0 || x >= w || y >= h) throw IllegalArgumentException("($x, $y) is outside the screen (${w}x$h)")
    }

    /** Dispatches one stroke and waits for the system to complete or cancel it. */
    private suspend fun perform(stroke: GestureDescription.StrokeDescription) {
        val service = service()
        val gesture = GestureDescription.Builder().addStroke(stroke).build()
        val done = withTimeoutOrNull(stroke.duration + GESTURE_TIMEOUT_MS) {
            suspendCancellableCoroutine<Unit> { cont ->
                val callback = object : GestureResultCallback() {
                    override fun onCompleted(gestureDescription: GestureDescription?) {
                        if (cont.isActive) cont.resume(Unit)
                    }

                    override fun onCancelled(gestureDescription: GestureDescription?) {
                        if (cont.isActive) cont.resumeWithException(IllegalStateException("gesture_cancelled"))
                    }
                }
                if (!service.dispatchGesture(gesture, callback, null)) {
                    cont.resumeWithException(IllegalStateException("gesture_rejected"))
                }
            }
        }
        if (done == null) throw IllegalStateException("gesture_timeout")
    }

    companion object {
        /** The marker [ElementMatcher.toFailure] looks for. */
        const val NOT_ENABLED = "accessibility_not_enabled"

        const val TAP_MS = 50L
        const val SCROLL_MS = 300L
        const val GESTURE_TIMEOUT_MS = 5000L

        /** The instance Android has connected, while the user has the service enabled. */
        @Volatile
        @JvmStatic
        var connected: AccessibilityBridge? = null
            private set
    }
}
