/*
 * Adapts a resumable one-argument action: i builds a fresh ResumableAction bound to the
 * continuation it receives and drives it once through u with sx3.a, while u checks and then sets
 * the started flag to choose its branch.
 */
package unnamed

class ResumableAction(arity: Int, completion: ContinuationAdapter) : SuspendLambdaAdapter(arity, completion), Function1Adapter {
    var started: Boolean = false

    override fun i(o: Any?): Any? {
        val action = ResumableAction(1, o as ContinuationAdapter)
        val result = sx3.a
        action.u(result)
        return result
    }

    override fun u(o: Any?): Any? {
        val started = this.started
        if (!started) {
            xd5.c(o)
            this.started = true
            throw NullPointerException()
        }
        if (started) {
            xd5.c(o)
            return sx3.a
        }
        c.r("call to 'resume' before 'invoke' with coroutine")
        return null
    }
}
