package unnamed

/** What the chat screen shows when a run fails. */
enum class ChatErrorKind { PROVIDER, BUDGET, UNSUPPORTED, INTERNAL }

data class ChatError(val kind: ChatErrorKind, val message: String)

/** Where attaching a screenshot failed (ScreenshotUploadJob). */
enum class UploadStage { SCREEN_CAPTURE }

data class UploadFailure(val stage: UploadStage, val message: String?)

/** The assistant reply as it streams in, before it is stored. */
data class StreamingDraft(val text: String = "", val reasoning: String = "")
