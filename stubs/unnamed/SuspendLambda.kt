package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Adapter: kotlin's SuspendLambda (the base of compiled suspend lambdas) as the decompiled ones
 * extend it: create(completion, value) makes the instance that runs, invokeSuspend runs it up to
 * its next suspension (or to its result), and resumeWith, as kotlin's BaseContinuationImpl does,
 * runs it again with the value it was resumed with (a failure stays a failure, for the body's own
 * check) and hands its result on to the completion. Coroutines.launch starts one on a scope.
 */
abstract class SuspendLambda(@JvmField val arity: Int, @JvmField val completion: Continuation?) : Continuation {
    /** kotlin's SuspendLambda.create: only lambdas with a receiver or a single argument override it. */
    open fun create(completion: Continuation?, value: Any?): Continuation = throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    abstract fun invokeSuspend(result: Any?): Any?

    override val context: CoroutineContext get() = completion!!.context

    /** The context the lambda runs in (kotlin's coroutineContext inside a suspend lambda). */
    val coroutineContext: CoroutineContext get() = context

    final override fun resumeWith(result: Result<Any?>) {
        val raw = result.exceptionOrNull()?.let { ResultChecker.failure(it) } ?: result.getOrNull()
        val next = try {
            val value = invokeSuspend(raw)
            if (value === COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        completion!!.resumeWith(next)
    }

    /** Runs a fresh instance for [receiver] on [completion]: its result, or COROUTINE_SUSPENDED. */
    fun start(receiver: Any?, completion: kotlin.coroutines.Continuation<*>): Any? =
        (create(Continuation.of(completion), receiver) as SuspendLambda).invokeSuspend(Unit)
}
