// Adapters: the renamed kotlin and Compose names that AuroraUtils (the aurora background and its
// round overlay) uses, handing on to the real libraries (GUIDE.md, "Joining a missing name", step 2).
@file:Suppress("ClassName")

package unnamed

import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

/** kotlin.random.Random with its R8 names: b nextFloat, d nextInt(until). */
class RandomAdapter(@JvmField val real: kotlin.random.Random) {
    fun b(): Float = real.nextFloat()

    fun d(until: Int): Int = real.nextInt(until)
}

/** Random(seed). */
object SeededRandom {
    @JvmStatic fun a(seed: Int): RandomAdapter = RandomAdapter(kotlin.random.Random(seed))
}

/** Compose's AndroidPath under this name (a its android.graphics.Path): the build's PathWrapper. */
class lc(@JvmField val wrapper: PathWrapper) {
    @JvmField val a: android.graphics.Path = wrapper.internalPath
}

/** Path(): a new AndroidPath. */
object nc {
    @JvmStatic fun a(): lc = lc(PathFactory.newPath())
}

/** Box's scope (a, handed to the content) and the modifier that fills it (b). */
object cu {
    @JvmField val a: Any = AuroraCalls.BOX_SCOPE

    @JvmStatic fun b(): ModifierAdapter = ModifierRef.of(Modifier.fillMaxSize())
}

/** LocalContext. */
object ea {
    @JvmField val b = LocalContext
}

/** tween(duration, delay, easing) and infiniteRepeatable(animation, repeatMode), with their default masks. */
object AnimationSpecAdapter {
    @JvmStatic fun c(durationMillis: Int, delayMillis: Int, easing: Easing?, mask: Int): TweenSpec<Float> =
        tween(durationMillis, if (mask and 2 != 0) 0 else delayMillis, if (mask and 4 != 0 || easing == null) FastOutSlowInEasing else easing)

    /** spring(dampingRatio, stiffness, visibilityThreshold) as a SpringSpecAdapter; mask bits 0, 1 and 2 take the defaults. */
    @JvmStatic fun b(dampingRatio: Float, stiffness: Float, visibilityThreshold: Any?, mask: Int): SpringSpecAdapter =
        SpringSpecAdapter(if (mask and 1 != 0) 1f else dampingRatio, if (mask and 2 != 0) Spring.StiffnessMedium else stiffness, if (mask and 4 != 0) null else visibilityThreshold)

    @JvmStatic fun a(animation: DurationBasedAnimationSpec<Float>, repeatMode: RepeatMode?, mask: Int): InfiniteRepeatableSpec<Float> =
        infiniteRepeatable(animation, repeatMode ?: RepeatMode.Restart)
}

/** An InfiniteTransition's animated value as the caller reads it (g its State). */
class TransitionValue(@JvmField val g: State<Float>)

/** rememberInfiniteTransition(label) (b) and its animateFloat(initial, target, spec, label) (a). */
object InfiniteTransitionAdapter {
    @JvmStatic fun b(label: String, composer: ComposerAdapter, changed: Int): InfiniteTransition = AuroraCalls.rememberInfiniteTransition(label, composer.real)

    @JvmStatic fun a(transition: InfiniteTransition, initial: Float, target: Float, spec: InfiniteRepeatableSpec<Float>, label: String, composer: ComposerAdapter, changed: Int, defaults: Int): TransitionValue =
        TransitionValue(AuroraCalls.animateFloat(transition, initial, target, spec, label, composer.real))
}

/** Canvas(modifier, onDraw). */
object CanvasAdapter {
    @JvmStatic fun a(modifier: ModifierAdapter, onDraw: Function1Adapter, composer: ComposerAdapter, changed: Int) = AuroraCalls.canvas(ModifierRef.unwrap(modifier), onDraw, composer.real)
}
