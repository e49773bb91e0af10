/*
 * Hosts the Settings navigation graph. SettingsZone creates one NavController and one view model
 * and hands both to the destinations, so the root list and its pages read and change the same
 * ShadowStyle state. The root list opens pages by route through nav.navigate, and each wrapped
 * page's back arrow pops the back stack. Choice pages read vm.uiState and send picks back to the
 * view model. The storage and About pages load their figures when they enter composition, and the
 * permissions page re-reads grants on resume and after each request.
 */
package unnamed

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.garveno.baic2.R
import com.garveno.baic2.core.model.AccentColor
import com.garveno.baic2.core.model.AppLanguage
import com.garveno.baic2.core.model.ThemeMode

/**
 * The Settings zone: its root list (the agents, permissions, appearance, language, storage and
 * About cards) and their pages; the dock hides on a page ([hideDock]). Its view model is the
 * first commit's ShadowStyle (ViewModelFactory kind 1, slot 8).
 */
@Composable
fun SettingsZone(hideDock: LogSource?) {
    // Created here and passed down, so every page navigates and pops on the same back stack.
    val nav = rememberNavController()
    // Obtained outside the NavHost and passed in, so the root list and all pages share this one
    // instance instead of each back-stack entry getting its own.
    val vm = viewModel<ShadowStyle>()
    // Null until the graph has a current destination. Reading it through a State makes this
    // function recompose on each back stack change.
    val route = nav.currentBackStackEntryAsState().value?.destination?.route
    // Keyed by route, so it runs again after each navigation. The dock is hidden on any page and
    // shown on the root or while the route is still null; a null hideDock skips the write.
    LaunchedEffect(route) { hideDock?.value = route != null && route != ROOT }
    Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        // ROOT is the start destination. A new page needs a route constant below, a composable
        // entry here and a navigate call that reaches it.
        NavHost(nav, ROOT) {
            composable(ROOT) { FontRenderer.SettingsPanel(nav, vm) }
            // The agents page gets only a back callback and draws its own frame instead of going
            // through SettingsPage.
            composable(AGENTS) { AgentsScreen { nav.popBackStack() } }
            composable(PERMISSIONS) { SettingsPage(R.string.settings_permissions_title, nav) { PermissionsList() } }
            composable(APPEARANCE) { SettingsPage(R.string.settings_appearance_title, nav) { AppearanceList(vm) } }
            composable(LANGUAGE) { SettingsPage(R.string.settings_language_title, nav) { LanguageList(vm) } }
            composable(STORAGE) { SettingsPage(R.string.settings_storage_title, nav) { StorageList(vm) } }
            composable(ABOUT) { SettingsPage(R.string.settings_about_title, nav) { AboutList(vm) } }
        }
    }
}

/**
 * Route strings must stay distinct, and the dock check compares against ROOT.
 */
private const val ROOT = "settings_root"
private const val AGENTS = "settings_agents"
private const val PERMISSIONS = "settings_permissions"
private const val APPEARANCE = "settings_appearance"
private const val LANGUAGE = "settings_language"
private const val STORAGE = "settings_storage"
private const val ABOUT = "settings_about"

