/*
 * Shows the library zone: a header with the note and automation counts, the automation list, and
 * dialogs to create, edit or delete one. LibraryZone collects two flows from LibraryViewModel and
 * keeps two local states, the automation being edited and the one awaiting delete confirmation;
 * setting either opens its dialog. The editor keeps every field as text, parses it again on each
 * recomposition, and enables save only when the chosen trigger's fields parse. Saving hands a copy
 * of the automation to the view model.
 */
package unnamed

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
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garveno.baic2.R
import com.garveno.baic2.core.model.Automation
import com.garveno.baic2.core.model.AutomationAction
import com.garveno.baic2.core.model.AutomationTrigger

/**
 * The Library zone over LibraryViewModel: its header (the counts of notes and automations) and
 * the automations (the first commit's routes, entries and list are ActionDispatcher cases 25-27,
 * still out): each with its trigger, a switch, edit (a tap) and delete; the editor sets the name,
 * the trigger (a time and days, a battery level, or notification apps and a keyword) and the
 * actions, one a line: a tool's name and its JSON arguments.
 */
@Composable
fun LibraryZone() {
    val library: LibraryViewModel = viewModel()
    val state by library.automations.collectAsState()
    val stats by library.stats.collectAsState()
    var editing by remember { mutableStateOf<Automation?>(null) }
    var deleting by remember { mutableStateOf<Automation?>(null) }
    // Keyed on Unit, so refresh runs once when the zone enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { library.refresh() }
    Column(Modifier.fillMaxSize().systemBarsPadding().padding(start = 16.dp, end = 16.dp, top = 56.dp)) {
        Card(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp)) {
                Text(stringResource(R.string.zone_library), style = MaterialTheme.typography.titleLarge)
                Text(stringResource(R.string.library_stats, stats.notes, stats.automations), color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
        Row(Modifier.padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.library_automations), Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
            // The add button opens the same editor as a row tap, seeded with a blank template
            // instead of a stored automation.
            TextButton({ editing = newAutomation() }, Modifier.testTag("automations_add")) { Text(stringResource(R.string.library_automations_add)) }
        }
        // The empty text sits above the list, which still fills the remaining height.
        if (state.automations.isEmpty()) Text(stringResource(R.string.library_automations_empty))
        LazyColumn(Modifier.weight(1f)) {
            // Keying rows by id keeps each row's state tied to its automation when the list
            // changes or reorders.
            items(state.automations, key = { it.id }) { automation ->
                Row(Modifier.fillMaxWidth().clickable { editing = automation }.padding(vertical = 6.dp).testTag("automation-" + automation.name), verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        Text(automation.name, style = MaterialTheme.typography.bodyLarge)
                        Text(triggerText(automation), style = MaterialTheme.typography.bodySmall)
                    }
                    // The switch shows the enabled value from the collected state, so it flips
                    // only once the flow emits the updated list.
                    Switch(automation.enabled, { library.setEnabled(automation.id, it) })
                    // Delete only records the automation; the confirmation dialog below does the
                    // deleting.
                    TextButton({ deleting = automation }) { Text(stringResource(R.string.library_delete)) }
                }
            }
        }
    }
    // Cancel clears editing at once, but save clears it only from the callback handed to
    // saveAutomation, so the dialog stays open until that callback runs.
    editing?.let { automation -> AutomationEditor(automation, { library.saveAutomation(it) { editing = null } }, { editing = null }) }
    // Confirm deletes by id and then closes the dialog; dismiss only closes it.
    deleting?.let { automation ->
        ConfirmDelete(automation.name, { library.deleteAutomation(automation.id); deleting = null }, { deleting = null })
    }
}

/**
 * Template for a new automation: a time trigger at 08:00 with no days, no actions and enabled;
 * createdAt 0 makes the editor stamp the current time on save.
 */
private fun newAutomation() = Automation(
    name = "", trigger = AutomationTrigger.TIME, timeOfDay = "08:00", daysOfWeek = null, batteryBelow = null,
    notificationPackages = emptyList(), notificationKeyword = null, actions = emptyList(), enabled = true,
    createdAt = 0L,
)

/**
 * Summary line under each row's name. A battery trigger at 20 reads "≤ 20%". A notification
 * trigger with packages a and b and keyword x reads "a, b, x".
 */
@Composable
private fun triggerText(automation: Automation): String = when (automation.trigger) {
    // Days are sorted first, so a stored [5, 1] is passed on as [1, 5].
    AutomationTrigger.TIME -> automation.timeOfDay.orEmpty() + " \u00b7 " + days(automation.daysOfWeek.orEmpty().sorted())
    AutomationTrigger.BATTERY -> "\u2264 " + automation.batteryBelow + "%"
    AutomationTrigger.NOTIFICATION -> (automation.notificationPackages + listOfNotNull(automation.notificationKeyword)).joinToString(", ")
}

