// Adapters: kotlin's Function1 under the names of the merged lambda classes that implement it
// (GUIDE.md: EventSink = Mapper = Function1). Each class overrides the one name it was compiled
// with; invoke, which kotlin and Room call, reaches it through the chain of default bridges.
@file:Suppress("ClassName", "FunctionName")

package unnamed

interface EventSink : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = execute(p1)

    fun execute(p1: Any?): Any? = throw AbstractMethodError("EventSink.invoke")
}

interface Mapper : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = apply(p1)

    fun apply(p1: Any?): Any? = accept(p1)

    fun accept(p1: Any?): Any? = draw(p1)

    fun draw(p1: Any?): Any? = execute(p1)

    fun execute(p1: Any?): Any? = throw AbstractMethodError("Mapper.invoke")
}

/**
 * kotlin's Function0 (n11) under this name. Each class overrides the one name it was compiled with
 * (a, run, get, apply, execute, getClampedValue, or invoke itself); invoke reaches it through the
 * chain of default bridges.
 */
interface AnimationJob : n11 {
    override fun a(): Any? = run()

    fun run(): Any? = get()

    fun get(): Any? = apply()

    fun apply(): Any? = execute()

    fun execute(): Any? = getClampedValue()

    fun getClampedValue(): Any? = throw AbstractMethodError("AnimationJob.invoke")
}

/**
 * The base that TwoArgFunction (kotlin's Function2 whose body is apply2) extends: invoke, which
 * kotlin and Compose call (a LaunchedEffect block gets its scope and continuation), reaches apply2.
 */
interface SuspendFunctionBase : Function2<Any?, Any?, Any?> {
    fun apply2(obj: Any?, obj2: Any?): Any?

    override fun invoke(p1: Any?, p2: Any?): Any? = sx3.toKotlin(apply2(u21.wrap(p1), p2))
}