/** The Settings pages' composables that the first commit's restart lambdas (ComposeLambdaImpl) call. */
object FontRenderer {
    /** The root list: SettingsPageBuilder kind 0's sections, each card opening its page. */
    @Composable
    fun SettingsPanel(nav: NavHostController, vm: ShadowStyle) {
        // Kept as the State object itself, which is handed to DiagnosticsState without being
        // unwrapped here.
        val state = vm.uiState.collectAsState()
        // Keyed by vm, so it runs when the root list enters composition and requests storage
        // figures before they are shown.
        LaunchedEffect(vm) { vm.refreshStorage() }
        // Builds a click action per route; each call returns a new AnimationJobOf whose run
        // navigates to that route.
        val open = { route: String -> AnimationJobOf { nav.navigate(route) } }
        val settingsState = DiagnosticsState(state)
        LazyColumn(Modifier.fillMaxSize()) {
            val list = Settings2(this)
            // Kind 19 is not one of ListenerFactory's numbered cases, so its else branch draws the
            // large Settings title with extra top padding.
            Settings2.addSection(list, "header", Lambda(-285395455, true, ListenerFactory(vm, 19)), 2)
            Settings2.addSection(list, "s-services", SectionHeaders.SERVICES, 2)
            Settings2.addSection(list, "agents", Lambda(-342951623, true, SettingsSectionsContent(open(AGENTS), settingsState, 0)), 2)
            // LicenseAction kind 5 draws the permissions row with its summary and opens the
            // permissions page.
            Settings2.addSection(list, "permissions", Lambda(-173700038, true, LicenseAction(open(PERMISSIONS), 5.toByte())), 2)
            Settings2.addSection(list, "s-appearance", SectionHeaders.APPEARANCE, 2)
            Settings2.addSection(list, "appearance", Lambda(164803132, true, SettingsSectionsContent(open(APPEARANCE), settingsState, 1)), 2)
            Settings2.addSection(list, "language", Lambda(334054717, true, SettingsSectionsContent(open(LANGUAGE), settingsState, 2)), 2)
            Settings2.addSection(list, "s-data", SectionHeaders.DATA, 2)
            Settings2.addSection(list, "storage", Lambda(672557887, true, SettingsSectionsContent(open(STORAGE), settingsState, 3)), 2)
            Settings2.addSection(list, "s-about", SectionHeaders.ABOUT, 2)
            // This LicenseAction constructor sets kind to -1, so the else branch draws the About
            // row with the app version as its summary.
            Settings2.addSection(list, "about", Lambda(-1989115526, true, LicenseAction(vm, open(ABOUT))), 2)
        }
    }
}

/** A Function0 as the first commit's lambdas take a click (AnimationJob). */
class AnimationJobOf(private val block: () -> Unit) : AnimationJob {
    /**
     * Returns block's Unit, which callers receive as the Any? result.
     */
    override fun run(): Any? = block()
}

/** A Settings page: a back button, the page's title and its list. */
@Composable
private fun SettingsPage(title: Int, nav: NavHostController, content: @Composable () -> Unit) {
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // Pops one entry; every page in this graph is pushed from the root list, so this
            // returns there.
            IconButton({ nav.popBackStack() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.settings_back)) }
            Text(stringResource(title), style = MaterialTheme.typography.titleLarge)
        }
        content()
    }
}

