/*
 * Builds ViewModelFactory in its three kinds against a real MainActivity and checks what each
 * makes or refuses. Kind 0 makes ChatViewModel over the application's component, kind 1 looks a
 * class up in the component's map and rejects unbound classes and creation callbacks, and kind 2
 * runs the first InitializerEntry for the requested class. The creation extras are the activity's
 * defaults plus a VIEW_MODEL_KEY, as ViewModelProvider supplies them, and the teardown idles the
 * main looper so work the activity posted runs before the next test.
 */
package unnamed

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.garveno.baic2.MainActivity
import com.garveno.baic2.Baic2Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * ViewModelFactory, the first commit's view-model factory: kind 0 (the activity's ChatViewModel),
 * kind 1 (the view-model component's map, Hilt's rules) and kind 2 (the initializers), and the
 * closeables a made view model is cleared with.
 */
@RunWith(RobolectricTestRunner::class)
class ViewModelFactoryTest {
    @After
    fun settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun activity(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** The activity's extras for a new view model (its owners and a key), as ViewModelProvider gives them. */
    private fun extras(activity: MainActivity): MutableCreationExtras =
        MutableCreationExtras(activity.defaultViewModelCreationExtras).also { it[ViewModelProvider.VIEW_MODEL_KEY] = "test" }

    class Plain(@JvmField val label: Any?) : ViewModelInstance()

    @Test
    fun kindZeroMakesTheActivitysChatViewModelOverTheAppComponent() {
        val activity = activity()
        /**
         * A fresh ViewModelStore makes the factory create the view model rather than return one
         * already held for the activity.
         */
        val model = ViewModelProvider.create(ViewModelStore(), ViewModelFactory(activity, 0), extras(activity))[ChatViewModel::class]
        val app = activity.application as Baic2Application
        /**
         * The view model holds the very component the application built, and its saved-state
         * holder was attached during creation.
         */
        assertSame(app.component, model.model.dependencies)
        assertTrue(model.savedStateHolder.attached)
    }

    @Test
    fun aClearedViewModelClosesItsCloseablesAndClosesLaterOnesAtOnce() {
        val activity = activity()
        val store = ViewModelStore()
        val model = ViewModelProvider.create(store, ViewModelFactory(activity, 0), extras(activity))[ChatViewModel::class]
        val closed = ArrayList<String>()
        // The closeable is added under the registry's lock, as its pending list is guarded.
        synchronized(model.closeables.lock) { model.closeables.pending.add(AutoCloseable { closed += "first" }) }
        // Clearing the store clears the view model, which closes what is pending and marks the
        // registry closed.
        store.clear()
        assertEquals(listOf("first"), closed)
        assertTrue(model.closeables.closed)
        // Once closed, closeNow runs a closeable at once; a checked IOException thrown while
        // closing comes back wrapped in a RuntimeException with it as the cause.
        CloseableRegistry.closeNow { closed += "late" }
        assertEquals(listOf("first", "late"), closed)
        val failure = assertThrows(RuntimeException::class.java) { CloseableRegistry.closeNow { throw java.io.IOException("disk") } }
        assertTrue(failure.cause is java.io.IOException)
    }

    @Test
    fun kindTwoRunsTheFirstInitializerOfTheRequestedClassWithTheExtras() {
        val activity = activity()
        val entries = arrayOf(
            InitializerEntry(ClassUtils.keyOf(ChatViewModel::class.java), null),
            InitializerEntry(ClassUtils.keyOf(Plain::class.java), object : EventSink {
                override fun invoke(p1: Any?): Any? = Plain((p1 as CreationExtras).real[ViewModelProvider.VIEW_MODEL_KEY])
            }),
            InitializerEntry(ClassUtils.keyOf(Plain::class.java), object : EventSink {
                override fun invoke(p1: Any?): Any? = Plain("second")
            }),
        )
        val model = ViewModelProvider.create(ViewModelStore(), ViewModelFactory(entries, 2), extras(activity))["test", Plain::class]
        assertEquals("test", model.label)
    }

    @Test
    fun kindTwoFailsForAMissingEntryANullInitializerAndANullResult() {
        val activity = activity()
        val nullResult = object : EventSink {
            override fun invoke(p1: Any?): Any? = null
        }
        // A missing entry, a null initializer and an initializer returning null all end in the
        // same IllegalStateException message.
        val cases = listOf(
            arrayOf<InitializerEntry>(),
            arrayOf(InitializerEntry(ClassUtils.keyOf(Plain::class.java), null)),
            arrayOf(InitializerEntry(ClassUtils.keyOf(Plain::class.java), nullResult)),
        )
        for (entries in cases) {
            val e = assertThrows(IllegalStateException::class.java) {
                ViewModelFactory(entries, 2).create(Plain::class.java, ExtrasBundle(extras(activity)))
            }
            assertEquals("No initializer set for given class unnamed.ViewModelFactoryTest.Plain", e.message)
        }
    }

    @Test
    fun kindOneMakesOnlyTheComponentsViewModelsAndRefusesACreationCallback() {
        val activity = activity()
        val deps = (activity.application as Baic2Application).component as AppDependencies
        val factory = ViewModelFactory(ViewModelLifecycle(deps, RetainedComponent(deps)), 1)
        // A class absent from the component's view-model map is refused with the Hilt-worded
        // message; so is any class when the extras hold a creation callback.
        val unbound = assertThrows(IllegalStateException::class.java) {
            factory.create(Plain::class.java, ExtrasBundle(extras(activity)))
        }
        assertEquals(
            "Expected the @HiltViewModel-annotated class unnamed.ViewModelFactoryTest\$Plain to be available in the multi-binding of @HiltViewModelMap but none was found.",
            unbound.message,
        )
        val withCallback = extras(activity).also { it[ViewModelKeys.creationCallbackKey] = object : EventSink {} }
        val callback = assertThrows(IllegalStateException::class.java) {
            factory.create(Plain::class.java, ExtrasBundle(withCallback))
        }
        assertTrue(callback.message!!.startsWith("Found creation callback but class unnamed.ViewModelFactoryTest\$Plain"))
    }

    @Test
    fun kindOneNeedsTheSavedStateOwnersInTheExtras() {
        // With a bare AppDependencies and extras lacking the saved-state owners, kind 1 throws
        // IllegalArgumentException.
        val deps = AppDependencies()
        val factory = ViewModelFactory(ViewModelLifecycle(deps, RetainedComponent(deps)), 1)
        assertThrows(IllegalArgumentException::class.java) {
            factory.create(Plain::class.java, ExtrasBundle(MutableCreationExtras()))
        }
    }

    @Test
    fun theRetainedLifecycleTellsItsListenersOnceClearedAndRefusesNewOnes() {
        val lifecycle = RetainedLifecycle()
        var told = 0
        // The listener is told once when the lifecycle is cleared, and adding a listener
        // afterwards throws.
        lifecycle.addOnClearedListener { told++ }
        lifecycle.clear()
        assertEquals(1, told)
        assertThrows(IllegalStateException::class.java) { lifecycle.addOnClearedListener { } }
    }
}
