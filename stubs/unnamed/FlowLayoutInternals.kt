// Stand-ins and adapters: the Compose foundation-layout and material3 internals that the first
// commit's renamed copies of those libraries use (PercentConstants and TokenResolver = material3's
// default shapes and ShapeKeyTokens -> Shape; PaddingDefaults = rememberColumnMeasurePolicy;
// FlowRowMeasurePolicy = FlowRow's measure policy; AdaptiveLayoutNode = the scroll node), under the
// names those copies use. Nothing in the app drives these copies (it runs the real libraries);
// where a real class fits, the name holds it as `real`, otherwise each stand-in has exactly the
// members the copies call. None is a working copy of the library.
@file:Suppress("ClassName", "unused", "UNUSED_PARAMETER", "PropertyName")

package unnamed

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.material3.Shapes
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

// ---- material3 shapes (PercentConstants, TokenResolver) ------------------------------------------

/** A default shape of material3 (a RoundedCornerShape), as PercentConstants holds it. */
class ArrangementStrategy(@JvmField val real: CornerBasedShape)

/** A corner size (foundation's CornerSize). */
open class Spacing(@JvmField val real: CornerSize)

/** The zero corner size. */
object DefaultArrangement : Spacing(ZeroCornerSize)

/** A CornerBasedShape; create = copy$default (a null corner with its mask bit set keeps the shape's). */
class ArrangementSpec(@JvmField val real: CornerBasedShape) : LayoutSpec() {
    companion object {
        @JvmStatic fun create(spec: ArrangementSpec, topStart: Spacing?, topEnd: Spacing?, bottomEnd: Spacing?, bottomStart: Spacing?, mask: Int) =
            ArrangementSpec(spec.real.copy(topStart?.real ?: spec.real.topStart, topEnd?.real ?: spec.real.topEnd,
                bottomEnd?.real ?: spec.real.bottomEnd, bottomStart?.real ?: spec.real.bottomStart))
    }
}

/** CircleShape (ShapeKeyTokens.CornerFull). */
object NoOpSpec : LayoutSpec() {
    @JvmField val real: Shape = CircleShape
}

/** RectangleShape (ShapeKeyTokens.CornerNone). */
object NoneSpec : LayoutSpec() {
    @JvmField val real: Shape = RectangleShape
}

/** material3 Shapes under the names TokenResolver reads. */
class TokenValues(@JvmField val real: Shapes) {
    @JvmField val primaryStart = ArrangementSpec(real.extraExtraLarge)
    @JvmField val primaryCenter = ArrangementSpec(real.extraLarge)
    @JvmField val primaryEnd = ArrangementSpec(real.extraLargeIncreased)
    @JvmField val secondaryStart = ArrangementSpec(real.extraSmall)
    @JvmField val secondaryCenter = ArrangementSpec(real.medium)
    @JvmField val secondaryEnd = ArrangementSpec(real.small)
    @JvmField val spaceAround = ArrangementSpec(real.large)
    @JvmField val spaceEvenly = ArrangementSpec(real.largeIncreased)
}

/** ShapeKeyTokens (TokenResolver switches on its ordinal). */
enum class TokenType

/** LocalShapes' default: material3's default Shapes. */
class DefaultResolver(kind: Byte) : () -> TokenValues {
    override fun invoke() = TokenValues(Shapes())
}

/** LocalShapes: consumed through the composer, it reads the theme's shapes. */
class ResolverKey(defaultValue: () -> TokenValues, kind: Byte) : ThemePart({ TokenValues(it.shapes) })
