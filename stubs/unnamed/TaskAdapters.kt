// Adapters for the Tasks zone's scheduled-task actions (ScheduledTaskRunnable): kotlinx.coroutines'
// launch under the name they call it by, handing on to the real library.
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

/** launch(scope, context, block) in R8's default-mask form. */
object CoroutineLauncher {
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: Function2<*, *, *>, mask: Int): Job =
        Coroutines.launch(scope, context, block, mask)
}
