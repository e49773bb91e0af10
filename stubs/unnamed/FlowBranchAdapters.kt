// Adapters: the names FlowBranchCollector's kinds use, handed on to the real kotlinx and Compose
// classes where kind 1 (the chat's scroll to the newest row) runs. Kinds 0, 2, 3 and 4 are copies of
// library internals (mapLatest, a text-input session, an indication node's counters, Room's table
// diff) that the app never drives: their stand-ins below have just the members those branches use.
@file:Suppress("ClassName", "unused", "UNUSED_PARAMETER")

package unnamed

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

typealias ValueCollector = FlowCollector<Any?>

typealias ListScrollState = LazyListState

typealias TaskPriority = MutatePriority

/** kotlinx's CancellationException; kind is the merged class's byte (the fling's cancel in DelegatingFloatAnimation). */
class CancelledException @JvmOverloads constructor(message: String?, kind: Byte = 0) : kotlinx.coroutines.CancellationException(message)

/** The list's scrollable state, whose isRunning is isScrollInProgress. */
val LazyListState.activity: ScrollableState get() = this

fun ScrollableState.isRunning(): Boolean = isScrollInProgress

val LazyListLayoutInfo.totalCount: Int get() = totalItemsCount

val LazyListLayoutInfo.entries: List<LazyListItemInfo> get() = visibleItemsInfo

val LazyListLayoutInfo.viewportEnd: Int get() = viewportEndOffset

/** LazyListState.scrollToItem as the scroll block that runWithin runs. */
class ScrollToItemTask(@JvmField val state: LazyListState, @JvmField val index: Int, @JvmField val offset: Int, completion: Any?)

suspend fun LazyListState.runWithin(priority: MutatePriority, task: ScrollToItemTask) = task.state.scrollToItem(task.index, task.offset)

/** kotlin's Ref.ObjectRef: a box the collector keeps its last value in. */
class ObjectBox {
    @JvmField var content: Any? = null
}

// --- kind 0 (mapLatest): the transform and the block launched for each value ---------------------------

interface RecordSink {
    suspend fun invoke(collector: ValueCollector, value: Any?)
}

class ScopedFlowBlock(
    @JvmField val sink: RecordSink,
    @JvmField val collector: ValueCollector,
    @JvmField val value: Any?,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = sink.invoke(collector, value)
}

fun TaskScope.launchTask(block: suspend CoroutineScope.() -> Unit): Job = launch(block = block)

// --- kind 2 (a text-input session) -----------------------------------------------------------------

interface InputService

interface InputCallback

interface InputSession {
    fun isOpen(): Boolean
}

interface InputConfig {
    val options: Any?
    fun currentValue(): Any?
}

fun gate(service: InputService, session: InputSession, value: Any?, callback: InputCallback, options: Any?) {}

fun closeSession(session: InputSession) {}

// --- kind 3 (an indication node's press, hover and focus counters) ------------------------------------

typealias StateEvent = Interaction
typealias StepZero = PressInteraction.Press
typealias StepZeroEnd = PressInteraction.Release
typealias StepZeroCancel = PressInteraction.Cancel
typealias StepOne = HoverInteraction.Enter
typealias StepOneEnd = HoverInteraction.Exit
typealias StepTwo = FocusInteraction.Focus
typealias StepTwoEnd = FocusInteraction.Unfocus

class Counter {
    @JvmField var count: Int = 0
}

class IndicatorNode {
    @JvmField var stepZeroActive: Boolean = false
    @JvmField var stepOneActive: Boolean = false
    @JvmField var stepTwoActive: Boolean = false
}

fun refresh(node: IndicatorNode) {}
