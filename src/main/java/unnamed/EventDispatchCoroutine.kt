/*
 * Sends a payload to the host's context holder with a wrapper chosen by mode; nothing is sent
 * while the holder is null.
 */
package unnamed

private class EventDispatchCoroutine(
    private val mode: Byte,
    private val host: ViewModelBase,
    private val payload: EventPayload,
) {
    suspend fun run() {
        val holder = host.contextHolder ?: return
        when (mode.toInt()) {
            0, 1 -> holder.dispatch(PayloadEvent(payload))
            2 -> holder.dispatch(payload)
            else -> holder.dispatch(RawEvent(payload))
        }
    }
}
