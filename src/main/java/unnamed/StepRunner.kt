package unnamed

class StepRunner(
    private val steps: Array<StepKind>,
    private val handler: StepHandler,
    private val context: StepContext,
) {

    /**
     * Executes the steps sequentially, passing each step's position to the handler.
     * [StepKind.SHIFT] steps only advance the position.
     */
    suspend fun run() {
        // SHIFT steps advance the index too, so positions match array indices: [SHIFT, ANALYZE]
        // analyzes at 1.
        var index = 0
        for (step in steps) {
            when (step) {
                StepKind.SHIFT -> Unit
                StepKind.ANALYZE -> handler.analyze(context, index)
                StepKind.EVER -> handler.setHistory(context, index)
            }
            index++
        }
    }
}