/** A choice row: a radio button and its label; picking it runs [onClick]. */
@Composable
private fun ChoiceRow(label: String, selected: Boolean, onClick: () -> Unit) {
    // selectable makes the whole row the click target with radio-button semantics. The RadioButton
    // gets a null onClick, so it takes no clicks itself and a tap is handled once.
    Row(Modifier.fillMaxWidth().selectable(selected, role = Role.RadioButton, onClick = onClick).padding(horizontal = 16.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        RadioButton(selected, null)
        Text(label, Modifier.padding(start = 8.dp))
    }
}

/** Theme and accent: a pick is stored by DispatchTask cases 11 and 12 (SettingsJob) and applies at once. */
@Composable
private fun AppearanceList(vm: ShadowStyle) = LazyColumn(Modifier.fillMaxSize()) {
    item { SectionHeaderText(R.string.settings_theme) }
    // Keyed by the enum value, so each entry keeps a stable, distinct key.
    for (mode in ThemeMode.entries) item(mode) {
        // Each item collects uiState itself, because the LazyColumn builder lambda is not
        // composable and cannot read state.
        val state by vm.uiState.collectAsState()
        // Selected when the stored mode equals this entry. The click builds a DispatchTask of kind
        // 11 for this mode and runs it at once.
        ChoiceRow(stringResource(themeLabel(mode)), state.themeMode == mode) { DispatchTask(vm, mode, 11.toByte()).run() }
    }
    item { SectionHeaderText(R.string.settings_accent) }
    for (accent in AccentColor.entries) item(accent) {
        val state by vm.uiState.collectAsState()
        // Same pattern as the theme rows, with kind 12 for the accent.
        ChoiceRow(stringResource(accentLabel(accent)), state.accentColor == accent) { DispatchTask(vm, accent, 12.toByte()).run() }
    }
}

/** The language: stored now, applied on the next start (MainActivity reads it). */
@Composable
private fun LanguageList(vm: ShadowStyle) = LazyColumn(Modifier.fillMaxSize()) {
    item { Text(stringResource(R.string.settings_language_restart), Modifier.padding(16.dp), style = MaterialTheme.typography.bodySmall) }
    // setLanguage takes the entry's position in AppLanguage.entries, so the enum's order decides
    // which index each label sends.
    for ((index, language) in AppLanguage.entries.withIndex()) item(language) {
        val state by vm.uiState.collectAsState()
        ChoiceRow(stringResource(languageLabel(language)), state.appLanguage == language) { vm.setLanguage(index) }
    }
}

/** Sizes and counts of what the app stores, and clearing conversations, attachments and screenshots. */
@Composable
private fun StorageList(vm: ShadowStyle) = LazyColumn(Modifier.fillMaxSize()) {
    item {
        val state by vm.uiState.collectAsState()
        // Keyed by vm, so the figures are requested again each time this page's item enters
        // composition, as the root list also does.
        LaunchedEffect(vm) { vm.refreshStorage() }
        val usage = state.storageUsage
        // The storage type waiting for confirmation; null means no dialog is shown.
        var confirm by remember { mutableStateOf<String?>(null) }
        Column {
            // A null usage, before figures arrive, gives a null summary for every row below.
            val size = { bytes: Long? -> bytes?.let(ByteFormatter::format) }
            SettingsRow(stringResource(R.string.settings_storage_database), null, size(usage?.databaseBytes), null, null, false, false, null)
            SettingsRow(stringResource(R.string.settings_storage_attachments), null,
                usage?.let { stringResource(R.string.settings_storage_files, it.attachmentsCount, ByteFormatter.format(it.attachmentsBytes)) }, null, null, false, false, null)
            SettingsRow(stringResource(R.string.settings_storage_screenshots), null,
                usage?.let { stringResource(R.string.settings_storage_files, it.screenshotsCount, ByteFormatter.format(it.screenshotsBytes)) }, null, null, false, false, null)
            SettingsRow(stringResource(R.string.settings_storage_skills), null, size(usage?.skillsBytes), null, null, false, false, null)
            // These buttons only set confirm. Nothing is deleted until the dialog's confirm button
            // calls clearStorage with the same type string.
            for (type in listOf("attachments", "screenshots", "conversations")) {
                TextButton({ confirm = type }, Modifier.padding(horizontal = 8.dp)) { Slot(StorageClearAction(type, 4.toByte())) }
            }
        }
        // The dialog title uses the same StorageClearAction slot as the button that opened it, so
        // both show the same label for that type.
        confirm?.let { type ->
            AlertDialog(
                onDismissRequest = { confirm = null },
                title = { Slot(StorageClearAction(type, 4.toByte())) },
                text = { Text(stringResource(R.string.settings_storage_clear_text)) },
                confirmButton = { TextButton({ vm.clearStorage(type); confirm = null }) { Slot(LabelComposables(3.toByte())) } },
                dismissButton = { TextButton({ confirm = null }) { Text(stringResource(R.string.settings_cancel)) } },
            )
        }
    }
}

/**
 * The permissions page (PermissionListBuilder case 6's rows while that file is out): each
 * permission's state from PermissionHost's snapshot; a special permission opens its system
 * settings page, a runtime one is requested. The states are read again when the page resumes.
 */
@Composable
private fun PermissionsList() {
    val context = LocalContext.current
    // Remembered, so one PermissionHost lives as long as this page's composition; it is built on
    // the application context.
    val host = remember { PermissionHost(context.applicationContext) }
    // Null until the first snapshot arrives; until then every state below is null and the rows
    // show no status.
    val snapshot by host.snapshot.collectAsState(null)
    // host.refresh is incremented after every result, granted or not; that is how this page asks
    // for the grants to be read again.
    val request = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { host.refresh.value++ }
    // Special permissions are changed on system screens, so coming back to the app is when their
    // new state can be read.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { host.refresh.value++ }
    // Maps true to the granted text, false to the denied text, and null to no text.
    val state = { granted: Boolean? -> granted?.let { if (it) R.string.settings_perm_granted else R.string.settings_perm_denied } }
    // forApp adds a package URI so the system page opens this app's own entry. runCatching
    // swallows ActivityNotFoundException when no activity handles the action, leaving the tap
    // without effect.
    val settingsPage = { action: String, forApp: Boolean ->
        val intent = Intent(action).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (forApp) intent.data = Uri.parse("package:" + context.packageName)
        runCatching { context.startActivity(intent) }
    }
    // Copied to a local val so the delegated property is read once and the null-safe reads below
    // work on one value.
    val s = snapshot
    val special = listOf(
        Triple(R.string.settings_perm_accessibility, s?.accessibility?.accessibilityEnabled) { settingsPage(Settings.ACTION_ACCESSIBILITY_SETTINGS, false) },
        Triple(R.string.settings_perm_files_title, s?.allFilesAccess) { settingsPage(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, true) },
        Triple(R.string.settings_perm_notification_access, s?.notificationAccess) { settingsPage(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, false) },
        Triple(R.string.settings_perm_usage, s?.usageAccess) { settingsPage(Settings.ACTION_USAGE_ACCESS_SETTINGS, false) },
        Triple(R.string.settings_perm_write_settings, s?.writeSettings) { settingsPage(Settings.ACTION_MANAGE_WRITE_SETTINGS, true) },
    )
    val runtime = listOf(
        Triple(R.string.settings_perm_notifications, s?.notifications, arrayOf(Manifest.permission.POST_NOTIFICATIONS)),
        Triple(R.string.settings_perm_camera, s?.camera, arrayOf(Manifest.permission.CAMERA)),
        Triple(R.string.settings_perm_microphone, s?.microphone, arrayOf(Manifest.permission.RECORD_AUDIO)),
        Triple(R.string.settings_perm_contacts, s?.contacts, arrayOf(Manifest.permission.READ_CONTACTS)),
        Triple(R.string.settings_perm_location, s?.location, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)),
    )
    LazyColumn(Modifier.fillMaxSize()) {
        // Items are keyed by the title resource id, which differs across all ten rows of both
        // lists.
        for ((title, granted, open) in special) item(title) {
            SettingsRow(stringResource(title), null, state(granted)?.let { stringResource(it) }, null, null, true, false, open)
        }
        for ((title, granted, permissions) in runtime) item(title) {
            // Location asks for fine and coarse access together in one request.
            SettingsRow(stringResource(title), null, state(granted)?.let { stringResource(it) }, null, null, false, false, { request.launch(permissions) })
        }
    }
}

