// Adapters: the Compose animation calls of an AnimatedContent transition spec under the R8-merged
// names and `$default` shapes that TaskVisitor kind 10 calls them by (the agent wizard's slide
// between steps). Each hands on to the real androidx.compose.animation API.
@file:Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")

package unnamed

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.ui.unit.IntOffset

/** spring(...) and tween(...) with their `$default` masks. */
object Ranges {
    /** spring(dampingRatio, stiffness, visibilityThreshold); mask bit 0 and 2 take the defaults. */
    @JvmStatic
    fun floatRange(dampingRatio: Float, stiffness: Float, visibilityThreshold: Any?, mask: Int): FiniteAnimationSpec<IntOffset> =
        spring(
            dampingRatio = if (mask and 1 != 0) 1f else dampingRatio,
            stiffness = if (mask and 2 != 0) 1500f else stiffness,
            visibilityThreshold = if (mask and 4 != 0) null else visibilityThreshold as IntOffset?,
        )

    /** tween(durationMillis, delayMillis, easing); mask bits 0..2 take the defaults. */
    @JvmStatic
    fun intRange(durationMillis: Int, delayMillis: Int, easing: Any?, mask: Int): FiniteAnimationSpec<Float> =
        if (mask and 4 != 0 || easing == null) {
            tween(if (mask and 1 != 0) 300 else durationMillis, if (mask and 2 != 0) 0 else delayMillis)
        } else {
            tween(durationMillis, delayMillis, easing as androidx.compose.animation.core.Easing)
        }
}

/** An enter transition that `then` joins with another (EnterTransition.plus). */
class EnterStep(@JvmField val transition: EnterTransition) {
    fun then(other: EnterTransition): EnterTransition = transition + other
}

/** An exit transition that `then` joins with another (ExitTransition.plus). */
class ExitStep(@JvmField val transition: ExitTransition) {
    fun then(other: ExitTransition): ExitTransition = transition + other
}

/** slideIn/OutHorizontally and fadeIn/Out with their `$default` masks. */
object Flows {
    @JvmStatic
    fun map(spec: FiniteAnimationSpec<IntOffset>, initialOffsetX: Mapper): EnterStep =
        EnterStep(slideInHorizontally(spec) { initialOffsetX.invoke(it) as Int })

    @JvmStatic
    fun mapOther(spec: FiniteAnimationSpec<IntOffset>, targetOffsetX: Mapper): ExitStep =
        ExitStep(slideOutHorizontally(spec) { targetOffsetX.invoke(it) as Int })

    /** fadeIn(animationSpec, initialAlpha); mask bit 1 takes the default alpha. */
    @JvmStatic
    fun delayed(spec: FiniteAnimationSpec<Float>, mask: Int): EnterTransition = fadeIn(spec)

    /** fadeOut(animationSpec, targetAlpha); mask bit 1 takes the default alpha. */
    @JvmStatic
    fun delayedOther(spec: FiniteAnimationSpec<Float>, mask: Int): ExitTransition = fadeOut(spec)
}

/** EnterTransition togetherWith ExitTransition. */
object Merger {
    @JvmStatic
    fun merge(enter: EnterTransition, exit: ExitTransition): ContentTransform = enter togetherWith exit
}

// ListTasksLambda kinds 21 and 25 to 27: a vertical slide by a fifth of the height with a fade.

/** tween(...) and spring(...) under the names ListTasksLambda calls them by. */
object SimulationsKt {
    @JvmStatic
    fun tween(durationMillis: Int, delayMillis: Int, easing: Any?, mask: Int): FiniteAnimationSpec<Any?> =
        Ranges.intRange(durationMillis, delayMillis, easing, mask) as FiniteAnimationSpec<Any?>

    @JvmStatic
    fun floatTween(dampingRatio: Float, stiffness: Float, visibilityThreshold: Any?, mask: Int): FiniteAnimationSpec<Any?> =
        Ranges.floatRange(dampingRatio, stiffness, visibilityThreshold, mask) as FiniteAnimationSpec<Any?>
}

/** An exit slide that `evaluate` joins with a fade-out. */
class ExitChain(@JvmField val transition: ExitTransition) {
    fun evaluate(other: ExitTransition): ExitTransition = transition + other
}

/** An enter slide that `evaluate` joins with a fade-in. */
class EnterChain(@JvmField val transition: EnterTransition) {
    fun evaluate(other: EnterTransition): EnterTransition = transition + other
}

object EasingFunctions {
    /** slideOutVertically(spec, targetOffsetY). */
    @JvmStatic
    fun chain(spec: FiniteAnimationSpec<*>, targetOffsetY: (Any?) -> Any?): ExitChain =
        ExitChain(slideOutVertically(spec as FiniteAnimationSpec<IntOffset>) { targetOffsetY.invoke(it) as Int })

    /** slideInVertically(spec, initialOffsetY). */
    @JvmStatic
    fun chainSpring(spec: FiniteAnimationSpec<*>, initialOffsetY: (Any?) -> Any?): EnterChain =
        EnterChain(slideInVertically(spec as FiniteAnimationSpec<IntOffset>) { initialOffsetY.invoke(it) as Int })

    /** fadeOut(spec); mask bit 1 takes the default alpha. */
    @JvmStatic
    fun hold(spec: FiniteAnimationSpec<*>, mask: Int): ExitTransition = fadeOut(spec as FiniteAnimationSpec<Float>)

    /** fadeIn(spec); mask bit 1 takes the default alpha. */
    @JvmStatic
    fun snap(spec: FiniteAnimationSpec<*>, mask: Int): EnterTransition = fadeIn(spec as FiniteAnimationSpec<Float>)
}

// CaseCallable kind 3: a cross-fade.



/** EnterTransition togetherWith ExitTransition. */
object TransitionPairs {
    @JvmStatic
    fun combine(enter: EnterTransition, exit: ExitTransition): ContentTransform = enter togetherWith exit
}
