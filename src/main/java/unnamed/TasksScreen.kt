/*
 * Shows the Tasks zone and routes each action to one of two view models: StatusFilterViewModel
 * supplies the filtered runs and deletes runs, and ScheduledTaskViewModel supplies, saves, runs
 * and deletes scheduled tasks. Local state chooses what is drawn. The tab, the task being edited,
 * the run or task awaiting delete confirmation and the open run are all held here. An open run
 * replaces the whole zone with its RunPage. Otherwise the header card, tab chips and the active
 * list are drawn, with the editor or a confirm dialog laid over them when their state is set.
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
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garveno.baic2.R
import com.garveno.baic2.core.model.AppMode
import com.garveno.baic2.core.model.Automation
import com.garveno.baic2.core.model.RunSummary
import com.garveno.baic2.core.model.ScheduledTask

/**
 * The Tasks zone: a header card, the runs tab (the `runs` table with its status filter: all,
 * running, completed, failed; a run can be deleted) and the scheduled tab (the scheduled tasks:
 * add, edit, run now, switch on or off, delete). A run request (a notification's open_run_id)
 * opens the runs tab.
 */
@Composable
fun TasksZone(runRequest: Long?, onRunRequestHandled: () -> Any?, hideDock: MutableState<Any?>) {
    val filters: StatusFilterViewModel = viewModel()
    val schedule: ScheduledTaskViewModel = viewModel()
    val filterState by filters.state.collectAsState()
    val tasks by schedule.tasks.collectAsState()
    // 0 is the runs tab and 1 the scheduled tab; rememberSaveable keeps the choice across activity
    // recreation.
    var tab by rememberSaveable { mutableIntStateOf(0) }
    // A non-null value opens TaskEditor; the add button sets it to newTask(), and a row click sets
    // it to that row's task.
    var editing by remember { mutableStateOf<ScheduledTask?>(null) }
    var deletingRun by remember { mutableStateOf<RunSummary?>(null) }
    var deletingTask by remember { mutableStateOf<ScheduledTask?>(null) }
    // The view model loads runs once when it is created; this reloads them each time the zone
    // enters composition, so returning to the zone shows fresh runs.
    LaunchedEffect(Unit) {
        filters.refresh()
    }
    // The id of the run whose page is open; it is saveable, so an open run page survives
    // recreation.
    var openRun by rememberSaveable { mutableStateOf<Long?>(null) }
    // Keyed on runRequest, so each new request switches to the runs tab, opens that run and then
    // reports itself handled through the callback.
    LaunchedEffect(runRequest) {
        if (runRequest != null) {
            tab = 0
            openRun = runRequest
            onRunRequestHandled()
        }
    }
    // While a run is open, only its page is composed and the early return skips the lists and
    // dialogs; closing it clears openRun and reloads runs so changes made on the page appear.
    openRun?.let { id ->
        RunPage(id, hideDock) { openRun = null; filters.refresh() }
        return
    }
    Column(Modifier.fillMaxSize().systemBarsPadding().padding(start = 16.dp, end = 16.dp, top = 56.dp)) {
        Card(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp)) {
                Text(stringResource(R.string.feature_tasks_title), style = MaterialTheme.typography.titleLarge)
                // The runs tab names the current filter (for example "Failed"); the scheduled tab
                // gives the task count.
                Text(
                    if (tab == 0) stringResource(R.string.tasks_subtitle, stringResource(filterLabels.getValue(filterState.status)))
                    else stringResource(R.string.tasks_schedule_subtitle, tasks.size),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
        Row(Modifier.padding(vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // Choosing the runs tab also reloads the runs.
            FilterChip(tab == 0, { tab = 0; filters.refresh() }, { Labels(6) })
            FilterChip(tab == 1, { tab = 1 }, { Labels(8) })
            if (tab == 1) {
                // Adding is offered only on the scheduled tab and opens the editor on a blank
                // task.
                IconButton({ editing = newTask() }, Modifier.testTag("tasks_add")) { Labels(16) }
            }
        }
        if (tab == 0) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                for (status in ChatStatus.values()) {
                    // The chip label is a Labels kind when filterKinds has one (FAILED gives
                    // Labels(19)); RUNNING has none, so its chip falls back to the string in
                    // filterLabels.
                    FilterChip(filterState.status == status, { filters.setStatus(status) }, { filterKinds[status]?.let { Labels(it) } ?: Text(stringResource(filterLabels.getValue(status))) })
                }
            }
            LazyColumn(Modifier.weight(1f).testTag("tasks_runs")) {
                // Deleting a row only sets deletingRun, so the delete waits for the confirm
                // dialog; clicking the row opens its run page.
                items(filterState.runs, key = { DispatchFunction(8).apply(it)!! }) { run -> RunItem(run, filters::refresh, { deletingRun = run }) { openRun = run.id } }
            }
        } else {
            LazyColumn(Modifier.weight(1f).testTag("tasks_scheduled")) {
                items(tasks, key = { DispatchFunction(6).apply(it)!! }) { task ->
                    TaskRow(task, { editing = task }, { schedule.runNow(task) }, { schedule.save(task.copy(enabled = it)) }, { deletingTask = task })
                }
            }
        }
    }
    // The editor closes only through the callback handed to save, not at the moment Save is
    // pressed.
    editing?.let { task -> TaskEditor(task, { schedule.save(it) { editing = null } }, { editing = null }) }
    // Confirming deletes the run, and the view model then reloads the list; either button clears
    // deletingRun, which removes the dialog.
    deletingRun?.let { run ->
        ConfirmDelete(stringResource(R.string.tasks_delete_run), { filters.deleteRun(run.id); deletingRun = null }, { deletingRun = null })
    }
    deletingTask?.let { task ->
        ConfirmDelete(stringResource(R.string.tasks_delete), { schedule.delete(task); deletingTask = null }, { deletingTask = null })
    }
}

