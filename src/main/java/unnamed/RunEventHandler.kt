/*
 * Applies each run event received through o to the chat state in context. Deltas are appended to
 * the draft, assistant and tool results are stored as messages, and tool-call statuses are
 * mirrored onto the stored assistant message. The refs keep state across events: progress holds
 * the highest attempt, finishedCount the calls ended DONE or FAILED, parentId the last stored
 * assistant message id and toolCalls its calls. Completion and failure finish the run record when
 * startedAt is set; failure also publishes a ChatError, and completion without a record may post a
 * notification.
 */
package unnamed

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.ContextCompat
import com.garveno.baic2.R
import com.garveno.baic2.core.model.AppMode
import com.garveno.baic2.core.model.AppVisibility
import com.garveno.baic2.core.model.ChatMessage
import com.garveno.baic2.core.model.ChatRole
import com.garveno.baic2.core.model.Conversation
import com.garveno.baic2.core.model.ProviderConfig
import com.garveno.baic2.core.model.RunState
import com.garveno.baic2.core.model.ToolCall
import com.garveno.baic2.core.model.ToolCallStatus
import com.garveno.baic2.core.model.ToolTrust

class RunEventHandler(
  val context: ChatController,
  val progress: IntRefAdapter,
  val toolCalls: ObjectRefAdapter<List<ToolCall>>,
  val parentId: ObjectRefAdapter<Long?>,
  val finishedCount: IntRefAdapter,
  val startedAt: Long?,
  val busy: BooleanRefAdapter,
  val reportEnabled: Boolean,
  val conversation: Conversation,
  val startMillis: Long,
  val providerConfig: ProviderConfig,
) : CollectorAdapter<RunEvent> {

  suspend fun handleEvent(usage: RunEvent) {
    when (usage) {
      is RunAttempt -> {
        val attempt = usage.attempt
        // Only retries, attempt 2 and up, pass a fresh StreamingDraft to draft.j; the first
        // attempt leaves the draft as it is.
        if (attempt > 1) {
          context.draft.j(null, StreamingDraft())
        }
        // progress keeps the largest attempt seen, e.g. progress 3 and attempt 2 leaves 3;
        // toolCalls is emptied for the new attempt.
        progress.e = Math.max(progress.e, attempt)
        toolCalls.e = emptyList()
      }

      is TextDelta -> {
        // Atomically append the delta to the streaming text.
        val draft = context.draft
        // When h returns false the loop rereads value and builds the copy again, so each try
        // appends to the latest text.
        do {
          val current = draft.value
        } while (!draft.h(current, current.copy(text = current.text + usage.text)))
      }

      is ReasoningDelta -> {
        // Atomically append the delta to the streaming reasoning.
        val draft = context.draft
        do {
          val current = draft.value
        } while (!draft.h(current, current.copy(reasoning = current.reasoning + usage.text)))
      }

      is AssistantMessage -> {
        // The event's conversationId and createdAt are overridden; the returned id becomes
        // parentId so later tool-call events update this message.
        val messageId = context.messages.insert(
          usage.message.copy(
            conversationId = context.conversationId,
            createdAt = System.currentTimeMillis(),
          )
        )
        parentId.e = messageId
        toolCalls.e = usage.message.toolCalls
        context.draft.j(null, StreamingDraft())
      }

      is ToolCallStarted -> {
        // Only the entry with the event's id is replaced, by the event's call marked RUNNING; an
        // unknown id leaves the list unchanged.
        toolCalls.e = toolCalls.e.map { call ->
          if (call.id == usage.call.id) usage.call.copy(status = ToolCallStatus.RUNNING) else call
        }
        val messageId = parentId.e
        if (messageId != null) {
          context.messages.updateToolCalls(messageId, toolCalls.e)
        }
      }

      is ToolCallFinished -> {
        val finished = usage.call
        // Only DONE and FAILED raise finishedCount; any other status still replaces the entry and
        // stores a tool message.
        if (finished.status == ToolCallStatus.DONE || finished.status == ToolCallStatus.FAILED) {
          finishedCount.e++
        }
        toolCalls.e = toolCalls.e.map { call ->
          if (call.id == finished.id) finished else call
        }
        val messageId = parentId.e
        if (messageId != null) {
          context.messages.updateToolCalls(messageId, toolCalls.e)
        }
        // A null result becomes an empty string; untrusted results are passed through
        // ToolTrust.wrap first.
        val content =
          if (usage.untrusted) ToolTrust.wrap(finished.result ?: "") else finished.result ?: ""
        context.messages.insert(
          ChatMessage(
            conversationId = context.conversationId,
            role = ChatRole.TOOL,
            content = content,
            toolCallId = finished.id,
            toolName = finished.name,
            createdAt = System.currentTimeMillis(),
          )
        )
      }

      is Heartbeat -> {
      }

      RunCompleted -> {
        // With a run record, completion finishes it and returns, so the notification branch below
        // runs only when startedAt is null.
        val runId = startedAt
        if (runId != null) {
          context.runs.finish(runId, RunState.COMPLETED, progress.e, finishedCount.e)
          if (reportEnabled) {
            // Elapsed time is now minus startMillis, e.g. start 1000 and now 4500 gives 3500; the
            // last argument is true only in MAX mode.
            context.reportRun(
              true,
              "",
              conversation.title,
              progress.e,
              finishedCount.e,
              System.currentTimeMillis() - startMillis,
              runId,
              conversation.mode == AppMode.MAX,
            )
          }
          return
        }
        if (!AppVisibility.INSTANCE.foreground) {
          val notifier = context.notifier
          var title = conversation.title
          if (title.isBlank()) {
            title = "BAIC2"
          }
          val conversationId = context.conversationId
          val appContext: Context = notifier.context
          // Without a NotificationManager nothing is posted; the channel is created only when its
          // id is not registered yet.
          val manager = appContext.getSystemService(NotificationManager::class.java) ?: return
          if (manager.getNotificationChannel("baic2_runs_done") == null) {
            val channelName = appContext.getString(R.string.run_channel_done)
            manager.createNotificationChannel(NotificationChannel("baic2_runs_done", channelName, 3))
          }
          val launchIntent: Intent? =
            appContext.packageManager.getLaunchIntentForPackage(appContext.packageName)
          if (launchIntent != null) {
            launchIntent.addFlags(335544320)
            launchIntent.putExtra("open_conversation_id", conversationId)
            // The request code is conversationId % 1000000 plus 3000000, e.g. id 1234567 gives
            // 234567 + 3000000 = 3234567, so ids differing by less than a million get separate
            // PendingIntents.
            val contentIntent = PendingIntent.getActivity(
              appContext,
              (conversationId % 1000000L).toInt() + 3000000,
              launchIntent,
              201326592,
            )
            val builder = NotificationBuilderAdapter(appContext, "baic2_runs_done")
            builder.o.icon = android.R.drawable.stat_notify_chat
            builder.e = NotificationBuilderAdapter.b(appContext.getString(R.string.run_reply_ready))
            builder.f = NotificationBuilderAdapter.b(title)
            val style = BigTextStyleAdapter(1, false)
            style.g = NotificationBuilderAdapter.b(title)
            builder.d(style)
            builder.g = contentIntent
            builder.c()
            val notification: Notification = builder.a()
            // On API 33 and later, a POST_NOTIFICATIONS check that does not return 0 (granted)
            // drops the built notification.
            if (Build.VERSION.SDK_INT >= 33 &&
              ContextCompat.checkSelfPermission(appContext, "android.permission.POST_NOTIFICATIONS") != 0
            ) {
              return
            }
            try {
              NotificationManagerAdapter(appContext).a(47, notification)
            } catch (e: Throwable) {
              // Best effort; failures are ignored.
            }
          }
        }
      }

      is RunFailed -> {
        // A blank draft skips both the save and the draft.j reset; otherwise the saved message
        // carries the configured model.
        val text = context.draft.value.text
        if (!text.isBlank()) {
          val config = providerConfig
          // Keep whatever was streamed so far; a failed insert is ignored.
          runCatching {
            context.messages.insert(
              ChatMessage(
                conversationId = context.conversationId,
                role = ChatRole.ASSISTANT,
                content = text,
                model = config.model,
                createdAt = System.currentTimeMillis(),
              )
            )
          }
          context.draft.j(null, StreamingDraft())
        }
        busy.e = true
        val failure = usage.failure
        val message = failure.message
        // Map the failure kind onto the error shown to the user.
        val error = when (failure.kind.ordinal) {
          0 -> ChatError(ChatErrorKind.PROVIDER, message)
          1 -> ChatError(ChatErrorKind.BUDGET, message)
          2 -> ChatError(ChatErrorKind.UNSUPPORTED, message)
          3 -> ChatError(ChatErrorKind.INTERNAL, message)
          else -> throw NoWhenBranchMatchedException()
        }
        context.error.j(null, error)
        // The error is published even without a run record; only finishing and reporting the run
        // need startedAt.
        val runId = startedAt ?: return
        context.runs.finish(runId, RunState.FAILED, progress.e, finishedCount.e)
        if (reportEnabled) {
          // Reported as unsuccessful with the failure message, using the same totals and elapsed
          // time as completion.
          context.reportRun(
            false,
            usage.failure.message,
            conversation.title,
            progress.e,
            finishedCount.e,
            System.currentTimeMillis() - startMillis,
            runId,
            conversation.mode == AppMode.MAX,
          )
        }
      }
    }
  }

  override suspend fun o(value: RunEvent) {
    handleEvent(value)
  }
}
