package unnamed

import android.app.Application
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.test.junit4.v2.createComposeRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * ComposableLambdaHolder (Compose's composable lambda, as MainActivity hands its root to the
 * project's ComposeView): its block runs with the project's composer, a state read inside it
 * recomposes only the holder through the restart it leaves in its scope, and a tracked holder
 * records the scopes that call it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ComposableLambdaHolderTest {
    @get:Rule
    val rule = createComposeRule()

    private val count = mutableIntStateOf(1)

    /** A block that records what it read, with the composer it was given. */
    private fun block(seen: MutableList<Any?>) = object : Function2Adapter {
        override fun g(p1: Any?, p2: Any?): Any? {
            seen += if (p1 is ComposerAdapter) count.intValue else "not a ComposerAdapter: $p1"
            return sx3.a
        }
    }

    @Test
    fun aStateReadInTheBlockRecomposesTheHolderAloneWithTheProjectsComposer() {
        val seen = ArrayList<Any?>()
        val holder = ComposableLambdaHolder(11, true, block(seen))
        var parentRuns = 0
        rule.setContent {
            parentRuns++
            holder.invoke(ComposerAdapter.wrap(currentComposer), 0)
        }
        rule.waitForIdle()
        count.intValue = 2
        rule.waitForIdle()
        count.intValue = 3
        rule.waitForIdle()
        assertEquals(listOf<Any?>(1, 2, 3), seen)
        assertEquals(1, parentRuns)
    }

    @Test
    fun aOneArgumentHolderRestartsWithTheSameArgument() {
        val seen = ArrayList<Any?>()
        val holder = ComposableLambdaHolder(12, true, object : Function3Adapter {
            override fun f(p1: Any?, p2: Any?, p3: Any?): Any? {
                seen += "$p1:${count.intValue}"
                return sx3.a
            }
        })
        rule.setContent { holder.invoke("row", ComposerAdapter.wrap(currentComposer), 0) }
        rule.waitForIdle()
        count.intValue = 5
        rule.waitForIdle()
        assertEquals(listOf("row:1", "row:5"), seen)
    }

    @Test
    fun aTrackedHolderKeepsItsFirstScopeListsTheOtherCallersAndCanBeInvalidatedThroughIt() {
        var runs = 0
        val noRead = object : Function2Adapter {
            override fun g(p1: Any?, p2: Any?): Any? = sx3.a.also { runs++ }
        }
        val tracked = ComposableLambdaHolder(13, true, noRead)
        val untracked = ComposableLambdaHolder(14, false, block(ArrayList()))
        rule.setContent {
            val composer = ComposerAdapter.wrap(currentComposer)
            for (holder in listOf(tracked, tracked, untracked, untracked)) holder.invoke(composer, 0)
        }
        rule.waitForIdle()
        assertEquals(2, runs)
        assertEquals(1, tracked.invalidations.size)
        assertNull(untracked.scopeRef)
        assertNull(untracked.invalidations)

        // The block reads no state: only the used mark keeps the scope, and its restart, alive.
        val scope = tracked.scopeRef.scope
        assertNotNull(scope)
        rule.runOnIdle { scope!!.invalidate() }
        rule.waitForIdle()
        assertEquals(3, runs)
    }

    @Test
    fun aComposerThatIsNotTheProjectsOrAChangedThatIsNotANumberIsRefused() {
        val holder = ComposableLambdaHolder(15, true, block(ArrayList()))
        assertThrows(ClassCastException::class.java) { holder.invoke("composer", 0) }
        assertThrows(ClassCastException::class.java) { holder.invoke("arg", "composer", 0) }
        rule.setContent {
            val composer = ComposerAdapter.wrap(currentComposer)
            assertThrows(ClassCastException::class.java) { holder.invoke(composer, "0") }
        }
        rule.waitForIdle()
    }
}
