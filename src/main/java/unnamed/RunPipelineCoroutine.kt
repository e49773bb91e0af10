package unnamed

/**
 * Suspending block that either hands [value] to the owner's handler or
 * collects the owner's events.
 */
class RunPipelineCoroutine private constructor(
    private val caseIndex: Byte,
    private val owner: NoteSaveContinuation,
    private val input: ErrorLog,
    private var value: Any?
) {
    constructor(owner: NoteSaveContinuation, input: ErrorLog, value: Any?) : this(0, owner, input, value)

    /**
     * Case 1 leaves value null because only case 0 uses it.
     */
    constructor(owner: NoteSaveContinuation, input: ErrorLog) : this(1, owner, input, null)

    /**
     * Runs the block with the value it was invoked with.
     */
    suspend fun run(argument: Any?): Any? {
        if (caseIndex == 0.toByte()) {
            owner.handler(input, value)
        } else {
            val ref = JobRef<Any?>()
            // Here the argument must be a TaskScope; case 0 ignores it.
            owner.events.collectWith(EventCollector(ref, argument as TaskScope, owner, input, 0))
        }
        // Both cases return Unit, never the handler's result.
        return Unit
    }
}
