package unnamed

import android.content.Context

/** The screen's size in pixels and its density, for the screen tools of a session. */
class DisplayHelper(private val context: Context) {
    fun widthPixels(): Int = context.resources.displayMetrics.widthPixels

    fun heightPixels(): Int = context.resources.displayMetrics.heightPixels

    fun density(): Float = context.resources.displayMetrics.density
}
