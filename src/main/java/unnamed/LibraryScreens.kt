/*
 * Shows the Library zone either as a home or as one of three pages. The home stacks the
 * argument-less LibraryZone content above a row of cards for memory, skills and MCP servers.
 * Picking a card stores its index in page, which hides the dock and shows that page under a back
 * bar until back is pressed. The memory page works over NotesViewModel's flows and file pickers.
 * The skills page uses a SkillStore registered with the app's tool registry. The MCP page shows
 * ServerSource's servers and sync statuses, and both of these stores come from the app component.
 */
package unnamed

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garveno.baic2.R
import com.garveno.baic2.core.model.McpServer
import com.garveno.baic2.core.model.Note
import com.garveno.baic2.core.model.Skill
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The Library zone: its header and automations (AutomationsScreen.kt's LibraryZone), and its
 * memory, skills and MCP servers pages. The first commit's Library screens (ActionDispatcher cases 25 to 27 and the routes and
 * rows they name: LibraryRouteContent, LibraryEntryContent, PermissionListBuilder case 7,
 * ScreenContentLambda's rows) do not compile yet; these pages stand in for them over the same view
 * model and stores, and go as those bodies come in.
 */
@Composable
fun LibraryZone(hideDock: MutableState<Any?>) {
    // Null shows the home, while 0, 1 or 2 is the open page. rememberSaveable keeps the value
    // across activity recreation.
    var page by rememberSaveable { mutableStateOf<Int?>(null) }
    // Keyed on page, the effect reruns on each change, so the dock stays hidden exactly while a
    // page is open.
    LaunchedEffect(page) { hideDock.value = page != null }
    // Enabled only while a page is open, so at home the back press passes on to outer handlers.
    BackHandler(page != null) { page = null }
    // Titles are in index order, so a card's index picks both its title here and its page in the
    // when below.
    val pages = listOf(R.string.library_memory, R.string.library_skills, R.string.library_mcp)
    // A local val lets the value be smart-cast to Int, which the delegated var itself cannot be.
    val open = page
    if (open == null) {
        Column(Modifier.fillMaxSize()) {
            // The weight gives the zone content all the height the card row leaves.
            Box(Modifier.weight(1f)) { LibraryZone() }
            Row(Modifier.fillMaxWidth().systemBarsPadding().padding(horizontal = 16.dp, vertical = 8.dp)) {
                pages.forEachIndexed { index, title ->
                    Card(Modifier.weight(1f).padding(end = 8.dp).clickable { page = index }) {
                        Text(stringResource(title), Modifier.padding(12.dp), style = MaterialTheme.typography.titleSmall)
                    }
                }
            }
        }
        // Returns here so that the page layout below is not emitted on the home.
        return
    }
    Column(Modifier.fillMaxSize().systemBarsPadding().padding(start = 16.dp, end = 16.dp, top = 8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton({ page = null }) { Text(stringResource(R.string.library_back)) }
            Text(stringResource(pages[open]), style = MaterialTheme.typography.titleLarge)
        }
        // Index 0 is memory and 1 is skills; 2 falls to else and opens the MCP page.
        when (open) {
            0 -> MemoryPage()
            1 -> SkillsPage()
            else -> McpPage()
        }
    }
}

/**
 * The application context must implement ComponentManager and hold an AppComponent; otherwise a
 * cast throws ClassCastException.
 */
private fun component(context: android.content.Context) = (context.applicationContext as ComponentManager).component as AppComponent

/** Reads the text of a picked document (null when nothing was picked). */
private suspend fun readText(context: android.content.Context, uri: Uri?): String? =
    uri?.let { withContext(Dispatchers.IO) { context.contentResolver.openInputStream(it)?.use { s -> s.readBytes().decodeToString() } } }

@Composable
private fun MemoryPage() {
    // viewModel() returns the same instance for this owner across recompositions, so the model's
    // state survives them.
    val model: NotesViewModel = viewModel()
    val state by model.uiState.collectAsState()
    val stats by model.stats.collectAsState()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    var editing by remember { mutableStateOf<Note?>(null) }
    var message by remember { mutableStateOf<String?>(null) }
    val exporter: ExportViewModel = viewModel()
    // A cancelled save gives a null uri, and the callback returns without exporting.
    val export = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/json")) { uri ->
        uri ?: return@rememberLauncherForActivityResult
        scope.launch { ModelRefreshCoroutine(exporter, context, uri, 3.toByte()).invoke(null) }
    }
    val import = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        scope.launch {
            // A cancelled pick or an unopenable document makes readText return null, and the
            // launch ends without importing.
            val result = model.memoryRepository.importBackup(readText(context, uri) ?: return@launch)
            message = result.toString()
            // Refreshes after the import so that the lists and counts show the imported notes.
            model.refresh()
        }
    }
    Row {
        TextButton({ model.runCurator() }, Modifier.testTag("memory_curate")) { Text(stringResource(R.string.library_curate)) }
        TextButton({ ContentPickerAction(Launcher(export.any()), 3).invoke() }) { Text(stringResource(R.string.library_export)) }
        TextButton({ ContentPickerAction(Launcher(import.any()), 4).invoke() }) { Text(stringResource(R.string.library_import_title)) }
    }
    // Stats stay null until they are loaded, so the count line appears only after that.
    stats?.let { Text(stringResource(R.string.library_memory_stats, it.notes, it.messages), style = MaterialTheme.typography.bodySmall) }
    message?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
    OutlinedTextField(state.noteQuery, model::setNoteQuery, Modifier.fillMaxWidth().testTag("notes_search"), label = { Text(stringResource(R.string.library_notes_search)) })
    LazyColumn(Modifier.fillMaxSize()) {
        // Keys must be unique across the whole list. Notes use their bare id, while holds and
        // aliases add a prefix, so hold 5 never clashes with note 5.
        items(state.notes, key = { it.id }) { note ->
            LibraryRow(note.content, "note-${note.id}", { editing = note }) { model.deleteNote(note.id) }
        }
        section(R.string.library_holds)
        items(state.holds, key = { "hold-" + it.id }) { hold -> LibraryRow(hold.content, "hold-${hold.id}", null) { model.deleteHold(hold.id) } }
        section(R.string.library_aliases)
        // Each alias shows as alias → entity and is removed by its alias name. Holds and aliases
        // pass no edit action.
        items(state.aliases, key = { "alias-" + it.alias }) { alias -> LibraryRow("${alias.alias} → ${alias.entity}", "alias-${alias.alias}", null) { model.removeAlias(alias.alias) } }
        section(R.string.library_core)
        // Joins the user and context texts that are present and not blank, one per line. An absent
        // core memory gives an empty line.
        item { Text(listOfNotNull(state.coreMemory?.user, state.coreMemory?.context).filter { it.isNotBlank() }.joinToString("\n")) }
    }
    // The dialog's text is remembered per note id, so opening another note starts from that note's
    // content.
    editing?.let { note ->
        var text by remember(note.id) { mutableStateOf(note.content) }
        // Save is disabled for blank text and closes the dialog after saveNote. Dismissing closes
        // the dialog without saving.
        AlertDialog(
            onDismissRequest = { editing = null },
            title = { Text(stringResource(R.string.library_note_edit_title)) },
            text = { OutlinedTextField(text, { text = it }, Modifier.testTag("note_text")) },
            confirmButton = { TextButton({ model.saveNote(note.id, text); editing = null }, Modifier.testTag("note_save"), enabled = text.isNotBlank()) { buttonLabel(25) } },
            dismissButton = { TextButton({ editing = null }) { buttonLabel(27) } },
        )
    }
}

