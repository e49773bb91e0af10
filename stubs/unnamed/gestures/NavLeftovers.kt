// Two names that foundation's DraggableNode copy (StreamingRequest.java) uses for other things than
// the build's unnamed.StateHolder (one MutableState) and unnamed.Launcher (an activity-result
// launcher), so they stand in their own package, which that copy imports.
package unnamed.gestures

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext
import unnamed.Completion
import unnamed.Coroutines
import unnamed.DragAction

/** foundation's DraggableState: drag(block) in R8's form; the app makes none. */
interface StateHolder {
    fun execute(block: DragAction, frame: Completion): Any?
}

/** kotlinx's launch(scope, context, block) in R8's default-mask form. */
object Launcher {
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: Function2<*, *, *>, mask: Int): Job =
        Coroutines.launch(scope, context, block, mask)
}
