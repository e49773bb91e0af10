package unnamed

import android.content.Context
import android.provider.Settings

/** Whether the app may draw over other apps. */
class OverlayManager(private val context: Context) {
    fun canDrawOverlays(): Boolean = Settings.canDrawOverlays(context)
}
