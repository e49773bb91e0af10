// Adapters: Compose's DrawScope and the colour helpers under the names that the drawings
// (SpinnerDotMapper's dot ring, ShimmerDrawModifier's pulse and level bars, PulseAnimation, CheckmarkPainter) call, handing on to
// the real library (GUIDE.md, "Joining a missing name", step 2). Sizes, offsets and corner radii
// come packed as two float bits in a long, as Compose packs them.
package unnamed

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asComposePath
import androidx.compose.ui.graphics.colorspace.ColorSpace
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

private fun high(packed: Long) = Float.fromBits((packed shr 32).toInt())

private fun low(packed: Long) = Float.fromBits(packed.toInt())

private fun packed(x: Float, y: Float) = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)

/** A DrawScope handed to project code: getSize and getSizePacked are its size, packed; toPx of dp. */
open class PaintScope(@JvmField val real: DrawScope) {
    fun getSize(): Long = packed(real.size.width, real.size.height)

    fun getSizePacked(): Long = real.size.packedValue

    fun toPx(dp: Float): Float = with(real) { dp.dp.toPx() }

    fun size(): Long = getSize()

    fun getLayoutDirection(): androidx.compose.ui.unit.LayoutDirection = real.layoutDirection

    /** drawArc(color, startAngle, sweepAngle, useCenter false, topLeft, size, style). */
    fun drawArc(color: Long, startAngle: Float, sweepAngle: Float, topLeft: Long, size: Long, style: StrokeStyle) =
        real.drawArc(Color(color.toULong()), startAngle, sweepAngle, false, Offset(high(topLeft), low(topLeft)), Size(high(size), low(size)), style = style.real)

    companion object {
        /** drawLine(color, start, end, strokeWidth, cap), the rest left to their defaults as the mask says. */
        @JvmStatic fun drawLine(scope: PaintScope, color: Long, start: Long, end: Long, strokeWidth: Float, cap: Int, mask: Int) =
            scope.real.drawLine(Color(color.toULong()), Offset(high(start), low(start)), Offset(high(end), low(end)), strokeWidth, strokeCap(cap))

        /** drawCircle(color, radius, center) with the defaults its mask names (120: alpha, style, filter, blend). */
        @JvmStatic
        fun drawCircle(scope: PaintScope, color: Long, radius: Float, center: Long, alpha: Float, mask: Int) =
            scope.real.drawCircle(Color(color.toULong()), radius, Offset(high(center), low(center)))

        /** drawRoundRect(color, cornerRadius, style), the top left and size left to their defaults as the mask says. */
        @JvmStatic fun drawRoundRect(scope: PaintScope, color: Long, topLeft: Long, size: Long, cornerRadius: Long, style: Any, mask: Int) =
            scope.real.drawRoundRect(Color(color.toULong()), cornerRadius = androidx.compose.ui.geometry.CornerRadius(cornerRadius), style = drawStyle(style))

        /** drawPath(path, color, style), alpha and the rest left to their defaults as the mask says. */
        @JvmStatic fun drawPath(scope: PaintScope, path: PathWrapper, color: Long, alpha: Float, style: Any, mask: Int) =
            scope.real.drawPath(path.internalPath.asComposePath(), Color(color.toULong()), style = drawStyle(style))

        private fun drawStyle(style: Any) = (style as? StrokeStyle)?.real ?: androidx.compose.ui.graphics.drawscope.Fill
    }
}

/** DrawScope under its R8 name: C = dp to px, d = the size. */
class xo0(real: DrawScope) : PaintScope(real) {
    fun C(dp: Float): Float = with(real) { dp.dp.toPx() }

    fun d(): Long = getSize()

    companion object {
        /** drawRect(color, alpha) over the whole area (mask 118: the other values defaulted). */
        @JvmStatic
        fun E(scope: xo0, color: Long, topLeft: Long, size: Long, alpha: Float, mask: Int) =
            scope.real.drawRect(Color(color.toULong()), alpha = alpha)

        /** drawRoundRect(color, topLeft, size, cornerRadius) (mask 240: style, alpha, filter, blend defaulted). */
        @JvmStatic
        fun g0(scope: xo0, color: Long, topLeft: Long, size: Long, cornerRadius: Long, style: Any?, mask: Int) =
            scope.real.drawRoundRect(
                Color(color.toULong()), Offset(high(topLeft), low(topLeft)), Size(high(size), low(size)),
                CornerRadius(high(cornerRadius), low(cornerRadius)),
            )
    }
}

object Dimensions {
    /** Size.minDimension of a packed size. */
    @JvmStatic fun min(size: Long): Float = minOf(high(size), low(size))
}

/** A colour space handed to project code. */
class ColorModel(@JvmField val real: ColorSpace)

object ColorModels {
    /** The colour space Color.hsv builds its colours in. */
    @JvmField val HSV = ColorModel(ColorSpaces.Srgb)
}

object HueMath {
    /** Color.hsv's channel n of a hue at saturation 0.6 and value 1, as the spinner asks for it. */
    @JvmStatic
    fun hueToChannel(hue: Float, n: Int): Float {
        val k = (n + hue / 60f) % 6f
        return 1f - 0.6f * maxOf(0f, minOf(k, 4f - k, 1f))
    }
}

/** Animatable of a Float, as PulseAnimation drives it. */
typealias AnimatedValue = androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D>

object Easings {
    /** Material's standard easing. */
    @JvmField val standard: androidx.compose.animation.core.Easing = androidx.compose.animation.core.FastOutSlowInEasing

    /** The spinning indicator's turn: linear. */
    @JvmField val SPIN: androidx.compose.animation.core.Easing = androidx.compose.animation.core.LinearEasing
}
