package unnamed

/** What the chat screen shows when a run fails. */
enum class ChatErrorKind { PROVIDER, BUDGET, UNSUPPORTED, INTERNAL }

data class ChatError(val kind: ChatErrorKind, val message: String)

/** The assistant reply as it streams in, before it is stored. */
data class StreamingDraft(val text: String = "", val reasoning: String = "")
