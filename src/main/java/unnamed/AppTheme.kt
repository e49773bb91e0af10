package unnamed

import android.content.Context
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.garveno.baic2.core.model.AccentColor
import com.garveno.baic2.core.model.ThemeMode
import kotlinx.coroutines.flow.flowOf

/**
 * The app's theme: the stored theme mode (system, light or dark) and accent pick AccentPalettes'
 * dark or light scheme with the accent's palette; it is MaterialTheme's colour scheme and
 * LocalSettings. A change of either setting applies at once.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    val context = LocalContext.current
    val store = remember(context) { settingsStoreOf(context) }
    val mode by remember(store) { store?.themeMode ?: flowOf(ThemeMode.SYSTEM) }.collectAsState(ThemeMode.SYSTEM)
    val accent by remember(store) { store?.accent ?: flowOf(AccentColor.BLUE) }.collectAsState(AccentColor.BLUE)
    val dark = when (mode) {
        ThemeMode.SYSTEM -> isSystemInDarkTheme()
        ThemeMode.LIGHT -> false
        ThemeMode.DARK -> true
    }
    val scheme = remember(dark, accent) {
        (if (dark) AccentPalettes.darkPalette else AccentPalettes.lightPalette).withAccent(AccentPalettes.paletteFor(accent), dark)
    }
    CompositionLocalProvider(LocalSettings.LOCAL provides scheme) {
        MaterialTheme(colorScheme = scheme.toColorScheme(), content = content)
    }
}

/** The settings store over the app component's preference DataStore (none without the component). */
@Suppress("UNCHECKED_CAST")
fun settingsStoreOf(context: Context): SettingsStore? =
    ((context.applicationContext as? ComponentManager)?.component as? AppComponent)
        ?.let { SettingsStore(it.preferenceStore.get() as DataStore<Preferences>) }
