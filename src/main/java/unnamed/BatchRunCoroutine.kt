/*
 * A suspend function object that, when invoked, collects the screen model's store state with a
 * StateCollector built from its constructor values, suspending for as long as that collection
 * runs.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class BatchRunCoroutine(
    private val model: ScreenModel,
    private val label: String,
    private val prompt: String,
    private val hint: String,
    private val placeholder: String,
    private val summary: String,
    private val selection: StateHolder,
    private val progress: StateHolder,
    private val status: StateHolder,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.store.state.collect(
            StateCollector(label, prompt, hint, placeholder, summary, selection, progress, status)
        )
    }
}
