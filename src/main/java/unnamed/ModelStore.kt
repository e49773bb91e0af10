package unnamed

import androidx.lifecycle.ViewModel

/**
 * The agent wizard's model choice (first-commit-map: ModelStore = AgentWizardViewModel): its
 * state, and whether the user picked the model (then a refreshed model list keeps it).
 */
open class ModelStore : ViewModel() {
    @JvmField val state: MutableValue = MutableValueRef.of(AgentWizardUiState(0L, null, null, null, null, 0f, null, false, null, 65535))

    @JvmField var userSelected: Boolean = false

    /** The user picked [model] from the list. */
    fun selectModel(model: String) {
        userSelected = true
        while (true) {
            val current = state.value as AgentWizardUiState
            val updated = AgentWizardUiState.copy(current, null, null, null, null, null, model, null, false, null, 0f, null, false, null, false, null, 524030)
            if (state.compareAndSet(current, updated)) return
        }
    }
}
