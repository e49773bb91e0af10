// Adapters: kotlin's Function1 under the names of the merged lambda classes that implement it
// (GUIDE.md: EventSink = Mapper = Function1: each class overrides the one name it was compiled
// with, invoke reaches it through the chain of default bridges, and emit/handle call invoke);
// kotlin.Unit, coroutine scopes and launch, Compose/flow state as the merged lambda classes
// (DispatchTask, DispatchTask3) name them; each hands on to the real library.
@file:Suppress("ClassName", "FunctionName")

package unnamed

import androidx.compose.runtime.MutableState
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

interface EventSink : (Any?) -> Any?, FunctionMarker {
    override fun invoke(p1: Any?): Any? = execute(p1)

    fun execute(p1: Any?): Any? = apply(p1)

    fun apply(p1: Any?): Any? = buildContent(p1)

    fun buildContent(p1: Any?): Any? = test(p1)

    fun test(p1: Any?): Any? = select(p1)

    fun select(p1: Any?): Any? = throw AbstractMethodError("EventSink.invoke")

    fun emit(value: Any?): Any? = invoke(value)
}

interface Mapper : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = apply(p1)

    fun apply(p1: Any?): Any? = accept(p1)

    fun accept(p1: Any?): Any? = draw(p1)

    fun draw(p1: Any?): Any? = execute(p1)

    fun execute(p1: Any?): Any? = throw AbstractMethodError("Mapper.invoke")

    fun handle(value: Any?): Any? = invoke(value)

    fun map(value: Any?): Any? = invoke(value)

    fun applyTo(value: Any?): Any? = invoke(value)
}

/** kotlin's Function marker (the supertype of every function type) under the name SettingsPageBuilder types a handler with. */
interface FunctionMarker

/** kotlin.Unit under its other name (UnitValue.INSTANCE). */
object UnitValue {
    override fun toString() = "kotlin.Unit"
}

/** A CoroutineScope (TaskScope = CoroutineScope). */
interface TaskScope : CoroutineScope

/** launch(scope, context, block) in R8's default-mask form; block is a suspend CoroutineScope.() -> Unit. */
object Coroutines {
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: Function2<*, *, *>, mask: Int): Job {
        // A decompiled suspend lambda (SuspendLambda) is started through its create, as kotlin starts
        // a compiled one; any other block is a kotlin suspend function.
        if (block is SuspendLambda) {
            return scope.launch(context ?: EmptyCoroutineContext) { suspendCoroutineUninterceptedOrReturn<Any?> { block.start(this, it) } }
        }
        @Suppress("UNCHECKED_CAST")
        val body = block as suspend CoroutineScope.() -> Unit
        return scope.launch(context ?: EmptyCoroutineContext, block = body)
    }

    /** scope.cancel(cause): a composition's remembered scope when it leaves the composition. */
    @JvmStatic
    fun cancelScope(scope: CoroutineScope, cause: CancelHandler) = scope.cancel(cause)
}


interface StateHolderRef : MutableState<Any?>

/** kotlinx's MutableStateFlow (getValue, compareAndSet). */
interface MutableValue : MutableStateFlow<Any?>

class MutableValueRef(real: MutableStateFlow<Any?>) : MutableValue, MutableStateFlow<Any?> by real {
    companion object {
        @JvmStatic fun of(initial: Any?): MutableValue = MutableValueRef(MutableStateFlow(initial))
    }
}

/** The app's ToolCall as the Kotlin files of this package name it. */
typealias ToolCall = com.garveno.baic2.core.model.ToolCall
/**
 * kotlin's Function0 (Function0Adapter) under this name. Each class overrides the one name it was compiled with
 * (a, run, get, apply, execute, getClampedValue, launch, start, or invoke itself); invoke reaches it
 * through the chain of default bridges.
 */
interface AnimationJob : Function0Adapter, FunctionMarker {
    override fun a(): Any? = run()

    fun run(): Any? = get()

    fun get(): Any? = apply()

    fun apply(): Any? = execute()

    fun execute(): Any? = getClampedValue()

    fun getClampedValue(): Any? = launch()

    fun launch(): Any? = start()

    fun start(): Any? = throw AbstractMethodError("AnimationJob.invoke")
}

/**
 * The base that TwoArgFunction (kotlin's Function2 whose body is apply2) extends: invoke, which
 * kotlin and Compose call (a LaunchedEffect block gets its scope and continuation), reaches apply2.
 */
interface SuspendFunctionBase : Function2<Any?, Any?, Any?> {
    fun apply2(obj: Any?, obj2: Any?): Any?

    override fun invoke(p1: Any?, p2: Any?): Any? = sx3.toKotlin(apply2(ComposerAdapter.wrap(p1), p2))
}

/** kotlin's Function5 (QuintFunction's base): a suspend lambda of four values is one of these. */
interface FunctionBase : Function5<Any?, Any?, Any?, Any?, Any?, Any?>
