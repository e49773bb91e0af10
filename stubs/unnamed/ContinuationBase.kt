// Stand-in: kotlin's ContinuationImpl (the state machine of a compiled suspend function) under the
// name that the first commit's decompiled library continuations extend. Each subclass names its
// body as it was compiled (invokeSuspend, resumeWith or resume); the others reach it through the
// chain of bridges. Nothing hands these continuations to kotlin's coroutine machinery.
package unnamed

abstract class ContinuationBase(@JvmField val completion: ContinuationBase?) {
    open fun invokeSuspend(result: Any?): Any? = resumeWith(result)

    open fun resumeWith(result: Any?): Any? = resume(result)

    open fun resume(result: Any?): Any? = throw AbstractMethodError("ContinuationBase.invokeSuspend")
}
