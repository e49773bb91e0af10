// Adapters: the kotlinx.coroutines names that Baic2Application.onCreate uses (Dispatchers.main,
// AppDispatchers, CoroutineScopeHolder.instance, CoroutineScopes.create). They hand on to the real
// kotlinx dispatchers and CoroutineScope().
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Runnable

/** kotlinx's main dispatcher under the type Baic2Application keeps it as. */
class AppDispatchers internal constructor() : CoroutineDispatcher() {
    private val real get() = kotlinx.coroutines.Dispatchers.Main

    override fun dispatch(context: CoroutineContext, block: Runnable) = real.dispatch(context, block)

    override fun isDispatchNeeded(context: CoroutineContext): Boolean = real.isDispatchNeeded(context)
}

/** kotlinx's Dispatchers as Baic2Application reads it (the field main). */
object Dispatchers {
    @JvmField
    val main = AppDispatchers()
}

/** kotlinx's IO dispatcher (DefaultIoScheduler.INSTANCE) under its R8 name. */
class CoroutineScopeHolder private constructor() : CoroutineDispatcher() {
    private val real get() = kotlinx.coroutines.Dispatchers.IO

    override fun dispatch(context: CoroutineContext, block: Runnable) = real.dispatch(context, block)

    override fun isDispatchNeeded(context: CoroutineContext): Boolean = real.isDispatchNeeded(context)

    companion object {
        @JvmField
        val instance = CoroutineScopeHolder()
    }
}

/** CoroutineScope(context) as a static call. */
object CoroutineScopes {
    @JvmStatic
    fun create(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
}
