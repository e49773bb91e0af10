package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asComposePath
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.lerp
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

// The parts of AuroraUtils.AuroraBackground that the first commit names but does not hold: its
// particles, its drawing, its defaults and the restart lambdas of its two composables.

/**
 * One particle of the aurora (x and y as fractions of the canvas, size in dp, twinkle offset, the
 * palette colour it takes, how often it twinkles per loop, how far it sways, a star or a dot).
 */
class AuroraParticle(
    @JvmField val x: Float,
    @JvmField val y: Float,
    @JvmField val size: Float,
    @JvmField val offset: Float,
    @JvmField val colorIndex: Int,
    @JvmField val cycles: Int,
    @JvmField val sway: Float,
    @JvmField val star: Boolean,
)

/**
 * The aurora's drawing at [phase] (0 to 1, one loop): a soft glow per palette colour, moving round
 * the canvas, then the particles twinkling and swaying; a star particle is the aurora path (a
 * four-pointed star of unit size) scaled to it. [strength] scales the glows' and particles' opacity.
 */
class AuroraDrawer(
    private val palette: List<*>,
    private val particles: List<*>,
    private val phase: Float,
    private val strength: Float,
    private val path: lc,
) : Function1Adapter {
    override fun i(p1: Any?): Any? {
        val scope = p1 as DrawScope
        val width = scope.size.width
        val height = scope.size.height
        if (palette.isEmpty()) return Unit
        val glowAlpha = (0.35f * strength).coerceIn(0f, 1f)
        for ((index, entry) in palette.withIndex()) {
            val color = entry as Color
            val angle = 2 * PI * (phase + index.toFloat() / palette.size)
            val center = Offset(width * (0.5f + 0.35f * sin(angle).toFloat()), height * (0.4f + 0.25f * cos(angle).toFloat()))
            val radius = max(width, height) * 0.6f
            scope.drawCircle(Brush.radialGradient(listOf(color.copy(alpha = glowAlpha), Color.Transparent), center, radius), radius, center)
        }
        val star = path.a.asComposePath()
        for (item in particles) {
            val particle = item as AuroraParticle
            val wave = sin(2 * PI * (phase * particle.cycles + particle.offset)).toFloat()
            val alpha = ((0.6f + 0.4f * wave) * strength).coerceIn(0f, 1f)
            val color = lerp(palette[particle.colorIndex % palette.size] as Color, Color.White, 0.6f).copy(alpha = alpha)
            val center = Offset(particle.x * width, (particle.y + particle.sway * wave) * height)
            val radius = particle.size * scope.density
            if (particle.star) {
                scope.translate(center.x, center.y) { scale(radius * 3f, Offset.Zero) { drawPath(star, color) } }
            } else {
                scope.drawCircle(color, radius, center)
            }
        }
        return Unit
    }
}

/** The aurora's defaults: its palette (a) and the overlay's night sky (b). */
object iq {
    @JvmField val a: List<Color> = listOf(Color(0xFF2DD4BF), Color(0xFF34D399), Color(0xFF8B5CF6), Color(0xFF38BDF8))

    @JvmField val b: Brush = Brush.verticalGradient(listOf(Color(0xFF0B1026), Color(0xFF1E1B4B)))
}

/** AuroraBackground's default content: nothing over the aurora. */
object ar4 {
    @JvmField val c_2: Function3Adapter = object : Function3Adapter {
        override fun f(p1: Any?, p2: Any?, p3: Any?): Any? = Unit
    }
}

/** AuroraBackground's restart lambda: composes it again with the same arguments. */
class AuroraBackgroundRestarter(
    private val modifier: ModifierAdapter,
    private val shape: ShapeAdapter,
    private val palette: List<*>?,
    private val particleCount: Int,
    private val strength: Float,
    private val content: Function3Adapter?,
    private val changed: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        AuroraUtils.AuroraBackground(modifier, shape, palette, particleCount, strength, content, ComposerAdapter.wrap(composer) as ComposerAdapter, Dimens.updateChangedFlags(changed or 1))
        return Unit
    }
}

/** AuroraOverlay's restart lambda. */
class AuroraOverlayRestarter(private val modifier: ModifierAdapter, private val size: Float, private val changed: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        AuroraUtils.AuroraOverlay(modifier, size, ComposerAdapter.wrap(composer) as ComposerAdapter, Dimens.updateChangedFlags(changed or 1))
        return Unit
    }
}
