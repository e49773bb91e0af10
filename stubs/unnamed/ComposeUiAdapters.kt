// Adapters: the small Compose ui and runtime helpers (colour, offset and float formatting, packed
// values, gradients, the changed-flags update, scope cancellation) under the names that the
// first commit's renamed copies of Compose (section lib-compose-ui) call; each hands on to the
// real library or does the plain computation that the library's own helper does.
@file:Suppress("ClassName", "unused")

package unnamed

import android.graphics.LinearGradient
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException

/** Compose's updateChangedFlags (the changed mask a restart lambda passes on). */
object Dimens {
    @JvmStatic fun updateChangedFlags(flags: Int): Int = hd5.c(flags)
}

/** A string template with one int: prefix, value, suffix. */
object TextFormat {
    @JvmStatic fun wrapInt(prefix: String, value: Int, suffix: String): String = prefix + value + suffix
}

/** Two floats packed in a long (the first in the high bits), as Size and Offset hold them. */
object ToolConfig {
    @JvmStatic fun pack(first: Float, second: Float): Long =
        (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xffffffffL)
}

/** Float equality as kotlin's data classes compare floats. */
object ComparisonUtils {
    @JvmStatic fun isEqual(a: Float, b: Float): Boolean = a.compareTo(b) == 0
}

/** Color(argb: Long) as packed bits. */
object Colors {
    @JvmStatic fun of(argb: Long): Long = Color(argb).value.toLong()
}

object ColorOps {
    @JvmStatic fun sameColor(a: Long, b: Long): Boolean = a == b
    @JvmStatic fun valueEquals(a: Long, b: Long): Boolean = a == b
}

/** A long field's step of a data class hashCode. */
object HashUtil {
    @JvmStatic fun combine(acc: Int, prime: Int, value: Long): Int = (acc + value.hashCode()) * prime
}

/** Compose's float formatting of geometry (one decimal). */
object FloatFormat {
    @JvmStatic fun format(value: Float): String = String.format(java.util.Locale.ROOT, "%.1f", value)
}

/** The gradient shaders Compose builds (API 29: colours as packed longs). */
object GradientShaders {
    @JvmStatic fun sweep(cx: Float, cy: Float, colors: LongArray, stops: FloatArray?): SweepGradient =
        ApiHelper.createSweepGradient(cx, cy, colors, stops)

    @JvmStatic fun radial(cx: Float, cy: Float, radius: Float, colors: LongArray, stops: FloatArray?, tileMode: Shader.TileMode): RadialGradient =
        ApiHelper.createRadialGradient(cx, cy, radius, colors, stops, tileMode)
}

object LinearGradients {
    @JvmStatic fun create(x0: Float, y0: Float, x1: Float, y1: Float, colors: LongArray, stops: FloatArray?, tileMode: Shader.TileMode): LinearGradient =
        LinearGradient(x0, y0, x1, y1, colors, stops, tileMode)
}

/** TileMode (its int value) to the platform's tile mode. */
object TileModes {
    @JvmStatic fun toNative(tileMode: Int): Shader.TileMode = when (tileMode) {
        1 -> Shader.TileMode.REPEAT // TileMode.Repeated
        2 -> Shader.TileMode.MIRROR // TileMode.Mirror
        3 -> Shader.TileMode.DECAL // TileMode.Decal
        else -> Shader.TileMode.CLAMP
    }
}

/** A CoroutineScope that cancels itself (the runtime's remembered scope). */
interface Cancellable {
    fun cancel()
}

/** The cancellation a composition's scope gets when it leaves the composition. */
class CancelHandler(@JvmField val kind: Byte) : CancellationException("The coroutine scope left the composition")

object Jobs {
    @JvmStatic fun cancel(job: Job, cause: CancellationException?) = job.cancel(cause)
}

/** Offset.Zero as packed bits. */
object Offset {
    @JvmField val ZERO: Long = 0L
}

/** kotlin.jvm.internal.Lambda: a lambda class with its arity. */
abstract class LambdaBase(arity: Int) : kotlin.jvm.internal.Lambda<Any?>(arity)

/**
 * The Composer under the name the renamed Compose copies type it; consume reads a composition
 * local (see ComposerImpl).
 */
open class UiComposer(real: androidx.compose.runtime.Composer) : ComposerImpl(real)

/** Alignment.Horizontal (align(size, space, layoutDirection)). */
interface AlignmentStrategy : androidx.compose.ui.Alignment.Horizontal
