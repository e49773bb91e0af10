package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garveno.baic2.R

// The Settings zone's list items that the first commit's list builders (SettingsPageBuilder,
// SettingsBuilder) name but do not hold: each is a composable lambda (scope, composer, changed)
// that draws one row with DiagnosticsCard.

/** A section title in the Settings lists. */
class SectionHeader(private val title: Int) : ThreeArgFunction {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = emit(composer) {
        Text(stringResource(title), Modifier.padding(start = 16.dp, top = 20.dp, bottom = 4.dp), MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelLarge)
    }
}

/** A line of text in the Settings lists (the About page's copyright). */
class SettingsText(private val text: Int) : ThreeArgFunction {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = emit(composer) {
        Text(stringResource(text), Modifier.padding(16.dp), style = MaterialTheme.typography.bodySmall)
    }
}

/** The section titles of the Settings lists (the root list and SettingsBuilder's About page). */
object SectionHeaders {
    @JvmField val SERVICES = SectionHeader(R.string.settings_section_services)
    @JvmField val APPEARANCE = SectionHeader(R.string.settings_section_appearance)
    @JvmField val DATA = SectionHeader(R.string.settings_section_data)
    @JvmField val ABOUT = SectionHeader(R.string.settings_section_about)
    @JvmField val DEVELOPER = SectionHeader(R.string.settings_section_developer)
    @JvmField val STATS = SectionHeader(R.string.settings_about_stats_title)
    @JvmField val LINKS = SectionHeader(R.string.settings_section_links)
    @JvmField val LEGAL = SectionHeader(R.string.settings_section_legal)
}

/**
 * Rows over the app's build: 16 the brand (name and version), 17 the version, 18 the application
 * id, 19 the Settings title.
 */
class ListenerFactory(private val source: Any?, private val kind: Byte) : ThreeArgFunction {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = emit(composer) {
        val context = LocalContext.current
        val version = ShadowStyle.appVersion(context)
        when (kind.toInt()) {
            16 -> DiagnosticsCard.content(stringResource(R.string.app_name) + " " + version, ComposerAdapter.wrap(androidx.compose.runtime.currentComposer), 0)
            17 -> SettingsRow(stringResource(R.string.settings_developer_version), null, version, null, null, false, false, null)
            18 -> SettingsRow(stringResource(R.string.settings_developer_app_id), null, context.packageName, null, null, false, false, null)
            else -> Text(stringResource(R.string.zone_settings), Modifier.padding(start = 16.dp, top = 72.dp, bottom = 8.dp), style = MaterialTheme.typography.headlineSmall)
        }
    }
}

/**
 * Rows that open a page: kind 5 the permissions card, kind 3 the licences row; made with the
 * Settings scope, the About card (the app's version as its summary).
 */
class LicenseAction private constructor(private val open: Any?, private val kind: Int) : ThreeArgFunction {
    constructor(open: Any?, kind: Byte) : this(open, kind.toInt())

    constructor(scope: Scope, open: AnimationJob) : this(open, -1)

    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = emit(composer) {
        when (kind) {
            5 -> SettingsRow(stringResource(R.string.settings_permissions_title), null, stringResource(R.string.settings_permissions_summary), null, null, true, false, open)
            3 -> SettingsRow(stringResource(R.string.settings_about_licenses), null, null, null, null, true, false, open)
            else -> SettingsRow(stringResource(R.string.settings_about_title), null, stringResource(R.string.settings_about_version, ShadowStyle.appVersion(LocalContext.current)), null, null, true, false, open)
        }
    }
}

/** The About page's links (0 site, 1 source, 2 releases, 3 issues, 4 developer, 5 changelog, 6 licence): each opens its page. */
class ScreenRoute(private val context: Context, private val kind: Byte) : ThreeArgFunction {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = emit(composer) {
        val (title, url) = when (kind.toInt()) {
            0 -> R.string.settings_about_site to AboutLinks.SITE
            1 -> R.string.settings_about_source to AboutLinks.SOURCE
            2 -> R.string.settings_about_releases to AboutLinks.RELEASES
            3 -> R.string.settings_about_issues to AboutLinks.ISSUES
            4 -> R.string.settings_developer_site to AboutLinks.SITE
            5 -> R.string.settings_developer_changelog to AboutLinks.CHANGELOG
            else -> R.string.settings_about_license to AboutLinks.LICENSE
        }
        SettingsRow(stringResource(title), null, url, null, null, false, false, { openUrl(context, url) })
    }

    companion object {
        @JvmStatic
        fun openUrl(context: Context, url: String) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}

/** The About page's statistics (kind 5): the conversations and messages stored, a Pair of counts in [stats]. */
class StatsCard(private val stats: Any?, private val kind: Byte) : ThreeArgFunction {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = emit(composer) {
        val counts = (stats as? androidx.compose.runtime.State<*>)?.value as? Pair<*, *>
        SettingsRow(stringResource(R.string.settings_about_stats_title), null,
            counts?.let { stringResource(R.string.settings_about_stats, it.first as Int, it.second as Int) }, null, null, false, false, null)
    }
}

/**
 * The update row's click: a newer release found opens its page; otherwise the settings view
 * model (the task scope) checks the update server.
 */
class UpdateClickAction(private val context: Context, private val taskScope: TaskScope, private val actions: SettingsActions, private val status: ReadableState) : AnimationJob, NoArgFunction {
    override fun run(): Any? {
        val current = status.value
        if (current is UpdateAvailable) ScreenRoute.openUrl(context, current.url)
        else (taskScope as ShadowStyle).checkForUpdate()
        return Unit
    }
}

/** The update row's trailing part (kind 1): a spinner while checking. */
class StateContentLambda(private val state: ReadableState, private val kind: Byte) : TwoArgFunction {
    override fun apply2(composer: Any?, changed: Any?): Any? = emit(composer) {
        if (state.value is UpdateChecking) CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
    }
}

/** The About page's actions (BuildInfo is one). */
interface SettingsActions

/** A state the About page's rows read (the update status). */
interface ReadableState : ClickListener

