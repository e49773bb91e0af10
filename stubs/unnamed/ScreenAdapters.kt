// Adapters: the Compose names that ScreenComposable and SlideTransitions use (the chat screen's
// merged label, progress bar, divider and inset-layout bodies), handing on to the real
// androidx.compose ui, foundation and material3 (GUIDE.md, "Joining a missing name", step 2):
//   layout      Pairs.of (Modifier.layout with a project measure lambda), MeasureContext (MeasureScope),
//               MeasurableChild (Measurable), PlacedChild (Placeable), PackedConstraints (Constraints
//               as packed bits), ConstraintMath.offsetBy (Constraints.offset), EmptyLinesMap,
//               PlacementBlock (the placement lambda: the child shifted back by the amount)
//   modifiers   BaseModifier (the empty Modifier), Slides.slide and PaddingModifiers (padding),
//               Transitions.create (semantics, in DockAdapters.kt)
//   composables Boxes.box (an empty Box), ProgressBars.progressBar (LinearProgressIndicator),
//               TypeStyles, DividerDimens, ShapeValues, TintedScope
@file:Suppress("ClassName", "FunctionName", "UNCHECKED_CAST")

package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layout
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset
import androidx.compose.ui.unit.sp

private fun packed(constraints: Constraints): Long =
    ComposeInternals.constraints(constraints.minWidth, constraints.maxWidth, constraints.minHeight, constraints.maxHeight)

/** The empty Modifier under the name SlideTransitions gives it. */
object BaseModifier {
    @JvmField val INSTANCE: UiModifier = ModifierRoot.INSTANCE
    @JvmField val instance: UiModifier = ModifierRoot.INSTANCE
}

/** Modifier.layout: of(modifier, measure), measure given (MeasureContext, MeasurableChild, PackedConstraints). */
object Pairs {
    @JvmStatic fun of(modifier: Modifier, measure: ThreeArgFunction): UiModifier =
        UiModifierRef.of(ModifierRef.unwrap(modifier).layout { measurable, constraints ->
            measure.invoke(MeasureContext(this), MeasurableChild(measurable), PackedConstraints(packed(constraints))) as MeasureResult
        })
}

/** MeasureScope: toPixels = Dp.roundToPx, placeLayout = layout(width, height, alignmentLines, placementBlock). */
class MeasureContext(@JvmField val real: MeasureScope) {
    fun toPixels(dp: Float): Int = with(real) { dp.dp.roundToPx() }

    fun roundToPx(dp: Float): Int = toPixels(dp)

    fun placeLayout(width: Int, height: Int, alignmentLines: Map<*, *>, placementBlock: PlacementBlock): MeasureResult =
        real.layout(width, height, alignmentLines as Map<AlignmentLine, Int>) { placementBlock.place(this) }

    fun getLayoutDirection(): LayoutDirection = real.layoutDirection

    /** layout(width, height, alignmentLines, placement) as the foundation copies type its result. */
    fun layout(width: Int, height: Int, alignmentLines: Map<*, *>, placement: Any): MeasureOutcome = LaidOut(width, height, alignmentLines, placement)
}

/** Constraints as packed bits. */
class PackedConstraints(@JvmField val packed: Long) {
    /** The bounds of packed constraints (SizeModifier). */
    companion object {
        @JvmStatic fun minWidth(constraints: Long): Int = Constraints(constraints).minWidth
        @JvmStatic fun maxWidth(constraints: Long): Int = Constraints(constraints).maxWidth
        @JvmStatic fun minHeight(constraints: Long): Int = Constraints(constraints).minHeight
        @JvmStatic fun maxHeight(constraints: Long): Int = Constraints(constraints).maxHeight
    }
}

object ConstraintMath {
    /** Constraints.offset(horizontal, vertical) of packed constraints. */
    @JvmStatic fun offsetBy(horizontal: Int, vertical: Int, constraints: Long): Long = packed(Constraints(constraints).offset(horizontal, vertical))
}