@Composable
private fun AutomationEditor(automation: Automation, onSave: (Automation) -> Unit, onDismiss: () -> Unit) {
    var name by remember { mutableStateOf(automation.name) }
    var trigger by remember { mutableStateOf(automation.trigger) }
    var time by remember { mutableStateOf(automation.timeOfDay.orEmpty()) }
    var days by remember { mutableStateOf(automation.daysOfWeek.orEmpty().toSet()) }
    var battery by remember { mutableStateOf(automation.batteryBelow?.toString().orEmpty()) }
    var packages by remember { mutableStateOf(automation.notificationPackages.joinToString(", ")) }
    var keyword by remember { mutableStateOf(automation.notificationKeyword.orEmpty()) }
    // Each action becomes one line of the text field, the tool name and its JSON separated by a
    // space.
    var actions by remember { mutableStateOf(automation.actions.joinToString("\n") { it.tool + " " + it.argsJson }) }
    // Blank or non-numeric text such as "abc" gives null, which fails the battery check below.
    val level = battery.trim().toIntOrNull()
    // "a, , b" yields [a, b]; blank entries between commas are dropped.
    val packageList = packages.split(',').map { it.trim() }.filter { it.isNotEmpty() }
    val actionList = actions.lines().map { it.trim() }.filter { it.isNotEmpty() }.map {
        // A line splits at its first space: "tool {\"k\":1}" gives tool and {"k":1}. A bare "tool"
        // has no space, so its arguments default to "{}".
        AutomationAction(it.substringBefore(' '), it.substringAfter(' ', "{}").trim().ifEmpty { "{}" })
    }
    // Save needs a non-blank name, at least one action line, and a valid field set for the
    // selected trigger: a battery level of 0 or 101 fails, and a notification trigger needs a
    // package or a keyword.
    val valid = name.isNotBlank() && actionList.isNotEmpty() && when (trigger) {
        AutomationTrigger.TIME -> AutomationTool.TIME.matches(time.trim())
        AutomationTrigger.BATTERY -> level != null && level in 1..100
        AutomationTrigger.NOTIFICATION -> packageList.isNotEmpty() || keyword.isNotBlank()
    }
    // The title uses the add text when the automation's id is 0 and the edit text otherwise.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(if (automation.id == 0L) R.string.library_automations_add else R.string.library_automations_edit)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                OutlinedTextField(name, { name = it }, Modifier.testTag("automation_name"), label = { Labels(10) }, singleLine = true)
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    // Chips follow the order of triggerLabels. Switching the trigger keeps the
                    // other trigger's typed text, so switching back restores it.
                    for ((kind, label) in triggerLabels) {
                        FilterChip(trigger == kind, { trigger = kind }, { Text(stringResource(label)) })
                    }
                }
                when (trigger) {
                    AutomationTrigger.TIME -> {
                        OutlinedTextField(time, { time = it }, Modifier.testTag("automation_time"), label = { Labels(14) }, singleLine = true)
                        DayPicker(days) { days = it }
                    }
                    AutomationTrigger.BATTERY ->
                        OutlinedTextField(battery, { battery = it }, Modifier.testTag("automation_battery"), label = { Text(stringResource(R.string.library_automation_battery_level)) }, singleLine = true)
                    AutomationTrigger.NOTIFICATION -> {
                        OutlinedTextField(packages, { packages = it }, Modifier.testTag("automation_packages"), label = { Text(stringResource(R.string.library_automation_packages)) }, singleLine = true)
                        OutlinedTextField(keyword, { keyword = it }, Modifier.testTag("automation_keyword"), label = { Text(stringResource(R.string.library_automation_keyword)) }, singleLine = true)
                    }
                }
                // Not single-line, so the user can enter one action per line.
                OutlinedTextField(actions, { actions = it }, Modifier.testTag("automation_actions"), label = { Text(stringResource(R.string.library_automation_actions)) })
            }
        },
        confirmButton = {
            TextButton(
                {
                    // Only the selected trigger's fields are saved and the rest are cleared: a
                    // battery automation saves null time and days and no packages. An empty day
                    // set is saved as null. A nonzero createdAt is kept, and 0 becomes the current
                    // time.
                    onSave(
                        automation.copy(
                            name = name.trim(), trigger = trigger, actions = actionList,
                            timeOfDay = time.trim().takeIf { trigger == AutomationTrigger.TIME },
                            daysOfWeek = days.sorted().takeIf { trigger == AutomationTrigger.TIME && it.isNotEmpty() },
                            batteryBelow = level.takeIf { trigger == AutomationTrigger.BATTERY },
                            notificationPackages = if (trigger == AutomationTrigger.NOTIFICATION) packageList else emptyList(),
                            notificationKeyword = keyword.trim().takeIf { trigger == AutomationTrigger.NOTIFICATION && it.isNotEmpty() },
                            createdAt = automation.createdAt.takeIf { it != 0L } ?: System.currentTimeMillis(),
                        ),
                    )
                },
                Modifier.testTag("automation_save"),
                enabled = valid,
            ) { buttonLabel(25) }
        },
        dismissButton = { TextButton(onDismiss) { buttonLabel(27) } },
    )
}

/**
 * Pairs each trigger with its chip label; the list order is the chip order in the editor.
 */
private val triggerLabels = listOf(
    AutomationTrigger.TIME to R.string.library_automation_time,
    AutomationTrigger.BATTERY to R.string.library_automation_battery,
    AutomationTrigger.NOTIFICATION to R.string.library_automation_notification,
)
