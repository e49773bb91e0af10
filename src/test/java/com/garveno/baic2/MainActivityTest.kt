/*
 * Starts MainActivity with Robolectric's ActivityController, runs the main looper, then reads the
 * Compose semantics tree found under the window's decor view to check texts, content descriptions
 * and test tags. Every start first calls releaseUiDispatcher and then idles one second, so each
 * test sees a settled screen. The tests cover the edge-to-edge window, the view model kept across
 * a recreation, the fallback to the default factory, a missing ComponentManager, the open-run and
 * open-conversation extras, the timing of the foreground flag, and the stored language.
 */
package com.garveno.baic2

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.garveno.baic2.core.model.AppVisibility
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import unnamed.ActivityDependencies
import unnamed.AppDependencies
import unnamed.ChatViewModel
import unnamed.ComponentManager
import unnamed.RetainedComponent
import java.time.Duration
import java.util.Locale

/**
 * MainActivity under Robolectric: its start (language, system bars, the retained view model, the
 * Compose root with the dock), the deep-link extras and the foreground flag, under the app's own
 * application and its component.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * Lets Compose's pending frame run: its main dispatcher outlives the test, and a frame left
     * pending would hold up the next test's frames.
     */
    @After
    fun settle() = idle()

    /**
     * idleFor moves Robolectric's clock forward by the given seconds and runs every main-looper
     * task that falls due, which is how the delayed foreground reset below is reached.
     */
    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Depth-first search of the view tree; it returns the first ViewRootForTest found, which is
     * the Compose root the semantics are read from.
     */
    private fun findRoot(v: View): ViewRootForTest? {
        if (v is ViewRootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findRoot(v.getChildAt(i))?.let { return it }
        return null
    }

    /**
     * Flattens the whole semantics tree in pre-order, starting from the root node, so the lookups
     * below see every node.
     */
    private fun nodes(activity: MainActivity): List<SemanticsNode> {
        val root = findRoot(activity.window.decorView) ?: error("no Compose content")
        val out = ArrayList<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        walk(root.semanticsOwner.rootSemanticsNode)
        return out
    }

    /**
     * The Text property holds a list of AnnotatedString; nodes without it contribute nothing,
     * through orEmpty.
     */
    private fun texts(activity: MainActivity) =
        nodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun descriptions(activity: MainActivity) =
        nodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }

    /**
     * Only nodes that set a TestTag contribute; every other node is dropped by mapNotNull.
     */
    private fun tags(activity: MainActivity) = nodes(activity).mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }

    /**
     * releaseUiDispatcher runs before every build. setup() takes the activity through create,
     * start, resume and visible, and idle() then lets the first frames run.
     */
    private fun start(intent: Intent? = null): ActivityController<MainActivity> {
        releaseUiDispatcher()
        val controller = if (intent == null) Robolectric.buildActivity(MainActivity::class.java)
        else Robolectric.buildActivity(MainActivity::class.java, intent)
        controller.setup()
        idle()
        return controller
    }

    /**
     * Builds an explicit intent for MainActivity carrying one Long extra, under the given key.
     */
    private fun openIntent(extra: String, id: Long) =
        Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java).putExtra(extra, id)

    @Test
    fun startShowsTheDockOverTheChatZone() {
        val activity = start().get()
        // "No conversations yet" is the empty chat zone's text, and the "Zones" description marks
        // the dock.
        assertTrue(texts(activity).toString(), "No conversations yet" in texts(activity))
        assertTrue(descriptions(activity).toString(), "Zones" in descriptions(activity))
        // edge to edge: the content is laid out under the system bars, which are transparent or scrims
        assertEquals(0, activity.window.statusBarColor)
        assertFalse(activity.window.isStatusBarContrastEnforced)
        assertEquals(
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS,
            activity.window.attributes.layoutInDisplayCutoutMode,
        )
        // the retained view model holds the retained component made from the application's component
        val model = activity.activityComponent.viewModelLazy.viewModel()
        // The view model's model must hold the very component of Baic2Application, and it must
        // share its saved state holder with the activity component.
        assertSame(ApplicationProvider.getApplicationContext<Baic2Application>().component, model.model.dependencies)
        assertSame(model.savedStateHolder, activity.activityComponent.savedStateHolder)
        assertTrue(activity.componentInitialized)
    }

    @Test
    fun theRetainedViewModelOutlivesARecreation() {
        val controller = start()
        // The same view model instance must be returned before and after recreate(), along with
        // its model, and its saved state holder must have extras afterwards.
        val before = controller.get().activityComponent.viewModelLazy.viewModel()
        controller.recreate()
        idle()
        val after = controller.get().activityComponent.viewModelLazy.viewModel()
        assertSame(before, after)
        assertSame(before.model, after.model)
        assertTrue(after.savedStateHolder.extras != null)
    }

    /** A view model that no component of the app binds. */
    class PlainModel(@JvmField val handle: androidx.lifecycle.SavedStateHandle) : androidx.lifecycle.ViewModel()

    @Test
    fun theActivitysFactoryHandsUnboundViewModelsToTheDefaultFactory() {
        val activity = start().get()
        /**
         * Two lookups through the activity's factory must give one instance of a view model that
         * no component binds.
         */
        val model = androidx.lifecycle.ViewModelProvider(activity)[PlainModel::class.java]
        assertSame(model, androidx.lifecycle.ViewModelProvider(activity)[PlainModel::class.java])
        // the activity component was made from the retained component on the way
        val component = activity.component as ActivityDependencies
        /**
         * Asking for the view model earlier also built the activity component, whose scope is the
         * retained component and whose dependencies are the application's component.
         */
        assertSame(activity.activityComponent.viewModelLazy.retainedComponent(), component.scope)
        assertSame(ApplicationProvider.getApplicationContext<Baic2Application>().component, component.dependencies)
    }

    @Test
    @Config(application = Application::class)
    fun anApplicationWithoutTheAppComponentCannotStartTheActivity() {
        // Under a plain Application, setup must throw IllegalStateException whose message names
        // ComponentManager.
        val e = assertThrows(IllegalStateException::class.java) { Robolectric.buildActivity(MainActivity::class.java).setup() }
        assertTrue(e.message, e.message!!.contains(ComponentManager::class.java.name))
    }

    @Test
    fun anOpenConversationExtraOpensThatConversationsChat() {
        // Opening conversation 5 must show the tag "chat/5" and leave no pending conversation id.
        val activity = start(openIntent("open_conversation_id", 5L)).get()
        assertNull(activity.pendingConversationId.value) // handled by the dock
        assertTrue(tags(activity).toString(), "chat/5" in tags(activity))
        assertFalse("Zones" in descriptions(activity)) // the dock hides on a conversation's chat
        assertFalse("No conversations yet" in texts(activity))
    }

    @Test
    fun anOpenRunExtraOpensTheTasksZone() {
        val activity = start(openIntent("open_run_id", 7L)).get()
        assertTrue(tags(activity).toString(), "run" in tags(activity)) // the run's screen, without the dock
        assertFalse("Zones" in descriptions(activity))
    }

    @Test
    fun newIntentsSetAndClearThePendingIds() {
        val controller = start()
        val activity = controller.get()
        assertNull(activity.pendingRunId.value)
        // A run id of 0 is kept as a real id, while -1 for the conversation leaves its pending id
        // null.
        controller.newIntent(openIntent("open_run_id", 0L).putExtra("open_conversation_id", -1L))
        assertEquals(0L, activity.pendingRunId.value) // 0 is an id, -1 is none
        assertNull(activity.pendingConversationId.value)
        // After newIntent, activity.intent must return the new intent with its extra.
        assertEquals(0L, activity.intent.getLongExtra("open_run_id", -1))
        // A later intent with -1 must clear the run id set before.
        controller.newIntent(openIntent("open_run_id", -1L))
        assertNull(activity.pendingRunId.value)
    }

    @Test
    fun negativeOrMissingIdsOpenNothingAtStart() {
        // A negative conversation id opens nothing, so the chat zone's empty text is shown.
        val activity = start(openIntent("open_conversation_id", -3L)).get()
        assertNull(activity.pendingRunId.value)
        assertNull(activity.pendingConversationId.value)
        assertTrue("No conversations yet" in texts(activity))
    }

    @Test
    fun foregroundIsTrueOnStartFalseFourSecondsAfterStopAndAtOnceOnDestroy() {
        val controller = start()
        assertTrue(AppVisibility.INSTANCE.foreground)

        // After the stop the flag stays true through three seconds and turns false at the fourth.
        controller.pause().stop()
        idle(3)
        assertTrue(AppVisibility.INSTANCE.foreground) // not yet
        idle(1)
        assertFalse(AppVisibility.INSTANCE.foreground)

        controller.restart().resume() // a start cancels a pending reset
        assertTrue(AppVisibility.INSTANCE.foreground)
        // Stop, wait 2 s, restart, then wait 5 s: the total passes the 4-second delay, yet the
        // flag stays true, because the restart cancelled the pending reset.
        controller.pause().stop()
        idle(2)
        controller.restart()
        idle(5)
        assertTrue(AppVisibility.INSTANCE.foreground)

        // A destroy must clear the flag without waiting.
        controller.pause().stop().destroy()
        assertFalse(AppVisibility.INSTANCE.foreground) // at once
    }

    @Test
    fun theStoredLanguageIsAppliedBeforeTheResourcesAreUsed() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        // The language is read from the "locale" preferences under "app_language"; commit() writes
        // synchronously, so the next start sees each value.
        val prefs = app.getSharedPreferences("locale", Context.MODE_PRIVATE)
        val default = Locale.getDefault()
        try {
            prefs.edit().putString("app_language", "CHINESE").commit()
            var activity = start().get()
            assertEquals("zh", activity.resources.configuration.locales[0].language)

            prefs.edit().putString("app_language", "ENGLISH").commit()
            activity = start().get()
            assertEquals("en", activity.resources.configuration.locales[0].language)

            // The default locale is set to French so that an unknown stored value leaves the
            // system's locale, checked as "fr".
            Locale.setDefault(Locale.FRANCE)
            prefs.edit().putString("app_language", "KLINGON").commit() // unknown: the system's
            activity = start().get()
            assertEquals("fr", Locale.getDefault().language)
        } finally {
            // Restores the preferences and the default locale, which outlive the test within the
            // same process.
            prefs.edit().clear().commit()
            Locale.setDefault(default)
        }
    }
}
