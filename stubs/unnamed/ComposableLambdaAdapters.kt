// Adapters: the names that ComposableLambdaHolder (Compose's ComposableLambdaImpl under R8 names)
// implements and creates, handing on to the real Compose runtime (GUIDE.md, step 2):
//   ComposableFunction2  kotlin's Function2 as the holder implements it (invoke(composer, changed))
//   ThreeArgFunction, ComposableBlock3/4/5/6  kotlin's Function3..Function7 with the composer and
//        changed last, as the holder implements them and casts its block to them
//   ComposableFunctionType1..13  the higher arities of Compose's ComposableLambda (Function8 and
//        up), which the holder does not serve: markers
//   ScopeRestartLambda, 2, 3, 5, 6 and ForwardingLambda (stand-in for the first commit's
//        ForwardingLambda.java, still left out: only its case 4, the holder's two-argument
//        restart)  the restart blocks the holder puts into its scope (RecomposeScopeAdapter.d): the runtime calls
//        them with its own composer, which they wrap in ComposerAdapter before calling the holder again
//   ComposeView  the library's ComposeView (a final class) under the project's name: its content
//        is a project lambda, called with the runtime's composer wrapped in ComposerAdapter
@file:Suppress("ClassName", "UNCHECKED_CAST")

package unnamed

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import java.io.Serializable

/**
 * Function2 as ComposableLambdaHolder implements it: invoke(composer as ComposerAdapter, changed); a
 * TwoArgFunction too (a composable lambda handed where the copies take one), apply2 = invoke.
 */
interface ComposableFunction2 : TwoArgFunction {
    override fun apply2(obj: Any?, obj2: Any?): Any? = invoke(obj, obj2)
}

/** Function3: (argument, composer, changed) for a composable lambda with one parameter. */
interface ThreeArgFunction : Function3<Any?, Any?, Any?, Any?>

/** Function4: (argument, argument, composer, changed). */
interface ComposableBlock3 : Function4<Any?, Any?, Any?, Any?, Any?>

/** Function5: (three arguments, composer, changed). */
interface ComposableBlock6 : Function5<Any?, Any?, Any?, Any?, Any?, Any?>

/** Function6: (four arguments, composer, changed), changed typed Serializable as the holder has it. */
interface ComposableBlock4 : Function6<Any?, Any?, Any?, Any?, Any?, Serializable?, Any?>

/** Function7: (text, enabled, three arguments, composer, changed). */
interface ComposableBlock5 : Function7<Any?, Boolean?, Any?, Any?, Any?, ComposerAdapter?, Int?, Any?>

interface ComposableFunctionType1
interface ComposableFunctionType2
interface ComposableFunctionType3
interface ComposableFunctionType4
interface ComposableFunctionType5
interface ComposableFunctionType6
interface ComposableFunctionType7
interface ComposableFunctionType8
interface ComposableFunctionType9
interface ComposableFunctionType10
interface ComposableFunctionType11
interface ComposableFunctionType12
interface ComposableFunctionType13

/**
 * The holder's own restart (a reference to its invoke(Composer, Int)): recomposes the holder with
 * the runtime's composer and changed.
 */
class ScopeRestartLambda2(
    @JvmField val arity: Int,
    @JvmField val receiver: Any?,
    @JvmField val owner: Class<*>,
    @JvmField val name: String,
    @JvmField val signature: String,
    @JvmField val flags: Int,
    @JvmField val kind: Byte,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? =
        (receiver as ComposableLambdaHolder).invoke(ComposerAdapter.wrap(composer), changed)
}

/** Restart with one argument (kind 3): invokeWithValue(p1, composer, updateChangedFlags(changed) | 1). */
class ScopeRestartLambda(
    @JvmField val holder: ComposableLambdaHolder,
    @JvmField val p1: Any?,
    @JvmField val changed: Int,
    @JvmField val kind: Byte,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, ignored: Any?): Any? =
        holder.invokeWithValue(p1, ComposerAdapter.wrap(composer) as ComposerAdapter, ChangedFlags.update(changed) or 1)
}

/** Restart with two arguments: case 4 of the first commit's ForwardingLambda. */
class ForwardingLambda(
    @JvmField val third: ComposableLambdaHolder,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val flags: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, ignored: Any?): Any? =
        third.invokeWithPair(first, second, ComposerAdapter.wrap(composer) as ComposerAdapter, ChangedFlags.update(flags) or 1)
}

/** Restart with three arguments. */
class ScopeRestartLambda5(
    @JvmField val holder: ComposableLambdaHolder,
    @JvmField val p1: Any?,
    @JvmField val p2: Any?,
    @JvmField val p3: Any?,
    @JvmField val changed: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, ignored: Any?): Any? =
        holder.invokeWithTriple(p1, p2, p3, ComposerAdapter.wrap(composer) as ComposerAdapter, ChangedFlags.update(changed) or 1)
}

/** Restart with four arguments. */
class ScopeRestartLambda6(
    @JvmField val holder: ComposableLambdaHolder,
    @JvmField val p1: Any?,
    @JvmField val p2: Any?,
    @JvmField val p3: Any?,
    @JvmField val p4: Any?,
    @JvmField val changed: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, ignored: Any?): Any? =
        holder.invokeWithQuad(p1, p2, p3, p4, ComposerAdapter.wrap(composer) as ComposerAdapter, ChangedFlags.update(changed) or 1)
}

/** Restart with five arguments (the second a Boolean). */
class ScopeRestartLambda3(
    @JvmField val holder: ComposableLambdaHolder,
    @JvmField val p1: Any?,
    @JvmField val p2: Boolean?,
    @JvmField val p3: Any?,
    @JvmField val p4: Any?,
    @JvmField val p5: Any?,
    @JvmField val changed: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, ignored: Any?): Any? =
        holder.invokeWithFlags(p1, p2, p3, p4, p5, ComposerAdapter.wrap(composer) as ComposerAdapter, ChangedFlags.update(changed) or 1)
}

/**
 * ComposeView (final in the library) as the project uses it: setContent takes a project lambda
 * (a ComposableLambdaHolder), which Content() calls with the runtime's composer wrapped in ComposerAdapter.
 */
class ComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {
    private val content = mutableStateOf<Function2<Any?, Any?, Any?>?>(null)

    override var shouldCreateCompositionOnAttachedToWindow: Boolean = false
        private set

    @Composable
    override fun Content() {
        content.value?.invoke(ComposerAdapter.wrap(currentComposer), 0)
    }

    override fun getAccessibilityClassName(): CharSequence = javaClass.name

    fun setContent(content: Function2<*, *, *>) {
        shouldCreateCompositionOnAttachedToWindow = true
        this.content.value = content as Function2<Any?, Any?, Any?>
        if (isAttachedToWindow) createComposition()
    }
}
