package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens a URI with the app that handles it, from outside an activity. */
class LaunchHelper(private val context: Context) {
    fun open(uri: Uri): Boolean = runCatching {
        context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }.isSuccess
}
