/*
 * Compose screens for agents and runs. AgentsScreen lists agents from AgentRepository and replaces
 * itself with AgentWizardScreen while its wizard state is non-null. The wizard collects
 * AgentWizardViewModel.uiState and sends user actions back through remembered lambdas and the view
 * model's setters. RunPage opens a run in AgentRunViewModel and hides the dock for as long as it
 * is composed; RunScreen renders that run, while RunItem and RunCard render one card of the run
 * list. Data flows one way: view models expose flows and snapshot state, the screens collect them,
 * and taps call back into the view models.
 */
package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garveno.baic2.R
import com.garveno.baic2.core.model.Agent
import com.garveno.baic2.core.model.RunSummary
import com.garveno.baic2.core.model.RunState
import kotlinx.coroutines.launch

/**
 * The agents list: each agent with its default badge (a tap makes it the default), edit and
 * delete (after a confirmation), and the wizard for a new agent or an edited one.
 */
@Composable
fun AgentsScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    // The repository is remembered so that recomposition does not build a new one and restart the
    // agents flow.
    val repository = remember { ChatServices.of(context).let { AgentRepository(it.db, it.mapper) } }
    val agents by repository.agents.collectAsState(emptyList())
    val scope = rememberCoroutineScope()
    // The wizard: null while closed, 0 for a new agent, else the id of the agent it edits.
    var wizard by rememberSaveable { mutableStateOf<Long?>(null) }
    // Unlike wizard, this is held with remember and not rememberSaveable, so an open delete
    // confirmation does not survive recreation of the activity.
    var deleting by remember { mutableStateOf<Agent?>(null) }
    // While the wizard is open the function returns early, so the list, its back handler and the
    // delete dialog are not composed. An id of 0 becomes a null editingId, meaning a new agent,
    // and closing the wizard sets the state back to null.
    wizard?.let { id ->
        AgentWizardScreen(id.takeIf { it != 0L }) { wizard = null }
        return
    }
    // BackHandler sits after the early return, so it is active only while the list is shown; the
    // wizard installs its own.
    BackHandler(onBack = onBack)
    Column(Modifier.fillMaxSize().systemBarsPadding().padding(16.dp).testTag("agents")) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.settings_back)) }
            Text(stringResource(R.string.agents_title), style = MaterialTheme.typography.titleLarge)
        }
        if (agents.isEmpty()) Text(stringResource(R.string.settings_agents_none), Modifier.padding(vertical = 12.dp))
        LazyColumn(Modifier.weight(1f)) {
            // Keying rows by agent id keeps each row's state with its agent when the list changes.
            items(agents, key = { it.id }) { agent ->
                Row(Modifier.fillMaxWidth().testTag("agent:" + agent.id), verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f).clickable { wizard = agent.id }.testTag("agent_edit:" + agent.id).padding(vertical = 8.dp)) {
                        Text(agent.name)
                        Text(agent.model, style = MaterialTheme.typography.bodySmall)
                    }
                    // setDefault clears every flag and sets this one in one transaction. The
                    // agents flow then emits again, and the star's tint follows isDefault.
                    IconButton({ scope.launch { repository.setDefault(agent.id) } }, Modifier.testTag("agent_default:" + agent.id)) {
                        Icon(Icons.Filled.Star, stringResource(R.string.settings_agents_default), tint = if (agent.isDefault) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outlineVariant)
                    }
                    // The tap only opens the confirmation; nothing is deleted until the confirm
                    // button.
                    TextButton({ deleting = agent }, Modifier.testTag("agent_delete:" + agent.id)) { Labels(0) }
                }
            }
        }
        Button({ wizard = 0L }, Modifier.testTag("agents_add")) { Text(stringResource(R.string.settings_agents_add)) }
    }
    deleting?.let { agent ->
        AlertDialog(
            onDismissRequest = { deleting = null },
            title = { Labels(0) },
            text = { Labels(1) },
            confirmButton = {
                TextButton({ deleting = null; scope.launch { repository.delete(agent.id) } }, Modifier.testTag("agent_delete_confirm")) { Labels(0) }
            },
            dismissButton = { TextButton({ deleting = null }) { buttonLabel(5) } },
        )
    }
}

