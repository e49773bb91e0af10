package unnamed

import com.garveno.baic2.core.model.AppMode
import kotlinx.coroutines.sync.Mutex

/**
 * What the tool calls of one run share: the tool context (Android context, the run) and the
 * conversation's mode. Read-only tools run side by side; tools that change something take
 * [exclusive], one at a time.
 */
class SessionState(
    @JvmField val toolContext: ToolContext,
    @JvmField val mode: AppMode,
) {
    @JvmField val exclusive = Mutex()
}
