// Adapters (stubs/, GUIDE step 2): kotlinx's Flow under the R8 names that ChatRepository's map
// operators (FlowCollectorAdapter) use: the operator's own type `hx0` and its upstream `ay0`, each
// collected as `a` with a `CollectorAdapter` collector, and handing on to the real kotlinx Flow.
package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * kotlinx's Flow collected as [a] (ModelRefreshCoroutine case 5 collects one so); a Java flow
 * (FlowCollectorAdapter) collects as a(collector, continuation). Each form hands on to the other.
 */
interface hx0 : Flow<Any?> {
    suspend fun a(collector: Any?): Any? =
        suspendCoroutineUninterceptedOrReturn { a(collector as CollectorAdapter<*>, Continuation.of(it)) }

    fun a(collector: CollectorAdapter<*>, continuation: ContinuationAdapter): Any? =
        suspend { a(collector as Any?) }.startCoroutineUninterceptedOrReturn(continuation)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        a(collector as? CollectorAdapter<*> ?: object : CollectorAdapter<Any?> { override suspend fun o(value: Any?) = collector.emit(value) })
    }
}

/** The upstream flow of a map operator (a Room query's flow), collected as [a]. */
class ay0(private val upstream: Flow<*>) {
    @Suppress("UNCHECKED_CAST")
    suspend fun a(collector: CollectorAdapter<*>) = upstream.collect(collector as FlowCollector<Any?>)
}
