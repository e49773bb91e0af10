package unnamed

import kotlinx.coroutines.CoroutineScope

/** Runs one of the target's suspending operations, chosen by [variant]. */
class SuspendDispatch(
    val target: ActionTarget,
    val variant: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any variant outside 1 to 6, including zero and negatives, runs load.
        when (variant.toInt()) {
            1, 3 -> target.refresh()
            2, 5 -> target.save()
            4, 6 -> target.clear()
            else -> target.load()
        }
    }
}
