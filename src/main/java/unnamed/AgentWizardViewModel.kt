package unnamed

import androidx.lifecycle.viewModelScope
import com.garveno.baic2.core.model.ProviderConfig
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The agent wizard (ViewModelFactory kind 1, slot a10; ModelStore = AgentEditorModel
 * = AgentSyncTaskOwner = this class). Its state is one flow under two types: [uiState] (typed, as
 * the Kotlin callers and ActionLambda read it) and [state] (as DispatchTask3 and DeferredRefresh
 * read it). The pages step with ActionLambda kinds 2 (back) and 3 (next, then save through
 * SuspendBlock case 0); the model list comes from the provider (ModelRefreshCoroutine case 0,
 * started by DeferredRefresh); a picked model keeps its tuning (DispatchTask3 cases 0 and 1).
 */
open class AgentWizardViewModel(
    @JvmField val repository: AgentRepository,
    @JvmField val providers: ChatProviders,
) : ViewModelInstance() {
    private val flow = MutableStateFlow(AgentWizardUiState(0L, null, null, null, null, 0f, null, false, null, 524287))

    @JvmField val uiState: UpdatableStateFlow<AgentWizardUiState> = UpdatableStateFlow(flow)

    @Suppress("UNCHECKED_CAST")
    @JvmField val state: MutableValue = MutableValueRef(flow as MutableStateFlow<Any?>)

    /** Where SuspendBlock case 0 saves the agent. */
    @JvmField val agentStore: AgentRepository = repository

    @JvmField var userSelected: Boolean = false

    /** Set when the user changed a field since the wizard was opened. */
    @JvmField var dirty: Boolean = false

    /** The running connection check (ActionLambda kind 3 cancels it before it starts another). */
    @JvmField var connectionJob: Job? = null

    private var refreshJob: Job? = null

    val isEditing: Boolean get() = uiState.value.editingId != 0L

    /** Opens the wizard for a new agent (null) or for the stored agent [editingId] (ActionCoroutine case 0). */
    fun open(editingId: Long?) {
        userSelected = false
        if (editingId == null) {
            uiState.updateState(null, AgentWizardUiState(0L, null, null, null, null, 0.0f, null, false, null, 524287))
            dirty = false
            persist(this)
        } else {
            viewModelScope.launch { LoadEditingCoroutine(this@AgentWizardViewModel, editingId, null, 0).invoke(this) }
        }
    }

    /** Picks a preset: its name, base URL and default model replace the form's. */
    fun selectPreset(preset: ProviderPreset) = edit {
        AgentWizardUiState.copy(it, null, preset, preset.displayName, preset.baseUrl, null, preset.defaultModel, emptyList<String>(), false, null, 0f, null, false, null, false, null, 520419)
    }

    fun setName(name: String) = edit { AgentWizardUiState.copy(it, null, null, name, null, null, null, null, false, null, 0f, null, false, null, false, null, 524279) }

    fun setBaseUrl(baseUrl: String) = edit { AgentWizardUiState.copy(it, null, null, null, baseUrl, null, null, null, false, null, 0f, null, false, null, false, null, 524271) }

    fun setApiKey(apiKey: String) = edit { AgentWizardUiState.copy(it, null, null, null, null, apiKey, null, null, false, null, 0f, null, false, null, false, null, 524255) }

    fun setTemperature(temperature: Float) = edit { AgentWizardUiState.copy(it, null, null, null, null, null, null, null, false, null, temperature, null, false, null, false, null, 520191) }

    fun setMaxTokens(maxTokens: Int?) = edit { AgentWizardUiState.copy(it, null, null, null, null, null, null, null, false, null, 0f, maxTokens, false, null, false, null, 516095) }

    fun setReasoning(reasoning: Boolean) = edit { AgentWizardUiState.copy(it, null, null, null, null, null, null, null, false, null, 0f, null, reasoning, null, false, null, 507903) }

    fun setSystemPrompt(prompt: String) = edit { AgentWizardUiState.copy(it, null, null, null, null, null, null, null, false, null, 0f, null, false, prompt, false, null, 491519) }

    /** The user picked [model] from the list. */
    fun selectModel(model: String) {
        userSelected = true
        edit { AgentWizardUiState.copy(it, null, null, null, null, null, model, null, false, null, 0f, null, false, null, false, null, 524030) }
    }

    /** Dismisses the wizard's error (ActionLambda kinds 0 and 1). */
    fun confirm() = edit { AgentWizardUiState.copy(it, null, null, null, null, null, null, null, false, null, 0f, null, false, null, false, null, 262143) }

    /** Fetches the provider's models now (DeferredRefresh's owner call). */
    fun refresh() {
        val wasDirty = dirty
        edit { AgentWizardUiState.copy(it, null, null, null, null, null, null, null, true, null, 0f, null, false, null, false, null, 521215) }
        dirty = wasDirty
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch { ModelRefreshCoroutine(uiState.value, this@AgentWizardViewModel, 0).invoke(null) }
    }

    // Every field edit keeps the error and saved flags (mask bits 17, 18) and marks the form dirty.
    private inline fun edit(change: (AgentWizardUiState) -> AgentWizardUiState) {
        dirty = true
        while (true) {
            val current = uiState.value
            if (uiState.compareAndSet(current, change(current))) return
        }
    }

    companion object {
        /** Schedules a model-list refresh after the user stops typing (DeferredRefresh, 600 ms). */
        @JvmStatic
        fun persist(viewModel: AgentWizardViewModel) {
            viewModel.connectionJob?.cancel()
            viewModel.connectionJob = viewModel.viewModelScope.launch { DeferredRefresh(600L, viewModel).run() }
        }

        /** The provider configuration the wizard's fields describe. */
        @JvmStatic
        fun configFor(state: AgentWizardUiState): ProviderConfig = ProviderConfig(
            state.preset.type,
            state.baseUrl.trim().trimEnd('/'),
            state.apiKey.trim(),
            state.model.trim(),
            state.temperature.toDouble(),
            state.maxTokens,
            state.reasoning,
        )
    }
}

/**
 * The model-list fields of the state under the names ModelRefreshCoroutine gives them: [modelOptions]
 * is `models`, [loadingModels] is `modelsLoading`, [error] is `modelsError`.
 */
fun AgentWizardUiState.copy(
    model: String = this.model,
    modelOptions: List<String> = @Suppress("UNCHECKED_CAST") (models as List<String>),
    loadingModels: Boolean = modelsLoading,
    error: String? = modelsError,
    temperature: Float = this.temperature,
    maxTokens: Int? = this.maxTokens,
    reasoning: Boolean = this.reasoning,
): AgentWizardUiState = AgentWizardUiState.copy(this, null, null, null, null, null, model, modelOptions, loadingModels, error, temperature, maxTokens, reasoning, null, false, null, 491775)

/** A model the wizard offers: a chat model, not an embedding, speech, image or moderation one. */
fun isEstimatedModel(id: String): Boolean {
    val name = id.lowercase()
    return listOf("embed", "tts", "whisper", "dall-e", "moderation", "transcribe", "image").none { it in name }
}

/**
 * The model chosen from a fresh list: the current one when it is in the list, when the user
 * picked it or when an agent is edited; else the list's first.
 */
fun modelOptions(models: List<String>, current: String, editing: Boolean): String =
    if (current.isNotBlank() && (current in models || editing)) current else models.firstOrNull() ?: current
