package unnamed

// Yields values from the source until it returns null.
internal class PollingCollector(private val source: NotificationSource) {

    suspend fun SequenceScope<Any>.run() {
        while (true) {
            // The first null ends the run, and the source is not polled again.
            val next = source.next() ?: break
            yield(next)
        }
    }
}