/**
 * The agent wizard over AgentWizardViewModel (made by ViewModelFactory kind 1): the provider page
 * (preset, name, base URL, key), the connection page (the provider's models, fetched with that
 * key; a picked model keeps its tuning, DispatchTask3 cases 0 and 1), tuning and the system
 * prompt. Back and next are ActionLambda kinds 2 and 3 (next checks the page: a blank name or base
 * URL keeps it disabled; on the last page it saves through SuspendBlock case 0); kind 0 dismisses
 * the error. The wizard closes once the agent is saved.
 */
@Composable
fun AgentWizardScreen(editingId: Long?, onClose: () -> Unit) {
    val viewModel = componentViewModel(AgentWizardViewModel::class.java)
    val state by viewModel.uiState.collectAsState()
    // open runs again whenever editingId changes.
    LaunchedEffect(editingId) { viewModel.open(editingId) }
    // The effect restarts when saved changes and reads the current uiState value, so the wizard
    // closes once saved turns true.
    LaunchedEffect(state.saved) { if (viewModel.uiState.value.saved) onClose() }
    // The three lambdas are remembered per view model, so recomposition reuses the same objects.
    val back = remember(viewModel) { ActionLambda(0, viewModel, AgentWizardViewModel::class.java, "back", "back()V", 0, 2) }
    val next = remember(viewModel) { ActionLambda(0, viewModel, AgentWizardViewModel::class.java, "next", "next()V", 0, 3) }
    val dismiss = remember(viewModel) { ActionLambda(0, viewModel, AgentWizardViewModel::class.java, "confirm", "confirm()V", 0, 0) }
    // On the first page Back closes the wizard; on any later page it goes back one page.
    BackHandler { if (state.step == WizardStep.PROVIDER) onClose() else back.invoke() }
    Column(Modifier.fillMaxSize().systemBarsPadding().padding(16.dp).testTag("wizard")) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The edit title shows for any non-zero editingId in the state.
            Text(stringResource(if (state.editingId != 0L) R.string.wizard_title_edit else R.string.wizard_title), Modifier.weight(1f), style = MaterialTheme.typography.titleLarge)
            IconButton(onClose) { Icon(Icons.Filled.Close, stringResource(R.string.wizard_close)) }
        }
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The PROMPT page is a single field; field makes it multi-line because its tag is
            // wizard_prompt.
            when (state.step) {
                WizardStep.PROVIDER -> ProviderPage(viewModel, state)
                WizardStep.CONNECTION -> ConnectionPage(viewModel, state)
                WizardStep.TUNING -> TuningPage(viewModel, state)
                WizardStep.PROMPT -> field(state.systemPrompt, R.string.agent_setup_system_prompt_hint, "wizard_prompt", viewModel::setSystemPrompt)
            }
            // The error is shown under the page with a button that dismisses it.
            state.error?.let { error ->
                Text(wizardError(error.message), Modifier.testTag("wizard_error"), color = MaterialTheme.colorScheme.error)
                TextButton({ dismiss.invoke() }) { buttonLabel(11) }
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            if (state.step != WizardStep.PROVIDER) {
                OutlinedButton({ back.invoke() }, Modifier.testTag("wizard_back")) { buttonLabel(5) }
            }
            // ActionLambda kind 3 checks the name on the provider page and the base URL after it.
            val ready = if (state.step == WizardStep.PROVIDER) state.name.isNotBlank() else state.baseUrl.isNotBlank()
            // The button is also disabled while saving, so a second tap cannot start another save.
            // On PROMPT its label is the save string.
            Button({ next.invoke() }, Modifier.testTag("wizard_next"), enabled = ready && !state.saving) {
                Text(stringResource(if (state.step == WizardStep.PROMPT) R.string.wizard_save else R.string.wizard_next))
            }
        }
    }
}

@Composable
private fun ProviderPage(viewModel: AgentWizardViewModel, state: AgentWizardUiState) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        // One chip per preset; a chip is selected when it equals state.preset.
        for (preset in ProviderPreset.values()) {
            FilterChip(state.preset == preset, { viewModel.selectPreset(preset) }, { Text(preset.displayName) }, Modifier.testTag("preset:" + preset.name))
        }
    }
    field(state.name, R.string.agent_setup_name, "wizard_name", viewModel::setName)
    field(state.baseUrl, R.string.agent_setup_base_url, "wizard_url", viewModel::setBaseUrl)
    // The key field's label depends on keyPrefilled.
    field(state.apiKey, if (state.keyPrefilled) R.string.agent_setup_api_key_kept else R.string.agent_setup_api_key, "wizard_key", viewModel::setApiKey)
}

