package unnamed

import android.content.Context

/** What a tool sees of the app while it runs: the Android context, the run it serves, the foreground app. */
class ToolContext(
    @JvmField val context: Context,
    @JvmField val run: ToolRun = ToolRun(0L, unattended = false),
    @JvmField val foregroundTracker: ForegroundTracker = ForegroundTracker(context),
) {
    @JvmField val androidContext: Context = context
}

/** The run a tool call belongs to; an unattended run (automation, schedule) has nobody to ask. */
data class ToolRun(val id: Long, val unattended: Boolean, val conversationId: Long = 0L)
