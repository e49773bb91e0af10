package unnamed

import com.garveno.baic2.core.model.AppMode

/**
 * The state an agent session starts with (ServiceFactory case 23): the mode, and what the session
 * has seen and is doing (nothing at the start). The last argument is R8's default-argument mask.
 */
class AgentSessionState(
    @JvmField val conversationId: Any?,
    @JvmField val mode: AppMode,
    @JvmField val runId: Any?,
    @JvmField val busy: Boolean,
    @JvmField val lastScreen: Any?,
    @JvmField val lastError: Any?,
    defaultsMask: Int,
)
