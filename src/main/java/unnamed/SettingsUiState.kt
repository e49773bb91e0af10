package unnamed

import com.garveno.baic2.core.model.AccentColor
import com.garveno.baic2.core.model.Agent
import com.garveno.baic2.core.model.AppLanguage
import com.garveno.baic2.core.model.ThemeMode

/** What the Settings zone shows (SettingsSectionsContent's cards read it). */
data class SettingsUiState(
    @JvmField val agents: List<Agent> = emptyList(),
    @JvmField val themeMode: ThemeMode = ThemeMode.SYSTEM,
    @JvmField val accentColor: AccentColor = AccentColor.BLUE,
    @JvmField val appLanguage: AppLanguage = AppLanguage.SYSTEM,
    @JvmField val storageUsage: StorageUsage? = null,
)

/** The permissions page's state beyond the per-permission snapshot: whether all-files access is granted. */
data class PermissionsState(@JvmField val filesGranted: Boolean = false)

/** The result of an update check: Available(tag, url) when the server has a newer release. */
interface UpdateState

/** The About page's update row: idle (no check yet), checking, latest, available or failed. */
interface UpdateStatus

object UpdateIdle : UpdateStatus

object UpdateChecking : UpdateStatus

object UpdateLatest : UpdateStatus

object UpdateFailed : UpdateStatus

/** A newer release: its version (tag) and the page to get it from. */
data class UpdateAvailable(@JvmField val version: String, @JvmField val url: String) : UpdateStatus

/** The preference DataStore's keys of the appearance settings (the theme by enum name, the accent by id). */
object PreferenceKeys {
    @JvmField val THEME = TagName("theme")

    @JvmField val ACCENT = TagName("accent")

    @JvmStatic fun getInstance(): PreferenceKeys = this
}