/**
 * The About page: SettingsBuilder's items (brand, update check, statistics, links, licences,
 * share, the developer rows with copy diagnostics, legal).
 */
@Composable
private fun AboutList(vm: ShadowStyle) {
    val context = LocalContext.current
    // The update status State is handed to DiagnosticsState as it is, and the update row receives
    // it from there.
    val status = DiagnosticsState(vm.updateStatus.collectAsState())
    // Loaded once when the page enters composition. Any failure leaves null, and StatsCard then
    // shows its title without counts.
    val counts = produceState<Pair<Int, Int>?>(null) { value = runCatching { ChatServices.of(context).chat.getMessageCounts() }.getOrNull() }
    val copied = remember { StateRef(mutableStateOf<Any?>(false)) }
    val clipboard = PlatformClipboard(LocalClipboardManager.current)
    // rememberSaveable keeps the licences dialog open across configuration changes.
    var licenses by rememberSaveable { mutableStateOf(false) }
    // A new BuildInfo on each recomposition; the brand, update, developer and diagnostics rows all
    // receive this instance.
    val build = BuildInfo()
    val version = ShadowStyle.appVersion(context)
    // Android release, device model and first supported ABI, with an empty string if there is no
    // ABI. The same three values feed the runtime row and the diagnostics item.
    val runtime = listOf("Android " + android.os.Build.VERSION.RELEASE, android.os.Build.MODEL, android.os.Build.SUPPORTED_ABIS.firstOrNull().orEmpty())
    val appName = stringResource(R.string.app_name)
    LazyColumn(Modifier.fillMaxSize()) {
        val list = Settings2(this)
        Settings2.addItem(list, "brand", ComposableLambdaHolder(1188519860, true, ListenerFactory(build, 16)), 2)
        Settings2.addItem(list, "update", ComposableLambdaHolder(-782650197, true, LambdaWrapper(status, context, vm, build, 3)), 2)
        Settings2.addItem(list, "stats-card", ComposableLambdaHolder(1726913837, true, StatsCard(counts, 5)), 2)
        Settings2.addItem(list, "links", SectionHeader(R.string.settings_section_links), 2)
        // Kinds 0 to 3 are site, source, releases and issues. Each holder's first argument is
        // offset by kind, so the four differ.
        for (kind in 0..3) Settings2.addItem(list, "link-$kind", ComposableLambdaHolder(-58489425 + kind, true, ScreenRoute(context, kind.toByte())), 2)
        Settings2.addItem(list, "licenses", ComposableLambdaHolder(665671347, true, LicenseAction(AnimationJobOf { licenses = true }, 3.toByte())), 2)
        item("share") {
            SettingsRow(stringResource(R.string.settings_about_share), null, null, null, null, false, false, { shareApp(context, appName, version) })
        }
        Settings2.addItem(list, "developer", SectionHeaders.DEVELOPER, 2)
        // ScreenRoute kind 4 opens the same site link under the developer title.
        Settings2.addItem(list, "dev-card", ComposableLambdaHolder(-5698833, true, ScreenRoute(context, 4)), 2)
        Settings2.addItem(list, "dev-version", ComposableLambdaHolder(1249083184, true, ListenerFactory(build, 17)), 2)
        Settings2.addItem(list, "dev-app-id", ComposableLambdaHolder(-1791102095, true, ListenerFactory(build, 18)), 2)
        item("dev-runtime") { SettingsRow(stringResource(R.string.settings_developer_runtime), null, runtime.joinToString(" · "), null, null, false, false, null) }
        Settings2.addItem(list, "dev-diagnostics", ComposableLambdaHolder(718461939, true, DeveloperDiagnosticsItem(clipboard, build, runtime[0], runtime[1], runtime[2], copied)), 2)
        // Kind 5 is the changelog link.
        Settings2.addItem(list, "dev-changelog", ComposableLambdaHolder(1973243956, true, ScreenRoute(context, 5)), 2)
        Settings2.addItem(list, "legal", SectionHeader(R.string.settings_section_legal), 2)
        // Kind 6 falls to ScreenRoute's else branch, the licence page.
        Settings2.addItem(list, "license", ComposableLambdaHolder(187840694, true, ScreenRoute(context, 6)), 2)
    }
    // Drawn over the list while licenses is true. The licences row sets it, and both dismissing
    // and Close clear it.
    if (licenses) {
        AlertDialog({ licenses = false }, confirmButton = { TextButton({ licenses = false }) { Text(stringResource(R.string.settings_close)) } },
            title = { Text(stringResource(R.string.settings_about_licenses)) }, text = { Text(stringResource(R.string.settings_licenses_text)) })
    }
}

