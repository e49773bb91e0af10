package unnamed

/** Hands the captured values to a [ProgressCollectorBlock] and runs it. */
internal class ProgressCollector(
    private val owner: Any?,
    private val key: Any?,
    private val host: ProgressHost,
    private val options: ProgressOptions,
    private val threshold: Float
) : suspend () -> Unit {

    override suspend fun invoke(): Unit {
        // A new block is built on every invoke, so no state carries over between runs.
        val block = ProgressCollectorBlock(owner, key, host, options, threshold, null)
        mi5.d(block)
    }
}
