package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.util.performSuspending
import androidx.sqlite.execSQL
import com.garveno.baic2.core.data.db.Baic2Database
import com.garveno.baic2.core.model.AccentColor
import com.garveno.baic2.core.model.Agent
import com.garveno.baic2.core.model.AppLanguage
import com.garveno.baic2.core.model.ThemeMode
import com.garveno.baic2.core.model.VersionCompareKt
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * The Settings zone's view model (the first commit's name for it): the agents, appearance,
 * language and storage that its cards show, the appearance and language choices, storage
 * clearing and the About page's update check. It is the scope its jobs run in (TaskScope).
 */
open class ShadowStyle(
    @JvmField val context: Context,
    @JvmField val settings: SettingsStore,
    @JvmField val database: Baic2Database?,
) : ViewModelInstance(), TaskScope, Scope {
    constructor(component: AppComponent) : this(
        component.contextModule.context,
        SettingsStore(component.preferenceStore.get() as DataStore<Preferences>),
        component.database.get() as Baic2Database,
    )

    override val coroutineContext: CoroutineContext get() = viewModelScope.coroutineContext

    @JvmField val agents = MutableStateFlow<List<Agent>>(emptyList())
    @JvmField val language = MutableStateFlow(storedLanguage(context))
    @JvmField val storage = MutableStateFlow<StorageUsage?>(null)
    @JvmField val updateStatus = MutableStateFlow<UpdateStatus>(UpdateIdle)

    val uiState: StateFlow<SettingsUiState> =
        combine(agents, settings.themeMode, settings.accent, language, storage) { agents, theme, accent, language, storage ->
            SettingsUiState(agents, theme, accent, language, storage)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, SettingsUiState(appLanguage = language.value))

    suspend fun setTheme(mode: ThemeMode) = settings.setTheme(mode)

    suspend fun setAccent(accent: AccentColor) = settings.setAccent(accent)

    /** Stores the language at [index] of AppLanguage's entries (ListTasksLambda kind 20 names it); it applies on the next start. */
    fun setLanguage(index: Int) {
        val name = ListTasksLambda(20.toByte()).apply(index) as String
        context.getSharedPreferences("locale", Context.MODE_PRIVATE).edit().putString("app_language", name).apply()
        language.value = AppLanguage.valueOf(name)
    }

    /** Measures the database, attachments, screenshots and skills. */
    fun refreshStorage() {
        viewModelScope.launch { storage.value = withContext(Dispatchers.IO) { measure() } }
    }

    private fun measure(): StorageUsage {
        val files = context.filesDir
        val dbPath = context.getDatabasePath("baic2.db")
        val db = listOf("", "-wal", "-shm").sumOf { File(dbPath.path + it).length() }
        val attachments = File(files, ATTACHMENTS).walkFiles()
        val screenshots = File(files, SCREENSHOTS).walkFiles()
        val skills = File(files, "skills").walkFiles().sumOf { it.length() }
        val attachmentBytes = attachments.sumOf { it.length() }
        val screenshotBytes = screenshots.sumOf { it.length() }
        return StorageUsage(db, attachmentBytes, attachments.size, screenshotBytes, screenshots.size, skills, db + attachmentBytes + screenshotBytes + skills)
    }

    /** ActionCoroutine case 9's step on this view model: the storage card is measured again. */
    fun apply() = refreshStorage()

    /** Clears "conversations" (every conversation and message), "screenshots" or the attachments, then measures again. */
    fun clearStorage(type: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                when (type) {
                    "conversations" -> database?.let { db ->
                        performSuspending(db, false, true) { connection ->
                            connection.execSQL("DELETE FROM messages")
                            connection.execSQL("DELETE FROM conversations")
                        }
                    }
                    "screenshots" -> File(context.filesDir, SCREENSHOTS).walkFiles().forEach { it.delete() }
                    else -> File(context.filesDir, ATTACHMENTS).walkFiles().forEach { it.delete() }
                }
            }
            refreshStorage()
        }
    }

    /** Asks the update server for its latest release: Available(tag, url) when it is newer than [current], null when not. */
    suspend fun latestRelease(current: String): UpdateState? = withContext(Dispatchers.IO) {
        val release = Json.parseToJsonElement(WebClient().getText(AboutLinks.UPDATE).getOrThrow()).jsonObject
        val tag = release.getValue("tag_name").jsonPrimitive.content
        val url = release["html_url"]?.jsonPrimitive?.content ?: AboutLinks.RELEASES
        if (VersionCompareKt.isVersionNewer(tag, current)) Available(tag, url) else null
    }

    /** The update row's click: checks, and shows checking, then latest, available or failed. */
    fun checkForUpdate() {
        updateStatus.value = UpdateChecking
        viewModelScope.launch {
            updateStatus.value = runCatching { latestRelease(appVersion(context)) }.fold(
                { (it as? Available)?.let { a -> UpdateAvailable(a.tag, a.url) } ?: UpdateLatest },
                { UpdateFailed },
            )
        }
    }

    companion object {
        const val ATTACHMENTS = "attachments"
        const val SCREENSHOTS = "screenshots"

        @JvmStatic
        fun appVersion(context: Context): String =
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "0"

        fun storedLanguage(context: Context): AppLanguage {
            val name = context.getSharedPreferences("locale", Context.MODE_PRIVATE).getString("app_language", null)
            return AppLanguage.entries.firstOrNull { it.name == name } ?: AppLanguage.SYSTEM
        }

        private fun File.walkFiles(): List<File> = walkTopDown().filter { it.isFile }.toList()
    }
}

/** The settings screen's scope (the header and About card of SettingsPageBuilder's list). */
interface Scope

/** The About page's links and the update server (this project's choice: the first commit names none). */
object AboutLinks {
    const val SITE = "https://example.com/baic2"
    const val SOURCE = "$SITE/source"
    const val RELEASES = "$SITE/releases"
    const val ISSUES = "$SITE/issues"
    const val CHANGELOG = "$SITE/changelog"
    const val LICENSE = "$SITE/license"
    const val UPDATE = "$RELEASES/latest.json"
}
