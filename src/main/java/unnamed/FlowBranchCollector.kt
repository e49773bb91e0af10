/*
 * Implements one collector whose four untyped fields are cast according to kind, so emit sends
 * each value to a different behaviour: restarting a launched job, auto-scrolling a list to its
 * end, opening or closing an input session, counting step events into an indicator, or reporting
 * which named entries changed. The two secondary constructors fix kind to 1 and 4 and store their
 * arguments in field order, so the field names do not say what each kind keeps in them.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.runtime.State
import java.util.ArrayList
import kotlinx.coroutines.Job

/** Collector whose behaviour is selected by [kind]. */
class FlowBranchCollector(
    val flowHolder: Any?,
    val keys: Any?,
    val flags: Any?,
    val collector: Any?,
    val kind: Byte,
) : ValueCollector {

    constructor(
        listState: ListScrollState,
        scope: TaskScope,
        blocked: State<Boolean>,
        triggered: State<Boolean>,
        alsoTriggered: State<Boolean>,
    ) : this(listState, blocked, triggered, alsoTriggered, 1)

    constructor(holder: ObjectBox, collector: ValueCollector, keys: Array<String>, flags: IntArray) : this(
        holder,
        keys,
        flags,
        collector,
        4,
    )

    /**
     * Scrolls only when the list has items, the state in keys is false, either state in flags or
     * collector is true, and no scroll is already running.
     */
    suspend fun tryEmit(request: LazyListLayoutInfo) {
        val listState = flowHolder as ListScrollState
        val count = request.totalCount
        val canEmit = count != 0 &&
            !(keys as State<Boolean>).value &&
            ((flags as State<Boolean>).value || (collector as State<Boolean>).value) &&
            !listState.activity.isRunning()
        if (!canEmit) return
        val waiting = request.entries.lastOrNull { it.index == count - 1 }
        // Stops when the last item's bottom lies within 2 of the viewport end, e.g. offset 900
        // plus size 100 against viewportEnd 998 gives 1000 <= 1000, so it counts as already at the
        // end.
        if (waiting != null && waiting.offset + waiting.size <= request.viewportEnd + 2) return
        // Failures of the scroll are ignored
        runCatching {
            listState.runWithin(TaskPriority.Default, ScrollToItemTask(listState, count - 1, Int.MAX_VALUE, null))
        }
    }

    /**
     * Emits every name on the first call, and later only the names whose watched index differs
     * between the stored and new arrays. For example, names a,b with indices 0,2, previous 1,0,5
     * and new 1,0,6 emit just b. The new array is kept for the next call in both cases.
     */
    suspend fun refreshChanged(changed: IntArray) {
        val names = keys as Array<String>
        val downstream = collector as ValueCollector
        val holder = flowHolder as ObjectBox
        val current = holder.content
        if (current == null) {
            downstream.emit(names.toSet())
        } else {
            val previous = flags as IntArray
            val list = ArrayList<String>()
            var idx = 0
            for (name in names) {
                val prevArr = holder.content as IntArray? ?: error("Required value was null.")
                if (prevArr[previous[idx]] != changed[previous[idx]]) list.add(name)
                idx++
            }
            if (list.isNotEmpty()) downstream.emit(list.toSet())
        }
        holder.content = changed
    }

    override suspend fun emit(it: Any?) {
        when (kind.toInt()) {
            0 -> {
                val holder = flowHolder as ObjectBox
                // Cancelling and joining the previous job before launching keeps the old child
                // from running alongside the new one, whose job then replaces it in the holder.
                val previous = holder.content as Job?
                if (previous != null) {
                    previous.cancel(CancelledException("Child of the scoped flow was cancelled"))
                    previous.join()
                }
                holder.content = (keys as TaskScope).launchTask(
                    block = ScopedFlowBlock(flags as RecordSink, collector as ValueCollector, it, null),
                )
            }
            1 -> tryEmit(it as LazyListLayoutInfo)
            2 -> {
                val booleanValue = it as Boolean
                val config = flags as InputConfig
                val session = flowHolder as InputSession
                // The session gets the config's current value only while the flag is true and the
                // session is open; otherwise it is closed.
                if (booleanValue && session.isOpen()) {
                    gate(keys as InputService, session, config.currentValue(), collector as InputCallback, config.options)
                } else {
                    closeSession(session)
                }
            }
            3 -> {
                val event = it as StateEvent
                val stepTwoCount = flags as Counter
                val stepOneCount = keys as Counter
                val stepZeroCount = flowHolder as Counter
                // End and cancel events undo their start event, so each counter tracks how many
                // steps of that kind are still active.
                when (event) {
                    is StepZero -> stepZeroCount.count++
                    is StepZeroEnd -> stepZeroCount.count--
                    is StepZeroCancel -> stepZeroCount.count--
                    is StepOne -> stepOneCount.count++
                    is StepOneEnd -> stepOneCount.count--
                    is StepTwo -> stepTwoCount.count++
                    is StepTwoEnd -> stepTwoCount.count--
                }
                val node = collector as IndicatorNode
                val stepZeroActive = stepZeroCount.count > 0
                val stepOneActive = stepOneCount.count > 0
                val stepTwoActive = stepTwoCount.count > 0
                // The node is refreshed only when at least one of its three flags actually flips.
                var changed = false
                if (node.stepZeroActive != stepZeroActive) { node.stepZeroActive = stepZeroActive; changed = true }
                if (node.stepOneActive != stepOneActive) { node.stepOneActive = stepOneActive; changed = true }
                if (node.stepTwoActive != stepTwoActive) { node.stepTwoActive = stepTwoActive; changed = true }
                if (changed) refresh(node)
            }
            else -> refreshChanged(it as IntArray)
        }
    }
}