class MeasurableChild(@JvmField val real: Measurable) {
    fun measureWith(constraints: Long): PlacedChild = PlacedChild(real.measure(Constraints(constraints)))
}

class PlacedChild(@JvmField val real: Placeable) {
    @JvmField val width: Int = real.width
    @JvmField val height: Int = real.height
}

object EmptyLinesMap {
    @JvmField val INSTANCE: Map<Any?, Any?> = emptyMap()
}

/** Places the child shifted back by amount: kind 1 on the x axis, kind 0 on the y axis. */
class PlacementBlock(@JvmField val placed: PlacedChild, @JvmField val amount: Int, @JvmField val kind: Byte) {
    fun place(scope: Placeable.PlacementScope) = with(scope) {
        if (kind.toInt() == 1) placed.real.place(-amount, 0) else placed.real.place(0, -amount)
    }
}

/** padding(horizontal, vertical) with R8's default mask (bit 1 horizontal, bit 2 vertical). */
object Slides {
    @JvmStatic fun slide(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int): UiModifier =
        Paddings.padding(modifier, horizontal, vertical, defaults)
}

/** padding: padSides(start, top, end, bottom) and padAxes(horizontal, vertical), with R8's default mask. */
object PaddingModifiers {
    @JvmStatic fun padSides(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): UiModifier =
        Paddings.padding(modifier, start, top, end, bottom, defaults)

    @JvmStatic fun padAxes(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int): UiModifier =
        Paddings.padding(modifier, horizontal, vertical, defaults)
}

/** An empty Box: box(modifier, composer, changed). */
object Boxes {
    @JvmStatic fun box(modifier: Modifier, composer: ComposerAdapter, changed: Int) = ComposeCalls.box(ModifierRef.unwrap(modifier), composer.real)
}

/** The indeterminate LinearProgressIndicator: modifier, colour, track colour, stroke cap (0 butt), gap size. */
object ProgressBars {
    @JvmStatic fun progressBar(modifier: Modifier, color: Long, trackColor: Long, strokeCap: Int, gapSize: Float, composer: ComposerAdapter, changed: Int) =
        emit(composer) {
            LinearProgressIndicator(
                ModifierRef.unwrap(modifier), Color(color.toULong()), Color(trackColor.toULong()),
                if (strokeCap == 1) StrokeCap.Round else if (strokeCap == 2) StrokeCap.Square else StrokeCap.Butt, gapSize.dp,
            )
        }
}

/** The small text style (material3's bodySmall). */
object TypeStyles {
    @JvmField val small = TextStyleSpec(TextStyle(fontSize = 12.sp, lineHeight = 16.sp))
}

/** A divider's thickness and the space above and below it (dp). */
object DividerDimens {
    @JvmField val thickness: Float = 1f
    @JvmField val verticalPadding: Float = 8f
}

object ShapeValues {
    @JvmField val rect: Shape = RectangleShape
}

/** A scope that gives its content a colour (the divider's). */
class TintedScope(@JvmField val color: Long)

/** background(modifier, colour, shape). */
internal fun backgroundOf(modifier: ModifierAdapter, color: Long, shape: Shape): ModifierAdapter =
    ModifierRef.of(Backgrounds.background(modifier, color, shape))

// ---- ComposableSingletons: the chat screen's label and icon lambdas ---------------------------

/** A Text's style for a field's placeholder (muted). */
object ChatMenuDefaults {
    @JvmField val PLACEHOLDER = TextStyleSpec(TextStyle(color = Color.Gray))
}

/** An empty Modifier, as the retry icon sizes its own. */
object EmptyModifier {
    @JvmField val INSTANCE: UiModifier = ModifierRoot.INSTANCE
}

/** The material icons the chat screen's lambdas show (an ImageVector is a Painter2). */
object CloseIcon {
    @JvmStatic fun get(): Painter2 = ImageVector(Icons.Filled.Close)
}