/**
 * Adds a header item with a 12 dp top gap before each group.
 */
private fun LazyListScope.section(title: Int) = item { Text(stringResource(title), Modifier.padding(top = 12.dp), style = MaterialTheme.typography.titleSmall) }

/** One row: its text, an edit button when [onEdit] is given, and delete. */
@Composable
private fun LibraryRow(text: String, tag: String, onEdit: (() -> Unit)?, onDelete: () -> Unit) {
    // The row's tag prefixes its buttons' tags. For example, note-7 gives note-7/edit and
    // note-7/delete.
    Row(Modifier.fillMaxWidth().testTag(tag), verticalAlignment = Alignment.CenterVertically) {
        Text(text, Modifier.weight(1f))
        // The edit button appears only when onEdit is given.
        onEdit?.let { IconButton(it, Modifier.testTag("$tag/edit")) { Icon(Icons.Filled.Edit, stringResource(R.string.library_note_edit)) } }
        IconButton(onDelete, Modifier.testTag("$tag/delete")) { Icon(Icons.Filled.Delete, stringResource(R.string.library_delete)) }
    }
}

@Composable
private fun SkillsPage() {
    val context = LocalContext.current
    // Remembered so that recompositions reuse one SkillStore on the application context.
    val store = remember { SkillStore(context.applicationContext) }
    // The registry provider's object must be a ToolRegistryImpl, or the cast throws.
    val registry = remember { component(context).toolRegistry.get() as ToolRegistryImpl }
    val scope = rememberCoroutineScope()
    var skills by remember { mutableStateOf<List<Skill>>(emptyList()) }
    var url by remember { mutableStateOf("") }
    var message by remember { mutableStateOf<String?>(null) }
    // Shows the failure message of an install or import result, or clears the message when there
    // is none. It then replaces the list with what store.register returns.
    fun reload(result: Result<Skill>? = null) = scope.launch {
        message = result?.exceptionOrNull()?.message
        skills = store.register(registry)
    }
    // Keyed on Unit, so the list loads once when the page enters composition.
    LaunchedEffect(Unit) { reload() }
    val pick = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        scope.launch { readText(context, uri)?.let { reload(store.import(it)) } }
    }
    TextButton({ ContentPickerAction(Launcher(pick.any()), 2).invoke() }) { Text(stringResource(R.string.library_import_title)) }
    Row(verticalAlignment = Alignment.CenterVertically) {
        OutlinedTextField(url, { url = it }, Modifier.weight(1f).testTag("skill_url"), label = { Text(stringResource(R.string.library_skill_url)) })
        // Install runs in a coroutine, and its result, whether success or failure, goes through
        // reload.
        TextButton({ scope.launch { reload(store.install(url)) } }, Modifier.testTag("skill_install")) { Text(stringResource(R.string.library_skill_install)) }
    }
    message?.let { Text(it, color = MaterialTheme.colorScheme.error) }
    LazyColumn(Modifier.fillMaxSize()) {
        items(skills, key = { it.id }) { skill ->
            LibraryRow(skill.name + ": " + skill.tools.joinToString { it.id }, "skill-${skill.id}", null) {
                // Deletes the skill, then reloads, which also clears any message.
                store.delete(skill)
                reload()
            }
        }
    }
}