@Composable
private fun ConnectionPage(viewModel: AgentWizardViewModel, state: AgentWizardUiState) {
    // Loading takes precedence over an error. The model list below is drawn in every case, so
    // models already fetched stay pickable.
    when {
        state.modelsLoading -> Text(stringResource(R.string.wizard_models_loading))
        state.modelsError != null -> {
            Text(wizardError(state.modelsError), Modifier.testTag("wizard_models_error"), color = MaterialTheme.colorScheme.error)
            TextButton({ viewModel.refresh() }) { Text(stringResource(R.string.wizard_models_retry)) }
        }
    }
    for (model in state.models) {
        // The ids in state.models are read as strings.
        val id = model as String
        Text(id, Modifier.fillMaxWidth().clickable { DispatchTask3(viewModel, id, 0.toByte()).invoke() }.testTag("model:$id").padding(vertical = 6.dp),
            color = if (id == state.model) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface)
    }
    buttonLabel(6)
    // Picking from the list and typing here both go through DispatchTask3 kind 0, so a typed model
    // is dispatched on every keystroke.
    field(state.model, R.string.wizard_model_manual, "wizard_model") { DispatchTask3(viewModel, it, 0.toByte()).invoke() }
}

@Composable
private fun TuningPage(viewModel: AgentWizardViewModel, state: AgentWizardUiState) {
    // The text is kept locally so input that does not parse stays editable: "-" stays in the field
    // while only values like "1.5" reach the view model. It is seeded once from state.temperature
    // and does not follow later changes to the state.
    var temperatureText by rememberSaveable { mutableStateOf(state.temperature.toString()) }
    field(temperatureText, R.string.wizard_temperature, "wizard_temperature") { text -> temperatureText = text; text.toFloatOrNull()?.let(viewModel::setTemperature) }
    // Text that does not parse, such as "12a", sends null. Because the field shows the state's
    // value, it then shows an empty box.
    field(state.maxTokens?.toString().orEmpty(), R.string.wizard_max_tokens, "wizard_max_tokens") { viewModel.setMaxTokens(it.toIntOrNull()) }
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(R.string.wizard_reasoning), Modifier.weight(1f))
        Switch(state.reasoning, viewModel::setReasoning, Modifier.testTag("wizard_reasoning"))
    }
}

@Composable
private fun field(value: String, label: Int, tag: String, onChange: (String) -> Unit) {
    // Every field is single-line except the system prompt.
    OutlinedTextField(value, onChange, Modifier.fillMaxWidth().testTag(tag), label = { Text(stringResource(label)) }, singleLine = tag != "wizard_prompt")
}

/** The text of a wizard error: a known key's string, else the provider's own message. */
@Composable
private fun wizardError(message: String): String = when (message) {
    "missing_provider" -> stringResource(R.string.wizard_error_name)
    "missing_api_key", "missing_credentials" -> stringResource(R.string.wizard_error_key)
    "missing_endpoint" -> stringResource(R.string.wizard_error_url)
    "save_failed" -> stringResource(R.string.wizard_error_save)
    "request_failed" -> stringResource(R.string.wizard_error_request)
    else -> message
}

/**
 * The run screen of [runId], opened from a run's card or from a run request (MainActivity's
 * open_run_id); the dock hides while it is open. The view model (AgentRunViewModel) comes from
 * ViewModelFactory kind 1.
 */
@Composable
fun RunPage(runId: Long, hideDock: MutableState<Any?>, onBack: () -> Unit) {
    val viewModel = componentViewModel(AgentRunViewModel::class.java)
    // The effect is keyed on runId. Its dispose restores the dock when the page leaves, and on a
    // new runId the effect runs again and hides the dock once more.
    DisposableEffect(runId) {
        viewModel.open(runId)
        hideDock.value = true
        onDispose { hideDock.value = false }
    }
    RunScreen(viewModel, onBack)
}

/** A run's card in the Tasks zone's list: Stop through AgentRunViewModel (ActionLambda kind 7), Delete, Open. */
@Composable
fun RunItem(run: RunSummary, onStopped: () -> Unit, onDelete: () -> Unit, onOpen: () -> Unit) {
    // open(run.id) runs before stop, so runJob is this card's run's job when the stop lambda
    // fires. It also makes this run the view model's shown run and clears its dialog and
    // completion card.
    val viewModel = componentViewModel(AgentRunViewModel::class.java)
    val stop = remember(viewModel) { ActionLambda(viewModel, 7) }
    RunCard(run, { viewModel.open(run.id); stop.invoke(); onStopped() }, onDelete, onOpen)
}

