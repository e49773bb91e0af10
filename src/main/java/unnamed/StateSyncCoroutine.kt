/*
 * Runs one of three suspend tasks, chosen by the constructor used. It collects click events from a
 * listener into a sink bound to the scope, passes an input event's packed value to a source flow,
 * or synchronises a state source. Only the first variant uses the scope passed to invokeSuspend.
 */
package unnamed

class StateSyncCoroutine private constructor(
    private val variant: Int,
    private val source: Any?,
    private val payload: Any?,
    private val event: Any?,
) {

    constructor(clickListener: ClickListener, holder: ValueHolder) : this(0, clickListener, holder, null)

    constructor(sourceFlow: SourceFlow, state: InputSource, inputEvent: InputEvent) : this(1, sourceFlow, state, inputEvent)

    constructor(state: StateSource) : this(2, state, null, null)

    suspend fun invokeSuspend(scope: TaskScope) {
        when (variant) {
            0 -> runVariantZero(scope)
            1 -> runVariantOne()
            else -> runVariantTwo()
        }
    }

    private suspend fun runVariantZero(scope: TaskScope) {
        val flow = ClickFlow.collect(ListenerSnapshot(source as ClickListener, 2))
        val states = ClickSink(payload as ValueHolder, scope, 13)
        flow.save(states)
    }

    private suspend fun runVariantOne() {
        (source as SourceFlow).invoke(payload as InputSource, (event as InputEvent).packedValue)
    }

    private suspend fun runVariantTwo() {
        val synced = source as SyncedStateSource
        val listener = synced.listener
        if (listener != null) {
            listener.onChanged(synced, SyncSignal, synced.key)
        }
        // Under the lock, lastValue and any pending waiter both receive the current value and
        // pending is cleared, so a waiter is completed once; finally releases the lock even if
        // completion throws.
        val lock = synced.lock
        lock.lock()
        try {
            synced.lastValue = synced.current.value
            val pending = synced.pending
            if (pending != null) {
                pending.complete(synced.current.value)
            }
            synced.pending = null
        } finally {
            lock.unlock(null)
        }
    }
}
