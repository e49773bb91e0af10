package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Opens the wizard on the stored agent [id] (ActionCoroutine case 0): its preset (the one of its
 * kind and base URL, else the custom one), fields and tuning; the key field stays blank, as the
 * stored key stands in for it (keyPrefilled), and the model list is fetched with it.
 */
class LoadEditingCoroutine(
    private val viewModel: AgentWizardViewModel,
    private val id: Long,
    completion: Any?,
    kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val agent = viewModel.repository.find(id) ?: return
        val presets = ProviderPreset.values().filter { it.type == agent.provider }
        val preset = presets.firstOrNull { it.baseUrl == agent.baseUrl } ?: presets.last()
        viewModel.uiState.value = AgentWizardUiState(
            id, preset, agent.name, agent.baseUrl, agent.model, agent.temperature.toFloat(), agent.maxTokens, agent.reasoning, agent.systemPrompt, 0,
        )
        viewModel.dirty = false
        AgentWizardViewModel.persist(viewModel)
    }
}
