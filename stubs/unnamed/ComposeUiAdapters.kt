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
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException

/** Compose's updateChangedFlags (the changed mask a restart lambda passes on). */
object Dimens {
    @JvmStatic fun updateChangedFlags(flags: Int): Int = ChangedFlags.update(flags)
    @JvmStatic fun toDimension(flags: Int): Int = ChangedFlags.update(flags)
    @JvmStatic fun changedFlags(flags: Int): Int = ChangedFlags.update(flags)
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

    /** Dp equality and Dp.toString (a border's width). */
    @JvmStatic fun floatsEqual(a: Float, b: Float): Boolean = a.compareTo(b) == 0
    @JvmStatic fun format(value: Float): String = androidx.compose.ui.unit.Dp(value).toString()

    /** The same under the names of FlowRowMeasurePolicy. */
    @JvmStatic fun dpEquals(a: Float, b: Float): Boolean = floatsEqual(a, b)
    @JvmStatic fun dpToString(value: Float): String = format(value)
}

/** Color(argb: Long) as packed bits. */
object Colors {
    /** Color.Unspecified's bits. */
    @JvmField val UNSPECIFIED: Long = 16L

    @JvmStatic fun of(argb: Long): Long = Color(argb).value.toLong()

    /** Color(red, green, blue, alpha, colour space). */
    @JvmStatic
    fun fromComponents(red: Float, green: Float, blue: Float, alpha: Float, space: ColorModel): Long =
        Color(red, green, blue, alpha, space.real).value.toLong()
}

object ColorOps {
    @JvmStatic fun sameColor(a: Long, b: Long): Boolean = a == b
    @JvmStatic fun valueEquals(a: Long, b: Long): Boolean = a == b
    @JvmStatic fun areEqual(a: Long, b: Long): Boolean = a == b
    @JvmStatic fun equal(a: Long, b: Long): Boolean = a == b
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

/** kotlin.jvm.internal.Lambda: a lambda class with its arity (none: ComposableLambdaWrapper, Compose's InspectorValueInfo). */
abstract class LambdaBase(arity: Int) : kotlin.jvm.internal.Lambda<Any?>(arity) {
    constructor() : this(0)
}

/**
 * The Composer under the name the renamed Compose copies type it; consume reads a composition
 * local (see ComposerImpl).
 */
open class UiComposer(real: androidx.compose.runtime.Composer) : ComposerImpl(real) {
    fun changedLong(value: Long): Boolean = changed(value)

    fun startDefaults() = sync(real.startDefaults())

    fun endDefaults() = sync(real.endDefaults())

    fun defaultsInvalid(): Boolean = sync(real.defaultsInvalid)

    /** startReplaceGroup */
    fun startGroup(key: Int) = Z(key)

    /** end: of the current node (true) or replace group (false). */
    fun endGroup(isNode: Boolean) = p(isNode)
}

/** Alignment.Horizontal (align(size, space, layoutDirection)); a ColorToken as PaddingDefaults types it. */
interface AlignmentStrategy : androidx.compose.ui.Alignment.Horizontal, ColorToken

/** kotlin's require failure. */
object ArgumentChecks {
    @JvmStatic fun fail(message: String): Nothing = throw IllegalArgumentException(message)

    @JvmStatic fun fail(): Nothing = throw IllegalArgumentException()
}

/** TextUnit as packed bits (the unit type above the float's bits): raw equality and toString. */
object TextUnit {
    /** TextUnit.Unspecified: no unit type, NaN. */
    @JvmField val Unspecified: Long = 0x7FC00000L
    @JvmStatic fun equalsRaw(a: Long, b: Long): Boolean = a == b
    @JvmStatic fun toStringRaw(value: Long): String = when (value and 0xFF00000000L) {
        0x100000000L -> "${Float.fromBits(value.toInt())}.sp"
        0x200000000L -> "${Float.fromBits(value.toInt())}.em"
        else -> "Unspecified"
    }
}

/** Compose's float formatting of geometry (one decimal). */
object NumberFormatting {
    @JvmStatic fun formatFloat(value: Float): String = FloatFormat.format(value)
}

/** CornerRadius as packed bits (x high, y low): equality and toString. */
object CornerRadiusUtil {
    @JvmStatic fun sameRadius(a: Long, b: Long): Boolean = a == b

    @JvmStatic fun format(radius: Long): String {
        val x = Float.fromBits((radius ushr 32).toInt())
        val y = Float.fromBits(radius.toInt())
        return if (x == y) "CornerRadius.circular(${FloatFormat.format(x)})"
        else "CornerRadius.elliptical(${FloatFormat.format(x)}, ${FloatFormat.format(y)})"
    }
}

/** RoundRect(left, top, right, bottom, cornerRadius): the same radius at each corner. */
object RoundRectBuilder {
    @JvmStatic fun create(left: Float, top: Float, right: Float, bottom: Float, radius: Long): RoundRect =
        RoundRect(left, top, right, bottom, radius, radius, radius, radius)
}

/** Constraints (packed bits) read through the real class: the R8 names of its members. */
object ConstraintsAdapter {
    private fun of(bits: Long) = androidx.compose.ui.unit.Constraints(bits)
    @JvmStatic fun c(bits: Long): Boolean = of(bits).hasBoundedHeight
    @JvmStatic fun d(bits: Long): Boolean = of(bits).hasBoundedWidth
    @JvmStatic fun e(bits: Long): Boolean = of(bits).hasFixedHeight
    @JvmStatic fun f(bits: Long): Boolean = of(bits).hasFixedWidth
    @JvmStatic fun g(bits: Long): Int = of(bits).maxHeight
    @JvmStatic fun h(bits: Long): Int = of(bits).maxWidth
    @JvmStatic fun i(bits: Long): Int = of(bits).minHeight
    @JvmStatic fun j(bits: Long): Int = of(bits).minWidth

    /** copy(minWidth, maxWidth, minHeight, maxHeight) with R8's default mask. */
    @JvmStatic fun a(bits: Long, minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int, mask: Int): Long {
        val old = of(bits)
        return ComposeInternals.constraints(
            if (mask and 1 != 0) old.minWidth else minWidth,
            if (mask and 2 != 0) old.maxWidth else maxWidth,
            if (mask and 4 != 0) old.minHeight else minHeight,
            if (mask and 8 != 0) old.maxHeight else maxHeight,
        )
    }
}

/** Constraints(minWidth, maxWidth, minHeight, maxHeight) with R8's default mask; constrainWidth/Height. */
object ConstraintsFactory {
    @JvmStatic fun b(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int, mask: Int): Long =
        ComposeInternals.constraints(minWidth, maxWidth, minHeight, maxHeight, mask)

    @JvmStatic fun g(bits: Long, width: Int): Int = androidx.compose.ui.unit.Constraints(bits).constrainWidth(width)
    @JvmStatic fun f(bits: Long, height: Int): Int = androidx.compose.ui.unit.Constraints(bits).constrainHeight(height)
}

/** Size times ScaleFactor (both packed floats). */
object SizeScaling {
    @JvmStatic fun c(size: Long, scale: Long): Long = ToolConfig.pack(
        Float.fromBits((size ushr 32).toInt()) * Float.fromBits((scale ushr 32).toInt()),
        Float.fromBits(size.toInt()) * Float.fromBits(scale.toInt()),
    )
}
