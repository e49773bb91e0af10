package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.garveno.baic2.core.model.AccentColor
import com.garveno.baic2.core.model.ThemeMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The app's settings over the preference DataStore; the appearance settings are stored under
 * PreferenceKeys (the theme by ThemeMode name, the accent by its id).
 */
open class SettingsStore(val dataStore: DataStore<Preferences>) {
    val themeMode: Flow<ThemeMode> = dataStore.data.map { prefs ->
        ThemeMode.entries.firstOrNull { it.name == prefs[key(PreferenceKeys.THEME)] } ?: ThemeMode.SYSTEM
    }

    val accent: Flow<AccentColor> = dataStore.data.map { AccentColor.fromId(it[key(PreferenceKeys.ACCENT)]) }

    /** Stores the theme (ActionCoroutine case 11's write). */
    suspend fun setTheme(mode: ThemeMode) {
        dataStore.edit { it[key(PreferenceKeys.THEME)] = mode.name }
    }

    /** Stores the accent (ActionCoroutine case 10's write). */
    suspend fun setAccent(accent: AccentColor) {
        dataStore.edit { it[key(PreferenceKeys.ACCENT)] = accent.id }
    }

    private fun key(name: TagName) = stringPreferencesKey(name.value)

    companion object {
        /** The flag StartupEffect kind 0 stores. */
        @JvmField val FLAG_KEY = booleanPreferencesKey("flag")
    }
}
