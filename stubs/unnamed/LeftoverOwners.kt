// Stand-ins: the owners and base classes that a few of the first commit's leftover continuations and
// merged lambdas name, which no file of the first commit holds and which nothing in the program
// creates (CounterSnapshot, ResultContinuation2, ResultWrapperContinuation, SuspendDispatch,
// EventDispatchCoroutine). Each has exactly the members those files use, so that they compile; the
// app never drives them.
@file:Suppress("ClassName", "unused", "UNUSED_PARAMETER")

package unnamed

/** The base class of CounterSnapshot (a pointer-gesture state with a time and an AudioSample). */
abstract class mu4

/** kotlin's CoroutineSingletons under the name ResultWrapperContinuation reads its marker from. */
object CoroutineState {
    @JvmField val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}

/** The suspend function whose state machine ResultContinuation2 keeps. */
interface ResultProducer {
    fun produce(first: Any?, second: Any?, continuation: Continuation2): Any?
}

/** The value ResultContinuation2 keeps across a suspension. */
interface PendingValue

/** The suspend function whose state machine ResultWrapperContinuation keeps (its result is boxed). */
interface ResultSource {
    fun produce(value: Any?, continuation: Continuation2): Any?
}

/** The operations SuspendDispatch runs by variant. */
interface ActionTarget {
    suspend fun load()
    suspend fun refresh()
    suspend fun save()
    suspend fun clear()
}

// --- the press interactions of the clickable copy (RecognitionHandler, EventDispatchCoroutine) --------

/** PressInteraction.Press: the press that RecognitionHandler keeps as resultHolder. */
typealias EventPayload = ResultSettings

/** PressInteraction.Cancel: the press given up (RecognitionHandler posts it on detach). */
typealias RawEvent = ResultWrapper

/** PressInteraction.Release: the press ended with a click. */
class PayloadEvent(@JvmField val press: ResultSettings)

/** MutableInteractionSource.emit, as HandlerContext.post stands for its tryEmit. */
suspend fun HandlerContext.dispatch(interaction: Any?) {}
