package com.garveno.baic2

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.garveno.baic2.core.model.ModelEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AgentRunViewModel
import unnamed.AgentWizardUiState
import unnamed.AgentWizardViewModel
import unnamed.DispatchTask3
import java.time.Duration

/**
 * The agents' screens in MainActivity under the manifest's application (Baic2Application and its
 * component): the wizard, the agents list and the run screen, with their view models made by
 * ViewModelFactory kind 1.
 */
@RunWith(RobolectricTestRunner::class)
class AgentsTest {
    private fun idle(ms: Long = 20) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun theWizardTakesAPickedModelWithItsTuning() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val provider = ViewModelProvider(activity)
        val wizard = provider[AgentWizardViewModel::class.java]
        assertTrue(provider[AgentRunViewModel::class.java] is AgentRunViewModel)
        DispatchTask3(wizard, ModelEntry("deep-1", temperature = 0.2, maxTokens = 8000, supportsReasoning = true), 1.toByte()).invoke()
        val state = wizard.uiState.value
        assertEquals(listOf<Any?>("deep-1", 0.2f, 8000, true), listOf(state.model, state.temperature, state.maxTokens, state.reasoning))
        assertTrue(wizard.userSelected)
        DispatchTask3(wizard, "other", 0.toByte()).invoke()
        assertEquals("other" to 8000, (wizard.state.value as AgentWizardUiState).let { it.model to it.maxTokens })
        idle()
    }
}
