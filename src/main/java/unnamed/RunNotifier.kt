/*
 * Posts the notification that reports a finished run. Each call makes sure the run channel exists
 * and builds a launch intent for the app that carries the run's id. It then posts a heading with
 * the run's title and a line of rounds, tool calls and seconds, or the error when the run failed.
 * Nothing is kept between calls; each report is built anew.
 */
package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.content.ContextCompat
import com.garveno.baic2.R

/**
 * The run notifications: RunEventHandler posts "reply ready" through [context]; [runReport] tells
 * of a finished run (one in the runs table) and opens it in the app (`open_run_id`).
 */
class RunNotifier(@JvmField val context: Context) {
    /**
     * Every argument only shapes the text and the tap target of one notification; success chooses
     * both the heading string and whether the error text is shown.
     */
    fun runReport(
        success: Boolean,
        error: String,
        title: String,
        rounds: Int,
        toolCalls: Int,
        durationMs: Long,
        runId: Long,
        autonomous: Boolean,
    ) {
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        // The channel is created only when it is missing, so later reports reuse it with whatever
        // settings the user has given it.
        if (manager.getNotificationChannel(CHANNEL) == null) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL, context.getString(R.string.run_channel_done), NotificationManager.IMPORTANCE_DEFAULT))
        }
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        launch.addFlags(335544320)
        launch.putExtra("open_run_id", runId)
        // The request code differs for runs whose ids differ by less than a million: run 42 gets
        // 4000042, so its pending intent stays apart from run 43's (4000043), while run 1000042
        // would share 4000042 with run 42.
        val intent = PendingIntent.getActivity(context, (runId % 1000000L).toInt() + 4000000, launch, 201326592)
        val heading = context.getString(if (success) R.string.run_report_done else R.string.run_report_failed)
        // Seconds come from integer division, so 2500 ms shows as 2.
        val detail = context.getString(R.string.run_report_detail, rounds, toolCalls, durationMs / 1000)
        val builder = NotificationBuilderAdapter(context, CHANNEL)
        builder.o.icon = android.R.drawable.stat_notify_chat
        builder.e = NotificationBuilderAdapter.b(if (title.isBlank()) heading else "$heading: $title")
        builder.f = NotificationBuilderAdapter.b(if (success) detail else error)
        val style = BigTextStyleAdapter(1, false)
        style.g = NotificationBuilderAdapter.b(if (success) detail else error + "\n" + detail)
        builder.d(style)
        builder.g = intent
        builder.c()
        // On API 33 and later, nothing is posted without the POST_NOTIFICATIONS grant;
        // checkSelfPermission returns 0 only when the permission is granted.
        if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != 0) return
        // Any exception thrown while building or posting is dropped, so a report never fails its
        // caller.
        runCatching { NotificationManagerAdapter(context).a(if (autonomous) 49 else 48, builder.a()) }
    }

    companion object {
        const val CHANNEL = "baic2_runs_done"
    }
}
