package unnamed

/** What the chat screen shows when a run fails. */
enum class ChatErrorKind { PROVIDER, BUDGET, UNSUPPORTED, INTERNAL }

data class ChatError(val kind: ChatErrorKind, val message: String)

/**
 * The mic's voice session (ModeBindings maps each to its label by ordinal: 0 and 1 idle, 2 active,
 * 3 paused, 4 and 6 done, 5 error); a listening or paused session is active (ChatAutoRefreshJob).
 */
enum class SessionStatus {
    IDLE, READY, LISTENING, PAUSED, DONE, ERROR, CANCELLED;

    val isActive: Boolean get() = this == LISTENING || this == PAUSED
}

/** A notice of the chat screen (a compaction's result), shown until DelayedClearNotice clears it. */
data class Notice(val text: String)

/** Where attaching a screenshot failed (ScreenshotUploadJob). */
enum class UploadStage { SCREEN_CAPTURE }

data class UploadFailure(val stage: UploadStage, val message: String?)

/** The assistant reply as it streams in, before it is stored. */
data class StreamingDraft(val text: String = "", val reasoning: String = "")
