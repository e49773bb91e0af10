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
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The app's settings over the preference DataStore; the appearance settings are stored under
 * PreferenceKeys (the theme by ThemeMode name, the accent by its id).
 */
open class SettingsStore(val dataStore: DataStore<Preferences>) {
    val themeMode: Flow<ThemeMode> = dataStore.data.map { prefs ->
        ThemeMode.entries.firstOrNull { it.name == prefs[key(PreferenceKeys.THEME)] } ?: ThemeMode.SYSTEM
    }

    val accent: Flow<AccentColor> = dataStore.data.map { AccentColor.fromId(it[key(PreferenceKeys.ACCENT)]) }

    /** Stores the theme: ActionCoroutine case 11 writes it (by ThemeMode name). */
    suspend fun setTheme(mode: ThemeMode) = write(ActionCoroutine(mode, null, 11.toByte()))

    /** Stores the accent: ActionCoroutine case 10 writes it (by its id). */
    suspend fun setAccent(accent: AccentColor) = write(ActionCoroutine(accent, null, 10.toByte()))

    /** Runs the write on a PreferencesMap and stores what it set in the DataStore. */
    private suspend fun write(body: ActionCoroutine) {
        val written = PreferencesMap(false)
        suspendCoroutineUninterceptedOrReturn<Any?> { body.start(written, it) }
        dataStore.edit { prefs -> written.entries.forEach { (name, value) -> prefs[key(name as TagName)] = value as String } }
    }

    private fun key(name: TagName) = stringPreferencesKey(name.value)

    companion object {
        /** The flag StartupEffect kind 0 stores. */
        @JvmField val FLAG_KEY = booleanPreferencesKey("flag")
    }
}