/**
 * getValue throws for a status with no entry, so each ChatStatus needs a string here for the
 * subtitle and the chip fallback.
 */
private val filterLabels = mapOf(
    ChatStatus.ALL to R.string.tasks_filter_all,
    ChatStatus.RUNNING to R.string.tasks_filter_running,
    ChatStatus.COMPLETED to R.string.tasks_filter_completed,
    ChatStatus.FAILED to R.string.tasks_filter_failed,
)

/** The filters whose chip label is a LabelComposables kind (the first commit has none for RUNNING). */
private val filterKinds = mapOf(ChatStatus.ALL to 17, ChatStatus.COMPLETED to 18, ChatStatus.FAILED to 19)

/**
 * A blank task set to 08:00 on every day, since an empty day set counts as every day. Its mode is
 * CHAT, which neither mode chip in the editor selects.
 */
private fun newTask() = ScheduledTask(
    name = "", prompt = "", mode = AppMode.CHAT, agentId = null, timeOfDay = "08:00", daysOfWeek = emptySet(),
    enabled = true, conversationId = null, lastRunAt = 0L, nextRunAt = 0L, lastResult = null, createdAt = 0L,
)

@Composable
private fun TaskRow(task: ScheduledTask, onEdit: () -> Unit, onRunNow: () -> Unit, onEnabled: (Boolean) -> Unit, onDelete: () -> Unit) {
    // The test tag carries the task's name, such as "task-Morning".
    Row(Modifier.fillMaxWidth().clickable(onClick = onEdit).padding(vertical = 6.dp).testTag("task-" + task.name), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(task.name, style = MaterialTheme.typography.bodyLarge)
            // Days are sorted first, so a set holding 5 and 1 shows the label for 1 before the
            // label for 5.
            Text(task.timeOfDay + " \u00b7 " + days(task.daysOfWeek.sorted()), style = MaterialTheme.typography.bodySmall)
            // The last run's result appears only after a run, cut to two lines.
            task.lastResult?.let { Text(it, style = MaterialTheme.typography.bodySmall, maxLines = 2) }
        }
        Switch(task.enabled, onEnabled)
        IconButton(onRunNow) { Labels(7) }
        IconButton(onDelete) { Labels(9) }
    }
}

