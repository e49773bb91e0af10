package unnamed

/** One server-sent event as SseParser completes it: its data lines joined, its type and id. */
data class SseEvent(
    @JvmField val data: String,
    @JvmField val event: String?,
    @JvmField val id: String?,
)
