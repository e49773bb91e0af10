package com.garveno.baic2

import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor

/**
 * Runs what the main thread's Compose dispatcher still holds from an earlier test. Robolectric empties
 * the main looper between tests, so a dispatch the dispatcher had posted is dropped, and it would wait
 * on it for good (no recomposition ever after): its queued tasks run now and its frame callback is
 * posted again. Call it before an activity's screen is built.
 */
fun releaseUiDispatcher() {
    val dispatcher = AndroidUiDispatcher.CurrentThread[ContinuationInterceptor]!!
    fun field(name: String) = dispatcher.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(dispatcher)
    val callback = field("dispatchCallback")
    (callback as Runnable).run()
    if (field("scheduledFrameDispatch") == true) (field("choreographer") as Choreographer).postFrameCallback(callback as Choreographer.FrameCallback)
}

/** Drives MainActivity's Compose screens as a user does: texts, taps, typing (its window and dialogs). */
class ScreenDriver(val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()) {
    init {
        releaseUiDispatcher()
        idle(500)
    }

    /** Runs the main looper for [ms], laying out each window as the Compose test rule does (Robolectric draws no frames). */
    fun idle(ms: Long = 20) {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        roots().forEach { it.measureAndLayoutForTest() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun findRoot(v: View): ViewRootForTest? {
        if (v is ViewRootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findRoot(v.getChildAt(i))?.let { return it }
        return null
    }

    private fun roots(): List<ViewRootForTest> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<*>
        return (listOf(activity.window.decorView) + views.filterIsInstance<View>().filter { it !== activity.window.decorView })
            .mapNotNull(::findRoot)
    }

    fun nodes(): List<SemanticsNode> {
        val out = ArrayList<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        roots().forEach { walk(it.semanticsOwner.rootSemanticsNode) }
        return out
    }

    fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    fun has(tag: String) = nodes().any { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    fun tagged(tag: String) = nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag } ?: error("no node tagged $tag in ${texts()}")

    /** Taps the node showing [text] (as its text or its content description), or its nearest clickable parent. */
    fun tap(text: String) = click(
        nodes().lastOrNull { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
                n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(text)
        } ?: error("no \"$text\" in ${texts()}")
    )

    fun tapTag(tag: String) = click(tagged(tag))

    /** Taps the node showing [text] inside the node tagged [tag]. */
    fun tapIn(tag: String, text: String) {
        fun find(n: SemanticsNode): SemanticsNode? =
            if (n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
                n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(text)) n
            else n.children.firstNotNullOfOrNull(::find)
        click(find(tagged(tag)) ?: error("no \"$text\" in $tag"))
    }

    private fun click(start: SemanticsNode) {
        var node: SemanticsNode? = start
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Types [text] into the field tagged [tag]. */
    fun type(tag: String, text: String) {
        fun editable(n: SemanticsNode): SemanticsNode? =
            if (n.config.getOrNull(SemanticsActions.SetText) != null) n else n.children.firstNotNullOfOrNull(::editable)
        (editable(tagged(tag)) ?: error("$tag is not editable")).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }

    /** Opens a zone of the dock (Tasks, Library, Settings). */
    fun zone(name: String) {
        tap("Zones")
        tap(name)
        idle(200)
    }

    /** Lets the work go on (background threads, the stand-ins) until [done] or 10 s. */
    fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(10)
        }
        assertTrue("gave up waiting; the screen shows ${texts()}", done())
    }
}