/** The days of a schedule: every day when none (or all) are chosen, else their short labels. */
@Composable
internal fun days(days: List<Int>): String =
    if (days.isEmpty() || days.size == 7) stringResource(R.string.tasks_schedule_every_day) else days.joinToString(" ") { Automation.label(it) }

/** The seven day chips (1 = Monday) and the "every day" box, which clears them. */
@Composable
internal fun DayPicker(days: Set<Int>, onChange: (Set<Int>) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Checked only while no day is chosen; ticking it clears the days, and unticking has no
        // effect because the box only mirrors an empty set.
        Checkbox(days.isEmpty(), { if (it) onChange(emptySet()) })
        Labels(15)
    }
    Row(horizontalArrangement = Arrangement.spacedBy(2.dp)) {
        for (day in 1..7) {
            // A chip click toggles its day; choosing all seven is kept as seven days, which days()
            // also shows as every day.
            FilterChip(day in days, { onChange(if (day in days) days - day else days + day) }, { Text(Automation.label(day)) })
        }
    }
}

@Composable
private fun TaskEditor(task: ScheduledTask, onSave: (ScheduledTask) -> Unit, onDismiss: () -> Unit) {
    // The fields are seeded from task when the dialog first composes; edits stay local until Save.
    var name by remember { mutableStateOf(task.name) }
    var prompt by remember { mutableStateOf(task.prompt) }
    var time by remember { mutableStateOf(task.timeOfDay) }
    var days by remember { mutableStateOf(task.daysOfWeek) }
    var mode by remember { mutableStateOf(task.mode) }
    // Save is enabled only with a non-blank name and prompt and a trimmed time matching
    // AutomationTool.TIME; all three texts are trimmed again on save.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(if (task.id == 0L) R.string.tasks_schedule_add else R.string.tasks_schedule_edit)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                OutlinedTextField(name, { name = it }, Modifier.testTag("task_name"), label = { Labels(10) }, singleLine = true)
                OutlinedTextField(prompt, { prompt = it }, Modifier.testTag("task_prompt"), label = { Labels(11) })
                OutlinedTextField(time, { time = it }, Modifier.testTag("task_time"), label = { Labels(14) }, singleLine = true)
                DayPicker(days) { days = it }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    FilterChip(mode == AppMode.CHAT_PLUS, { mode = AppMode.CHAT_PLUS }, { Labels(12) })
                    FilterChip(mode == AppMode.MAX, { mode = AppMode.MAX }, { Labels(13) })
                }
            }
        },
        confirmButton = {
            TextButton(
                { onSave(task.copy(name = name.trim(), prompt = prompt.trim(), timeOfDay = time.trim(), daysOfWeek = days, mode = mode)) },
                Modifier.testTag("task_save"),
                enabled = name.isNotBlank() && prompt.isNotBlank() && AutomationTool.TIME.matches(time.trim()),
            ) { buttonLabel(25) }
        },
        dismissButton = { TextButton(onDismiss) { buttonLabel(27) } },
    )
}

@Composable
internal fun ConfirmDelete(title: String, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // Shared by both delete flows; the caller supplies the title and decides what confirming and
    // dismissing clear.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        confirmButton = { TextButton(onConfirm, Modifier.testTag("confirm_delete")) { Labels(23) } },
        dismissButton = { TextButton(onDismiss) { buttonLabel(27) } },
    )
}

/** A label of the first commit's LabelComposables (its [kind]: a text or an icon), shown in place. */
@Composable
internal fun Labels(kind: Int) {
    // Draws the given kind by handing LabelComposables the current composer through
    // ComposerAdapter.
    LabelComposables(kind.toByte()).g(ComposerAdapter.wrap(currentComposer), 0)
}
