package unnamed

import android.content.Context
import android.content.Intent

/** Starts an installed app by its package name; false when it has no launcher activity. */
class AppLauncher(private val context: Context) {
    fun launch(packageName: String): Boolean {
        val intent = context.packageManager.getLaunchIntentForPackage(packageName) ?: return false
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return true
    }
}
