package unnamed

/** The zones of the dock: the chat with its conversations, Tasks, Library and Settings. */
enum class ScopeState { Chat, Tasks, Library, Settings }