/** A run's card: its mode and state, what it used, and its buttons (LambdaWrapper kind 4: Stop while it runs, Delete once it failed or was cancelled, Open). */
@Composable
private fun RunCard(run: RunSummary, onStop: () -> Unit, onDelete: () -> Unit, onOpen: () -> Unit) {
    Card(Modifier.fillMaxWidth().testTag("run:" + run.id)) {
        Column(Modifier.padding(12.dp)) {
            Text(run.mode.name + " · " + run.state.name)
            // Integer division truncates the elapsed time: a difference of 125400 shows as 125.
            Text(stringResource(R.string.run_report_detail, run.roundsUsed, run.toolCallsUsed, (run.updatedAt - run.startedAt) / 1000), style = MaterialTheme.typography.bodySmall)
            LambdaWrapper(run, NoArg(onStop), NoArg(onDelete), NoArg(onOpen), 4).invoke(CardSection, ComposerAdapter.wrap(currentComposer), 0)
        }
    }
}

/**
 * The run screen: the run's state and what it used, Stop while it runs (after a confirmation), the
 * card of its end when it ends while shown, and its conversation (the request and the agent's steps).
 */
@Composable
private fun RunScreen(viewModel: AgentRunViewModel, onBack: () -> Unit) {
    // Both flows are started eagerly in the view model, so they already hold values when the
    // screen first collects them.
    val run by viewModel.run.collectAsState()
    val messages by viewModel.messages.collectAsState()
    BackHandler(onBack = onBack)
    Column(Modifier.fillMaxSize().systemBarsPadding().padding(16.dp).testTag("run"), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.settings_back)) }
            Text(run?.let { it.mode.name + " · " + it.state.name }.orEmpty(), Modifier.testTag("run_state"), style = MaterialTheme.typography.titleLarge)
        }
        run?.let { Text(stringResource(R.string.run_report_detail, it.roundsUsed, it.toolCallsUsed, (it.updatedAt - it.startedAt) / 1000)) }
        // Stop appears only while the run is RUNNING; askStop then chooses between the
        // confirmation and the notice.
        if (run?.state == RunState.RUNNING) Button(viewModel::askStop, Modifier.testTag("run_stop")) { Text(stringResource(R.string.run_stop)) }
        // Any state other than COMPLETED or CANCELLED is shown with the failed text.
        viewModel.completionState.value?.let { ended ->
            Card(Modifier.fillMaxWidth().testTag("run_completion")) {
                Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(when (ended.state) { RunState.COMPLETED -> R.string.run_report_done; RunState.CANCELLED -> R.string.run_report_stopped; else -> R.string.run_report_failed }), Modifier.weight(1f))
                    TextButton({ ActionLambda(viewModel, 9).invoke() }) { buttonLabel(11) }
                }
            }
        }
        // The notice's text itself is not shown; any non-null value shows the same run_not_here
        // string.
        viewModel.noticeState.value?.let {
            Text(stringResource(R.string.run_not_here))
            TextButton({ ActionLambda(viewModel, 6).invoke() }) { buttonLabel(11) }
        }
        LazyColumn(Modifier.weight(1f)) {
            items(messages, key = { it.id }) { message -> Text(message.role.name + ": " + message.content, Modifier.padding(vertical = 4.dp)) }
        }
    }
    // askStop puts the run into dialogState. Confirm fires kind 8 and then kind 5, so the stop
    // happens before the dialog is dismissed.
    if (viewModel.dialogState.value != null) {
        AlertDialog(
            onDismissRequest = { ActionLambda(viewModel, 5).invoke() },
            title = { Text(stringResource(R.string.run_stop_title)) },
            confirmButton = {
                TextButton({ ActionLambda(viewModel, 8).invoke(); ActionLambda(viewModel, 5).invoke() }, Modifier.testTag("run_stop_confirm")) {
                    Text(stringResource(R.string.run_stop))
                }
            },
            dismissButton = { TextButton({ ActionLambda(viewModel, 5).invoke() }) { buttonLabel(5) } },
        )
    }
}