object NextIcon {
    @JvmStatic fun get(): Painter2 = ImageVector(Icons.Filled.KeyboardArrowDown)
}

object BackIcon {
    @JvmStatic fun get(): Painter2 = ImageVector(Icons.AutoMirrored.Filled.ArrowBack)
}

object RefreshIcons {
    @JvmStatic fun refresh(): Painter2 = ImageVector(Icons.Filled.Refresh)
}

/** The icons the lambdas build from their own path data, each kept once built. */
object SearchIcon {
    @JvmField var cached: Painter2? = null
}

object PrevIcon {
    @JvmField var cached: Painter2? = null
}

object MoreIcon {
    @JvmField var cached: Painter2? = null
}

/** The vector's default fill type (PathFillType.NonZero). */
object Defaults {
    @JvmField val tint: Int = VectorDefaults.fillType
}

/** A solid-colour brush under the name the lambdas give it. */
class SolidBrush(color: Long) : SolidColor(color)

/** A path command that an icon adds to its node list directly: its material PathNode. */
interface PathPart {
    val node: androidx.compose.ui.graphics.vector.PathNode
}

class MoveTo(x: Float, y: Float) : PathPart {
    override val node = androidx.compose.ui.graphics.vector.PathNode.MoveTo(x, y)
}

class LineTo(x: Float, y: Float) : PathPart {
    override val node = androidx.compose.ui.graphics.vector.PathNode.LineTo(x, y)
}

class RelativeLineTo(dx: Float, dy: Float) : PathPart {
    override val node = androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo(dx, dy)
}

object ClosePath : PathPart {
    override val node = androidx.compose.ui.graphics.vector.PathNode.Close
}

/**
 * The icons' PathBuilder (kind 2) under the names the chat lambdas call its commands by; each name
 * stands for the SVG command the icon's path data has in that place (horizontalLineTo = h,
 * verticalLineTo = v, quadTo = S, relativeQuadTo = s).
 */
class PathBuilder(kind: Byte) {
    @JvmField val nodes: java.util.ArrayList<Any> = java.util.ArrayList()

    private fun add(node: androidx.compose.ui.graphics.vector.PathNode) { nodes.add(node) }

    fun moveTo(x: Float, y: Float) = add(androidx.compose.ui.graphics.vector.PathNode.MoveTo(x, y))
    fun lineTo(x: Float, y: Float) = add(androidx.compose.ui.graphics.vector.PathNode.LineTo(x, y))
    fun relativeLineTo(dx: Float, dy: Float) = add(androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo(dx, dy))
    fun horizontalLineTo(dx: Float) = add(androidx.compose.ui.graphics.vector.PathNode.RelativeHorizontalTo(dx))
    fun verticalLineTo(dy: Float) = add(androidx.compose.ui.graphics.vector.PathNode.RelativeVerticalTo(dy))
    fun curveTo(a: Float, b: Float, c: Float, d: Float, e: Float, f: Float) = add(androidx.compose.ui.graphics.vector.PathNode.CurveTo(a, b, c, d, e, f))
    fun relativeCurveTo(a: Float, b: Float, c: Float, d: Float, e: Float, f: Float) =
        add(androidx.compose.ui.graphics.vector.PathNode.RelativeCurveTo(a, b, c, d, e, f))
    fun quadTo(a: Float, b: Float, c: Float, d: Float) = add(androidx.compose.ui.graphics.vector.PathNode.ReflectiveCurveTo(a, b, c, d))
    fun relativeQuadTo(a: Float, b: Float, c: Float, d: Float) = add(androidx.compose.ui.graphics.vector.PathNode.RelativeReflectiveCurveTo(a, b, c, d))
    fun close() = add(androidx.compose.ui.graphics.vector.PathNode.Close)
}

/**
 * The composable that ComposableSingletons kind 0 restarts: none of the first commit's files holds
 * it, so this stand-in emits nothing.
 */
object ComposeRuntime {
    @JvmStatic fun setContent(changed: Int, composer: ComposerAdapter) {}
}
