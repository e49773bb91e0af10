package unnamed

/** What a screen recording ends in: [RecordedFile], [Failed] or [RecordingNotReady]. */
interface RecordingResult

/** No screen capture is running (the user has not allowed it, or it was stopped). */
class RecordingNotReady : RecordingResult {
    override fun equals(other: Any?): Boolean = other is RecordingNotReady

    override fun hashCode(): Int = 0

    override fun toString(): String = "RecordingNotReady"
}
