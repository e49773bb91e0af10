package unnamed

import android.content.Context
import android.content.Intent

/** An installed app with a launcher entry. */
data class LaunchableApp(val label: String, val packageName: String)

/**
 * The launchable apps that match [query], best first: the exact package, then an exact label,
 * then labels and packages that start with or contain it (case-insensitive).
 */
fun findLaunchableApps(context: Context, query: String, limit: Int): List<LaunchableApp> {
    val pm = context.packageManager
    val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
    val apps = pm.queryIntentActivities(launcher, 0)
        .map { LaunchableApp(it.loadLabel(pm).toString(), it.activityInfo.packageName) }
        .distinctBy { it.packageName }
    val q = query.lowercase()
    fun rank(app: LaunchableApp): Int {
        val label = app.label.lowercase()
        val pkg = app.packageName.lowercase()
        return when {
            pkg == q -> 0
            label == q -> 1
            label.startsWith(q) -> 2
            label.contains(q) -> 3
            pkg.contains(q) -> 4
            else -> -1
        }
    }
    return apps.map { it to rank(it) }.filter { it.second >= 0 }.sortedBy { it.second }.map { it.first }.take(limit)
}
