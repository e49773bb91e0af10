package unnamed

@Suppress("ABSTRACT_CLASS_MEMBER_NOT_IMPLEMENTED", "CONFLICTING_INHERITED_JVM_DECLARATIONS")
class ResumableAction(arity: Int, completion: eb0) : zg3(arity, completion), y11 {
    var started: Boolean = false

    /**
     * Each call makes a fresh instance from the completion in o, so started is false when u runs
     * on it.
     */
    override fun i(o: Any?): Any? {
        val action = ResumableAction(1, o as eb0)
        val result = sx3.a
        action.u(result)
        return result
    }

    override fun u(o: Any?): Any? {
        val started = this.started
        if (!started) {
            ResultChecker.check(o)
            this.started = true
            throw NullPointerException()
        }
        if (started) {
            ResultChecker.check(o)
            return sx3.a
        }
        Checks.fail("call to 'resume' before 'invoke' with coroutine")
        return null
    }
}
