/*
 * Sends each emitted value to the channel, tagged with this collector's index, then yields.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield

class DelayedCollector(val channel: ResultChannel, val index: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        channel.send(IndexedItem(index, value))
        yield()
    }
}