/** Shares the app's name, version and site as text. */
private fun shareApp(context: android.content.Context, name: String, version: String) {
    // The shared text is the name, version and site joined by single spaces.
    val send = android.content.Intent(android.content.Intent.ACTION_SEND).setType("text/plain")
        .putExtra(android.content.Intent.EXTRA_TEXT, "$name $version ${AboutLinks.SITE}")
    // Wrapped in a chooser titled with the app name. FLAG_ACTIVITY_NEW_TASK lets startActivity
    // work even when the context is not an activity.
    context.startActivity(android.content.Intent.createChooser(send, name).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK))
}

@Composable
private fun SectionHeaderText(title: Int) {
    // Same style as SectionHeader but with 16dp of top padding instead of 20, for headings inside
    // a page.
    Text(stringResource(title), Modifier.padding(start = 16.dp, top = 16.dp, bottom = 4.dp), MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelLarge)
}

/**
 * An exhaustive when with no else, so a new ThemeMode entry stops compilation here until it has a
 * label.
 */
fun themeLabel(mode: ThemeMode) = when (mode) {
    ThemeMode.SYSTEM -> R.string.theme_system
    ThemeMode.LIGHT -> R.string.theme_light
    ThemeMode.DARK -> R.string.theme_dark
}

/**
 * Also exhaustive: each AccentColor entry needs its own label resource.
 */
fun accentLabel(accent: AccentColor) = when (accent) {
    AccentColor.RED -> R.string.accent_red
    AccentColor.ORANGE -> R.string.accent_orange
    AccentColor.PINK -> R.string.accent_pink
    AccentColor.PURPLE -> R.string.accent_purple
    AccentColor.INDIGO -> R.string.accent_indigo
    AccentColor.BLUE -> R.string.accent_blue
    AccentColor.TEAL -> R.string.accent_teal
    AccentColor.GREEN -> R.string.accent_green
}

/**
 * Also exhaustive: a new AppLanguage entry needs a label here as well.
 */
fun languageLabel(language: AppLanguage) = when (language) {
    AppLanguage.SYSTEM -> R.string.language_system
    AppLanguage.CHINESE -> R.string.language_chinese
    AppLanguage.ENGLISH -> R.string.language_english
}
