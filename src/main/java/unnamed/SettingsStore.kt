package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/** The app's settings over the preference DataStore. */
open class SettingsStore(val dataStore: DataStore<Preferences>)