@Composable
private fun McpPage() {
    val context = LocalContext.current
    val servers = remember { component(context).eventStore.get() as ServerSource }
    // Statuses arrive as a map keyed by server id and are collected again on each change.
    val statuses by servers.serverSync.statuses.collectAsState()
    val scope = rememberCoroutineScope()
    var list by remember { mutableStateOf<List<McpServer>>(emptyList()) }
    var name by remember { mutableStateOf("") }
    var url by remember { mutableStateOf("") }
    // Loads the saved servers once, when the page enters composition.
    LaunchedEffect(Unit) { list = servers.load() }
    OutlinedTextField(name, { name = it }, Modifier.fillMaxWidth().testTag("mcp_name"), label = { Text(stringResource(R.string.library_mcp_name)) })
    OutlinedTextField(url, { url = it }, Modifier.fillMaxWidth().testTag("mcp_url"), label = { Text(stringResource(R.string.library_mcp_url)) })
    // Enabled only when the name and URL are both non-blank. After the save, both fields are
    // cleared and the list is reloaded.
    TextButton(
        { scope.launch { SaveMcpServerCoroutine(servers, name, url).run(null); name = ""; url = ""; list = servers.load() } },
        Modifier.testTag("mcp_add"),
        enabled = name.isNotBlank() && url.isNotBlank(),
    ) { buttonLabel(23) }
    LazyColumn(Modifier.fillMaxSize()) {
        // A server with no status entry, or with an unmatched status kind, shows an empty status
        // line. Connected servers show their tool count.
        items(list, key = { it.id }) { server ->
            val status = when (val s = statuses[server.id]) {
                is ConnectedState -> stringResource(R.string.library_mcp_connected, s.toolCount)
                is ErrorStatus -> s.message
                DisabledStatus -> stringResource(R.string.library_mcp_disabled)
                else -> ""
            }
            // Tagged by server name rather than by id.
            Column(Modifier.fillMaxWidth().padding(vertical = 8.dp).testTag("mcp-${server.name}")) {
                Text(server.name, style = MaterialTheme.typography.titleSmall)
                Text(server.url, style = MaterialTheme.typography.bodySmall)
                Text(status, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}
