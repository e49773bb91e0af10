package unnamed

import android.view.Choreographer
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A coroutine context element under FrameClock.Key that suspends until the next frame. The
 * constructor picks a variant: 0 posts to a Choreographer, 1 enqueues a request for a frame
 * target, and 2 waits on a latch before delegating to another FrameAwaiter. Every suspending path
 * registers cancellation cleanup, so a cancelled awaiter leaves no pending callback.
 */
class FrameAwaiter : CoroutineContext.Element {
    /**
     * Selects the branch in awaitFrame; only the private constructor sets it.
     */
    val variant: Int
    val source: Any
    val dispatcher: Any

    private constructor(variant: Int, source: Any, dispatcher: Any) {
        this.variant = variant
        this.source = source
        this.dispatcher = dispatcher
    }

    constructor(choreographer: Choreographer, holder: HolderProvider) : this(0, choreographer, holder)

    constructor(target: FrameTarget) : this(1, target, FrameRequestQueue(0))

    constructor(clock: FrameAwaiter) : this(2, clock, Latch(2))

    override val key: CoroutineContext.Key<*>
        get() = FrameClock.Key

    suspend fun awaitFrame(onFrame: (Long) -> Any?): Any? {
        return when (variant) {
            0 -> suspendCancellableCoroutine<Any?> { cont ->
                val g = dispatcher as HolderProvider
                val choreographer = source as Choreographer
                val callback = FrameCallbackEntry(cont, this@FrameAwaiter, onFrame)
                // When the holder wraps this same choreographer, callbacks are batched in its
                // list. The frameScheduled flag, set under the lock, ensures one frame callback is
                // posted for all pending awaiters.
                if (g.choreographer == choreographer) {
                    synchronized(g.lock) {
                        g.pendingCallbacks.add(callback)
                        if (!g.frameScheduled) {
                            g.frameScheduled = true
                            g.choreographer.postFrameCallback(g.frameCallback)
                        }
                    }
                    cont.invokeOnCancellation {
                        // Cancellation removes only this entry and leaves frameScheduled
                        // unchanged.
                        synchronized(g.lock) { g.pendingCallbacks.remove(callback) }
                    }
                } else {
                    // A different choreographer gets its own directly posted callback.
                    choreographer.postFrameCallback(callback)
                    cont.invokeOnCancellation { choreographer.removeFrameCallback(callback) }
                }
            }
            1 -> suspendCancellableCoroutine<Any?> { cont ->
                val queue = dispatcher as FrameRequestQueue
                val request = RequestEntry()
                request.continuation = cont
                request.onFrame = onFrame
                val handle = queue.enqueue(request, source as FrameTarget)
                // Disposing the handle withdraws the queued request when the coroutine is
                // cancelled.
                cont.invokeOnCancellation { handle.dispose() }
            }
            else -> {
                // Wait until the latch is open before handing the frame to the wrapped clock
                val latch = dispatcher as Latch
                // The fast path skips suspension when the latch is already open.
                val open = synchronized(latch.lock) { latch.isOpen }
                if (!open) {
                    suspendCancellableCoroutine<Unit> { cont ->
                        synchronized(latch.lock) {
                            // Checked again under the lock because the latch may open between the
                            // first check and suspension.
                            if (latch.isOpen) cont.resume(Unit) else latch.awaiters.add(cont)
                        }
                        cont.invokeOnCancellation {
                            synchronized(latch.lock) { latch.awaiters.remove(cont) }
                        }
                    }
                }
                (source as FrameAwaiter).awaitFrame(onFrame)
            }
        }
    }
}
