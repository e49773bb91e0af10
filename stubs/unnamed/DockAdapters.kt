// Adapters: the Compose, navigation and coroutines names that the dock's composables
// (DockScreensKt) use under readable names, handing on to the real androidx.compose (runtime, ui,
// foundation, animation, material3, material-icons), activity-compose, navigation-compose and
// kotlinx.coroutines (GUIDE.md, "Joining a missing name", step 2):
//   modifiers   UiModifier (a ModifierAdapter whose then stays a UiModifier), ModifierRoot (.empty/.INSTANCE),
//               Dimension, Paddings, Backgrounds, Borders, Clips, Shadows, Rotations, Clickables,
//               InsetsPadding, BoxScopeAlign, WeightModifier, PointerHelper (semantics),
//               ClickableModifier (selectable), SemanticRole, SemanticsSetters, ModifierHelper.materialize
//   layout      LayoutPolicy/ColumnPolicy/RowPolicy, Painter2 (Box), ColumnPolicies, AlignmentHelper
//               (Row), Alignments, Arrangements, SpacedArrangement, BoxAlignment, VerticalAlignment,
//               HorizontalAlignment
//   theme       ThemeColors/ThemeTypography/TextStyleSpec/TextWeight through DensityKey.colors and
//               ComposeTheme; ColorValues, ColorSpace2, RoundedCornerShapes; ThemeHelper/Insets
//               (window insets), ThresholdKey/ComposeMapperKey (haptics), StringResources, Icon2,
//               IconVector, IconSource, Spacers, ThemeRoot (the app theme, AppTheme)
//   animation   AnimationSpecs/TimedSpec, Transitions/EnterAnimation/ExitAnimation/TransitionParts/
//               SlideParts/ScrollHelper, Visibility/VisibilityScope, ZoneHelpers (AnimatedContent),
//               Animations.animateFloat
//   runtime     ComposableBlock2 (composable lambdas), ComposeRemember (rememberSaveable), Effects
//               (LaunchedEffect), AnimationHelper (BackHandler)
//   navigation  ScopedFlowHelper (rememberNavController), ViewModelScopeHolder/BackStackEntry/
//               Destination/RouteInfo (the current back-stack entry)
//   coroutines  FlowSource, FusibleFlow, BufferedFlow, OverflowPolicy, EmptyContext
//   kotlin      EntryList/EntryIterator (enum entries), ArrayHelpers, Counters, WindowCache
//   view tree   ViewTreeParents (a view's parent or disjoint parent)
// Composables are called through DockCalls.java with the real composer.
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("ClassName", "FunctionName", "UNCHECKED_CAST", "PropertyName")

package unnamed

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideIn
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.State
import androidx.compose.material3.ShapeDefaults
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.core.viewtree.getParentOrViewTreeDisjointParent
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flowOn
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

// ---- helpers -------------------------------------------------------------------------------

private fun m(modifier: Modifier?): Modifier = ModifierRef.unwrap(modifier)

private fun ui(modifier: Modifier): UiModifier = UiModifierRef.of(modifier)

private fun col(raw: Long): Color = Color(raw.toULong())

private fun Color.bits(): Long = value.toLong()

private fun shape(shape: Shape): Shape = when (shape) {
    is ShapeRef -> shape.real
    is ShapeAdapterRef -> shape.real
    else -> shape
}

private fun <T> spec(spec: TimedSpec): FiniteAnimationSpec<T> = spec.real as FiniteAnimationSpec<T>

// ---- modifiers -----------------------------------------------------------------------------

/** A Modifier as the dock's composables type it; then keeps it a UiModifier. */
interface UiModifier : ModifierAdapter, unnamed.Modifier {
    override infix fun then(other: Modifier): UiModifier = ui(m(this).then(m(other)))

    /** foldIn: the operation gets the accumulated value first, then each element. */
    fun visit(operation: TwoArgFunction, initial: Any?): Any? = foldIn(initial) { acc, element -> operation.apply2(acc, element) }

    /** all: whether the mapper answers true for every element. */
    fun accept(mapper: Mapper): Boolean = all { mapper.apply(it) as Boolean }
}

/** A real Modifier handed to project code as a UiModifier. */
open class UiModifierRef(@JvmField val real: Modifier) : UiModifier, Modifier by real {
    override infix fun then(other: Modifier): UiModifier = ui(real.then(m(other)))
    override fun equals(other: Any?) = other is UiModifierRef && other.real == real
    override fun hashCode() = real.hashCode()

    companion object {
        @JvmStatic
        fun of(modifier: Modifier): UiModifier = modifier as? UiModifier ?: UiModifierRef(modifier)
    }
}

/** The empty Modifier (the Modifier companion): empty, also called INSTANCE. */
class ModifierRoot private constructor() : UiModifier, Modifier by Modifier {
    override infix fun then(other: Modifier): UiModifier = ui(m(other))

    companion object {
        @JvmField val empty = ModifierRoot()
        @JvmField val INSTANCE = empty
    }
}

/** Size modifiers. */
object Dimension {
    @JvmField val fillMaxSize: UiModifier = ui(Modifier.fillMaxSize())

    @JvmStatic fun fillMaxWidth(modifier: Modifier, fraction: Float): UiModifier = ui(m(modifier).fillMaxWidth(fraction))
    @JvmStatic fun height(modifier: Modifier, height: Float): UiModifier = ui(m(modifier).height(height.dp))
    @JvmStatic fun width(modifier: Modifier, width: Float): UiModifier = ui(m(modifier).width(width.dp))
    @JvmStatic fun size(modifier: Modifier, size: Float): UiModifier = ui(m(modifier).size(size.dp))
    @JvmStatic fun squareSize(modifier: Modifier, size: Float): UiModifier = size(modifier, size)
    @JvmStatic fun size(modifier: Modifier, width: Float, height: Float): UiModifier = ui(m(modifier).size(width.dp, height.dp))
    @JvmStatic fun sized(modifier: Modifier, size: Float): UiModifier = size(modifier, size)

    /** widthIn(max = max), the minimum left unspecified. */
    @JvmStatic fun widthIn(modifier: Modifier, max: Float): UiModifier = ui(m(modifier).widthIn(max = max.dp))
}

/** Padding modifiers (in dp); a defaulted side of the R8 shape is passed as 0. */
object Paddings {
    @JvmStatic fun padding(modifier: Modifier, all: Float): UiModifier = ui(m(modifier).padding(all.dp))

    @JvmStatic fun padding(modifier: Modifier, horizontal: Float, vertical: Float): UiModifier =
        ui(m(modifier).padding(horizontal.dp, vertical.dp))

    @JvmStatic fun padding(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int): UiModifier =
        ui(m(modifier).padding(if (defaults and 1 != 0) 0.dp else horizontal.dp, if (defaults and 2 != 0) 0.dp else vertical.dp))

    @JvmStatic fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): UiModifier =
        ui(
            m(modifier).padding(
                if (defaults and 1 != 0) 0.dp else start.dp, if (defaults and 2 != 0) 0.dp else top.dp,
                if (defaults and 4 != 0) 0.dp else end.dp, if (defaults and 8 != 0) 0.dp else bottom.dp,
            )
        )
}

object Backgrounds {
    @JvmStatic fun background(modifier: Modifier, color: Long, shape: Shape): UiModifier =
        ui(m(modifier).background(col(color), shape(shape)))
}

object Borders {
    @JvmStatic fun border(modifier: Modifier, width: Float, color: Long, shape: Shape): UiModifier =
        ui(m(modifier).border(width.dp, col(color), shape(shape)))
}

object Clips {
    @JvmStatic fun clip(modifier: Modifier, shape: Shape): UiModifier = ui(m(modifier).clip(shape(shape)))
}

object Shadows {
    /** shadow(elevation, shape); the defaulted clip and colours are the library's. */
    @JvmStatic fun shadow(modifier: Modifier, elevation: Float, shape: Shape, defaults: Int): UiModifier =
        ui(m(modifier).shadow(elevation.dp, shape(shape)))
}

object Rotations {
    @JvmStatic fun rotate(modifier: Modifier, degrees: Float): UiModifier = ui(m(modifier).rotate(degrees))
}

object Clickables {
    /** clickable(enabled, onClickLabel, onClick); bit 1 of defaults: enabled defaults to true. */
    @JvmStatic fun clickable(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: Function0<Any?>, defaults: Int): UiModifier =
        ui(m(modifier).clickable(enabled = defaults and 1 != 0 || enabled, onClickLabel = onClickLabel) { onClick.invoke() })
}

/** The window insets of the current view (ThemeHelper.current(composer).systemBars). */
class Insets(@JvmField val real: WindowInsets)

object InsetsPadding {
    @JvmStatic fun windowInsetsPadding(modifier: Modifier, insets: Insets): UiModifier = ui(m(modifier).windowInsetsPadding(insets.real))
}

/** The window insets holder; systemBars read from the composition. */
class WindowInsetsHolder(@JvmField val systemBars: Insets)

object ThemeHelper {
    @JvmStatic fun current(composer: ComposerAdapter): WindowInsetsHolder = WindowInsetsHolder(Insets(DockCalls.systemBars(composer.real)))
}

/** The library's cache of insets holders per view (read, unused, by the inlined body). */
object WindowCache {
    @JvmField val cache = WeakHashMap<Any?, Any?>()
}

/** The library's semantics id counter (read, unused, by the inlined body). */
object Counters {
    @JvmField val counter = AtomicInteger(0)
}

object BoxScopeAlign {
    @JvmStatic fun align(modifier: Modifier, alignment: BoxAlignment): UiModifier = ui(DockCalls.align(m(modifier), alignment.real))
}

/** RowScope.weight(weight, fill). */
class WeightModifier(weight: Float, fill: Boolean) : UiModifierRef(DockCalls.weight(Modifier, weight, fill))

/** Modifier.semantics with the project's properties lambda (given the SemanticsPropertyReceiver). */
class PointerHelper(properties: Function1<Any?, Any?>) :
    UiModifierRef(Modifier.semantics { properties.invoke(this) })

/** A semantics Role by its index (0 Button, 1 Checkbox, 2 Switch, 3 RadioButton, 4 Tab, 5 Image, 6 DropdownList). */
class SemanticRole(index: Int) : ResourceSet {
    override val real: Role = when (index) {
        0 -> Role.Button
        1 -> Role.Checkbox
        2 -> Role.Switch
        3 -> Role.RadioButton
        4 -> Role.Tab
        5 -> Role.Image
        else -> Role.DropdownList
    }
}

/**
 * Modifier.selectable (the SelectableElement fields: selected, interaction source, indication,
 * local indication, enabled, role, onClick); a null interaction source and indication are the
 * library's defaults.
 */
class ClickableModifier(
    selected: Boolean, interactionSource: Any?, indication: Any?, useLocalIndication: Boolean, enabled: Boolean,
    role: SemanticRole?, onClick: Function0<Any?>,
) : UiModifierRef(Modifier.selectable(selected = selected, enabled = enabled, role = role?.real) { onClick.invoke() })

object ModifierHelper {
    @JvmStatic fun materialize(composer: ComposerAdapter, modifier: Modifier): UiModifier = ui(ComposeInternals.materialize(composer.real, m(modifier)))
}

/** SemanticsPropertyReceiver setters that the dock's semantics lambdas use. */
object SemanticsSetters {
    /** contentDescription (if given), selected (if given), and onClick with its label (if given). */
    @JvmStatic fun describe(receiver: Any?, description: String?, clickLabel: String?, onClick: Function0<Any?>?, selected: Boolean?) {
        val r = receiver as SemanticsPropertyReceiver
        if (description != null) r.contentDescription = description
        if (selected != null) r.selected = selected
        if (onClick != null) r.onClick(clickLabel) { onClick.invoke(); true }
    }
}

// ---- layout --------------------------------------------------------------------------------

open class LayoutPolicy(real: MeasurePolicy) : MeasurePolicyRef(real)
class ColumnPolicy(real: MeasurePolicy) : LayoutPolicy(real)
class RowPolicy(real: MeasurePolicy) : LayoutPolicy(real)

class BoxAlignment(@JvmField val real: Alignment)
class VerticalAlignment(@JvmField val real: Alignment.Vertical)
class HorizontalAlignment(@JvmField val real: Alignment.Horizontal)
class VerticalArrangement(@JvmField val real: Arrangement.Vertical) : ModifierKey

/** Arrangement.spacedBy(space) whose alignment is the project's (size, layoutDirection) -> offset lambda. */
class SpacedArrangement(space: Float, alignment: Function2<Any?, Any?, Any?>) {
    @JvmField val real: Arrangement.Horizontal =
        Arrangement.spacedBy(space.dp, Alignment.Horizontal { _, total, direction -> alignment.invoke(total, direction) as Int })
}

object Alignments {
    @JvmField val boxAlignment = BoxAlignment(Alignment.TopStart)
    @JvmField val centerVertically = VerticalAlignment(Alignment.CenterVertically)
    @JvmField val DEFAULT_VERTICAL = VerticalAlignment(Alignment.Top)
    @JvmField val start = HorizontalAlignment(Alignment.Start)
    @JvmField val CENTER: Alignment = Alignment.Center
    /** Box's default content alignment. */
    @JvmField val DEFAULT: Alignment = Alignment.TopStart

    /** The coroutine context key of a Job. */
    @JvmField val jobKey: CoroutineContext.Key<Job> = Job
}

object Arrangements {
    @JvmField val top = VerticalArrangement(Arrangement.Top)
    @JvmField val start = HorizontalArrangementRef(Arrangement.Start)

    // material3's default shapes and zero corner size (PercentConstants)
    @JvmField val primaryAxisStart = ArrangementStrategy(ShapeDefaults.ExtraExtraLarge)
    @JvmField val primaryAxisCenter = ArrangementStrategy(ShapeDefaults.ExtraLarge)
    @JvmField val primaryAxisEnd = ArrangementStrategy(ShapeDefaults.ExtraLargeIncreased)
    @JvmField val secondaryAxisStart = ArrangementStrategy(ShapeDefaults.ExtraSmall)
    @JvmField val secondaryAxisCenter = ArrangementStrategy(ShapeDefaults.Medium)
    @JvmField val secondaryAxisEnd = ArrangementStrategy(ShapeDefaults.Small)
    @JvmField val spaceAround = ArrangementStrategy(ShapeDefaults.Large)
    @JvmField val spaceEvenly = ArrangementStrategy(ShapeDefaults.LargeIncreased)
    @JvmField val arrangementDefault = DefaultArrangement
}

private fun horizontal(arrangement: Any): Arrangement.Horizontal = when (arrangement) {
    is HorizontalArrangementRef -> arrangement.real
    is SpacedArrangement -> arrangement.real
    else -> arrangement as Arrangement.Horizontal
}

/**
 * Box: boxPolicy = its measure policy, box = an empty Box. The chat screen's lambdas also type an
 * icon (an ImageVector) as a Painter2.
 */
interface Painter2 {
    companion object {
        @JvmStatic fun boxPolicy(alignment: BoxAlignment, propagateMinConstraints: Boolean): LayoutPolicy =
            LayoutPolicy(ComposeInternals.boxMeasurePolicy(alignment.real, propagateMinConstraints))

        @JvmStatic fun box(modifier: Modifier, composer: ComposerAdapter, changed: Int) = ComposeCalls.box(m(modifier), composer.real)
    }
}

/** Column measure policy. */
object ColumnPolicies {
    @JvmStatic fun columnPolicy(arrangement: VerticalArrangement, alignment: HorizontalAlignment, composer: ComposerAdapter, changed: Int): ColumnPolicy =
        ColumnPolicy(ComposeInternals.columnMeasurePolicy(arrangement.real, alignment.real, composer.real))
}

/** Row measure policy. */
object AlignmentHelper {
    @JvmStatic fun rowPolicy(arrangement: Any, alignment: VerticalAlignment, composer: ComposerAdapter, changed: Int): RowPolicy =
        RowPolicy(ComposeInternals.rowMeasurePolicy(horizontal(arrangement), alignment.real, composer.real))
}

// ---- theme ---------------------------------------------------------------------------------

/** material3 ColorScheme colours (raw Color bits) that the dock reads. */
class ThemeColors(@JvmField val real: androidx.compose.material3.ColorScheme) {
    @JvmField val primary = real.primary.bits()
    @JvmField val onPrimary = real.onPrimary.bits()
    @JvmField val background = real.background.bits()
    @JvmField val onBackground = real.onBackground.bits()
    @JvmField val surface = real.surface.bits()
    @JvmField val onSurface = real.onSurface.bits()
    @JvmField val surfaceVariant = real.surfaceVariant.bits()
    @JvmField val onSurfaceVariant = real.onSurfaceVariant.bits()
    @JvmField val outline = real.outline.bits()
    @JvmField val scrim = real.scrim.bits()
}

/** A TextStyle as the dock holds it. */
class TextStyleSpec(@JvmField val real: TextStyle)

/** material3 Typography styles that the dock reads (label = labelLarge). */
open class ThemeTypography(@JvmField val real: androidx.compose.material3.Typography) {
    @JvmField val title = TextStyleSpec(real.titleLarge)
    @JvmField val body = TextStyleSpec(real.bodyMedium)
    @JvmField val label = TextStyleSpec(real.labelLarge)
}

class TextWeight(@JvmField val real: FontWeight) {
    companion object {
        @JvmField val regular = TextWeight(FontWeight.Normal)
        @JvmField val bold = TextWeight(FontWeight.Bold)
    }
}

/**
 * A composition local as the project types it (read through ComposerImpl.consume): a part of
 * MaterialTheme's values, or a real local (local), which can also be provided.
 */
class CompositionKey(pick: (androidx.compose.material3.MaterialTheme.Values) -> Any) : ThemePart(pick) {
    @JvmField var local: androidx.compose.runtime.ProvidableCompositionLocal<Any?>? = null

    constructor(local: androidx.compose.runtime.ProvidableCompositionLocal<*>) : this({ it }) {
        this.local = local as androidx.compose.runtime.ProvidableCompositionLocal<Any?>
    }

    /** local provides value (a project wrapper is handed on as the real value). */
    fun provides(value: Any?): LocalBinding = LocalBinding(local!!.provides(LocalBinding.unwrap(value)))
}

object DensityKey {
    @JvmField val colors = CompositionKey { ThemeColors(it.colorScheme) }
    @JvmField val typography = CompositionKey { ThemeTypography(it.typography) }
}

/** MaterialTheme's colours and typography. */
object ComposeTheme {
    @JvmStatic fun colors(composer: ComposerAdapter): ThemeColors = composer.j(DensityKey.colors) as ThemeColors
    @JvmStatic fun typography(composer: ComposerAdapter): ThemeTypography = composer.j(DensityKey.typography) as ThemeTypography
}

/** androidx Color: its statics (Color.Unspecified, toString, ...) and a boxed colour (value). */
class ColorValues(@JvmField val value: Long) {
    companion object {
        @JvmField val transparent: Long = Color.Transparent.bits()
        /** The spinning indicator's default track: none. */
        @JvmField val DEFAULT_TRACK: Long = transparent
        @JvmField val black: Long = Color.Black.bits()
        @JvmStatic fun withAlpha(alpha: Float, color: Long): Long = col(color).copy(alpha = alpha).bits()

        /** Color.Unspecified, and the companion's stability flags. */
        @JvmField val DEFAULT: Long = Color.Unspecified.bits()
        @JvmField val stable: Int = 0
        @JvmField val DEFAULT_COLOR: Long = DEFAULT
        @JvmStatic fun describe(color: Long): String = col(color).toString()

        @JvmStatic fun format(color: Long): String = col(color).toString()
        @JvmStatic fun toDisplayString(color: Long): String = col(color).toString()

        /** The colour's alpha. */
        @JvmStatic fun floatValueOf(color: Long): Float = col(color).alpha

        @JvmField val Unspecified: Long = DEFAULT

        /** RenderIntent.Perceptual, the default of a colour conversion. */
        @JvmField val DefaultRenderingIntent: Int = 0
        @JvmStatic fun toHexString(color: Long): String = col(color).toString()

        /** A progress bar's track (light grey). */
        @JvmField val trackColor: Long = Color(0xFFE0E0E0).bits()
    }
}

open class ShapeRef(@JvmField val real: Shape) : Shape by real {
    override fun equals(other: Any?) = other is ShapeRef && other.real == real
    override fun hashCode() = real.hashCode()
}

class RoundedShape(real: Shape) : ShapeRef(real)
class RectShape(real: Shape) : ShapeRef(real)

object ColorSpace2 {
    @JvmField val rectangle = RectShape(RectangleShape)

    /** Arrangement.Top (PaddingDefaults: the column's default arrangement). */
    @JvmField val TOP: ModifierKey = Arrangements.top

    /** Arrangement's placeCenter: the sizes centred in totalSize (laid out from the end when reverseInput). */
    @JvmStatic fun arrangeCenter(totalSize: Int, sizes: IntArray, outPositions: IntArray, reverseInput: Boolean) {
        var current = (totalSize - sizes.sum()).toFloat() / 2
        for (index in if (reverseInput) sizes.indices.reversed() else sizes.indices) {
            outPositions[index] = Math.round(current)
            current += sizes[index]
        }
    }
}

object RoundedCornerShapes {
    @JvmField val circle = RoundedShape(CircleShape)
    @JvmStatic fun rounded(radius: Float): RoundedShape = RoundedShape(RoundedCornerShape(radius.dp))
}

/** The haptic feedback of the composition (LocalHapticFeedback), as ComposerImpl.consume gives it. */
class ComposeMapperKey(@JvmField val real: HapticFeedback) {
    fun performTick() = real.performHapticFeedback(HapticFeedbackType.TextHandleMove)
    override fun equals(other: Any?) = other is ComposeMapperKey && other.real === real
    override fun hashCode() = System.identityHashCode(real)
}

object ThresholdKey {
    @JvmField val mapperKey: Any = LocalHapticFeedback

    /** The view-configuration local that a gesture recognizer reads its touch slop from. */
    @JvmField val DEFAULT: Any = androidx.compose.ui.platform.LocalViewConfiguration

    /** The composition local MinSizeNode reads (the copy does not say which; compile-only). */
    @JvmField val THRESHOLD: Any = Any()
}

object StringResources {
    @JvmStatic fun get(id: Int, composer: ComposerAdapter): String = uh5.b(id, composer)

    @JvmStatic fun format(id: Int, args: Array<Any?>, composer: ComposerAdapter): String = uh5.c(id, args, composer)

    /** A composition local's value from its host, as the merged DB lambdas read it. */
    @JvmStatic
    fun resolve(host: ResourceHost, key: LocalKey): Any? = host.resolve(key)

    @JvmStatic fun getString(id: Int, composer: ComposerAdapter): String = uh5.b(id, composer)

    /** stringResource, as the merged label bodies (ScreenComposable, ComposableSingletons) call it. */
    @JvmStatic fun resolve(id: Int, composer: ComposerAdapter): String = uh5.b(id, composer)

    @JvmStatic fun getFormattedString(id: Int, args: Array<Any?>, composer: ComposerAdapter): String = uh5.c(id, args, composer)
}

class IconVector(@JvmField val real: ImageVector)

/** The material icons that the dock shows. */
object IconSource {
    @JvmStatic fun expandIcon() = IconVector(Icons.Filled.KeyboardArrowDown)
    @JvmStatic fun chatIcon() = IconVector(Icons.Filled.Email)
    @JvmStatic fun tasksIcon() = IconVector(Icons.Filled.DateRange)
    @JvmStatic fun libraryIcon() = IconVector(Icons.AutoMirrored.Filled.List)
    @JvmStatic fun settingsIcon() = IconVector(Icons.Filled.Settings)
}

/** material3 Icon: icon, content description, modifier, tint, composer, changed, defaults (4 modifier, 8 tint). */
object Icon2 {
    @JvmStatic fun icon(icon: IconVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: ComposerAdapter, changed: Int, defaults: Int) =
        DockCalls.icon(icon.real, contentDescription, if (defaults and 4 != 0) Modifier else m(modifier), if (defaults and 8 != 0) null else tint, composer.real)

    /** The same with the icon as the chat screen's lambdas type it (an ImageVector). */
    @JvmStatic fun render(icon: Painter2, contentDescription: String?, modifier: Modifier?, tint: Long, composer: ComposerAdapter, changed: Int, defaults: Int) =
        DockCalls.icon((icon as unnamed.ImageVector).real, contentDescription, if (defaults and 4 != 0) Modifier else m(modifier), if (defaults and 8 != 0) null else tint, composer.real)
}

object Spacers {
    @JvmStatic fun spacer(composer: ComposerAdapter, modifier: Modifier) = ComposeCalls.spacer(m(modifier), composer.real)
}

// ---- animation -----------------------------------------------------------------------------

/** A finite animation spec (tween or spring). */
class TimedSpec(@JvmField val real: FiniteAnimationSpec<Any?>)

object AnimationSpecs {
    /** tween(durationMillis, delayMillis, easing) with its `$default` mask, as TaskVisitor and ListTasksLambda call it. */
    @JvmStatic
    fun timed(durationMillis: Int, delayMillis: Int, easing: Any?, mask: Int): FiniteAnimationSpec<Float> =
        Ranges.intRange(durationMillis, delayMillis, easing, mask)

    /** tween(duration, delay, easing); a null easing is the library's default. */
    @JvmStatic fun tween(durationMillis: Int, delayMillis: Int, easing: Any?, defaults: Int): TimedSpec =
        TimedSpec(
            if (easing is androidx.compose.animation.core.Easing) tween(durationMillis, delayMillis, easing)
            else tween(durationMillis, delayMillis)
        )

    @JvmStatic fun spring(dampingRatio: Float, stiffness: Float, visibilityThreshold: Any?, defaults: Int): TimedSpec =
        TimedSpec(spring(dampingRatio, stiffness, visibilityThreshold))

    /** spring(dampingRatio, stiffness) and tween(durationMillis, easing) of a Float, as PulseAnimation calls them. */
    fun spring(dampingRatio: Float, stiffness: Float): FiniteAnimationSpec<Float> = spring<Float>(dampingRatio, stiffness, null)

    fun tween(durationMillis: Int, easing: androidx.compose.animation.core.Easing): FiniteAnimationSpec<Float> = tween<Float>(durationMillis, 0, easing)

    /** infiniteRepeatable(animation (a TimedSpec or KeyframeAnimation), repeatMode); a null mode restarts. */
    @JvmStatic fun repeatForever(animation: Any, repeatMode: androidx.compose.animation.core.RepeatMode?, mask: Int): androidx.compose.animation.core.InfiniteRepeatableSpec<Float> =
        androidx.compose.animation.core.infiniteRepeatable(
            (if (animation is TimedSpec) animation.real else (animation as KeyframeAnimation).real) as androidx.compose.animation.core.DurationBasedAnimationSpec<Float>,
            repeatMode ?: androidx.compose.animation.core.RepeatMode.Restart,
        )
}

class EnterAnimation(@JvmField val real: EnterTransition) {
    /** An enter transition from its parts (only a slide part is given by the dock). */
    constructor(parts: TransitionParts) : this(parts.enter())

    fun plus(other: EnterAnimation) = EnterAnimation(real + other.real)
    fun togetherWith(exit: ExitAnimation): ContentTransform = real togetherWith exit.real
}

class ExitAnimation(@JvmField val real: ExitTransition) {
    fun plus(other: ExitAnimation) = ExitAnimation(real + other.real)
}

/** The slide part of a transition: its spec and the offset function (IntSize -> IntOffset). */
class SlideParts(@JvmField val spec: TimedSpec, @JvmField val offset: Function1<Any?, Any?>)

/** A transition's parts (fade, slide, size change, scale), as TransitionData holds them. */
class TransitionParts(
    @JvmField val fade: Any?, @JvmField val slide: SlideParts?, @JvmField val changeSize: Any?, @JvmField val scale: Any?,
    @JvmField val effects: Any?, defaults: Int,
) {
    fun enter(): EnterTransition {
        val s = slide ?: return EnterTransition.None
        return slideIn(spec(s.spec)) { size -> s.offset.invoke(size) as IntOffset }
    }
}

/** slideInVertically's offset: the project's (height -> y) lambda as (IntSize -> IntOffset). */
class ScrollHelper(@JvmField val offsetY: Function1<Any?, Any?>, @JvmField val kind: Byte) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = IntOffset(0, offsetY.invoke((p1 as IntSize).height) as Int)
}

object Transitions {
    /** fadeIn(spec) / fadeOut(spec) as the merged lambdas call them; mask bit 1 takes the default alpha. */
    @JvmStatic
    fun enter(spec: FiniteAnimationSpec<Float>, mask: Int): EnterTransition = fadeIn(spec)

    @JvmStatic
    fun exit(spec: FiniteAnimationSpec<Float>, mask: Int): ExitTransition = fadeOut(spec)

    @JvmStatic fun fadeIn(spec: TimedSpec, defaults: Int) = EnterAnimation(fadeIn(spec(spec)))
    @JvmStatic fun fadeOut(spec: TimedSpec, defaults: Int) = ExitAnimation(fadeOut(spec(spec)))
    @JvmStatic fun scaleIn(spec: TimedSpec, initialScale: Float, defaults: Int) = EnterAnimation(scaleIn(spec(spec), initialScale))
    @JvmStatic fun scaleOut(spec: TimedSpec, targetScale: Float, defaults: Int) = ExitAnimation(scaleOut(spec(spec), targetScale))
    @JvmStatic fun expandVertically(spec: TimedSpec, defaults: Int) = EnterAnimation(expandVertically(spec(spec)))
    @JvmStatic fun shrinkVertically(spec: TimedSpec, defaults: Int) = ExitAnimation(shrinkVertically(spec(spec)))

    /** Modifier.semantics(mergeDescendants) with the project's properties lambda, as SlideTransitions calls it. */
    @JvmStatic fun create(modifier: Modifier, mergeDescendants: Boolean, properties: Mapper): UiModifier =
        ui(m(modifier).semantics(mergeDescendants) { properties.apply(this) })
}

/** The AnimatedVisibilityScope given to a visibility content lambda. */
class VisibilityScope(@JvmField val real: AnimatedVisibilityScope) {
    fun animateEnterExit(enter: EnterAnimation, exit: ExitAnimation): UiModifier =
        ui(with(real) { Modifier.animateEnterExit(enter.real, exit.real) })
}

object Visibility {
    @JvmStatic fun animatedVisibility(
        visible: Boolean, modifier: Modifier?, enter: EnterAnimation, exit: ExitAnimation, label: String?, content: Any,
        composer: ComposerAdapter, changed: Int, defaults: Int,
    ) = DockCalls.animatedVisibility(visible, m(modifier), enter.real, exit.real, label ?: "AnimatedVisibility", content, composer.real)

    /** ColumnScope.AnimatedVisibility; with explicit transitions it is the plain one. */
    @JvmStatic fun animatedVisibilityInColumn(
        visible: Boolean, modifier: Modifier?, enter: EnterAnimation, exit: ExitAnimation, label: String?, content: Any,
        composer: ComposerAdapter, changed: Int, defaults: Int,
    ) = animatedVisibility(visible, modifier, enter, exit, label, content, composer, changed, defaults)
}

object ZoneHelpers {
    /** AnimatedContent(targetState, modifier, transitionSpec, contentAlignment, label, contentKey, content). */
    @JvmStatic fun animatedContent(
        targetState: Any?, modifier: Modifier?, transitionSpec: Function1<Any?, Any?>?, contentAlignment: BoxAlignment?,
        label: String?, contentKey: Function1<Any?, Any?>?, content: Any, composer: ComposerAdapter, changed: Int, defaults: Int,
    ) = DockCalls.animatedContent(
        targetState, m(modifier),
        { scope: AnimatedContentTransitionScope<Any?> ->
            (transitionSpec?.invoke(scope) as? ContentTransform) ?: (fadeIn() togetherWith fadeOut())
        },
        contentAlignment?.real ?: Alignment.TopStart,
        label ?: "AnimatedContent",
        { state: Any? -> contentKey?.invoke(state) ?: state },
        content, composer.real,
    )
}

object Animations {
    @JvmStatic fun animateFloat(target: Float, spec: TimedSpec, label: String, composer: ComposerAdapter, changed: Int, defaults: Int): ClickListener =
        StateView(DockCalls.animateFloat(target, spec.real, label, composer.real))
}

/** A read-only real State handed to project code (mapped by map). */
class StateView(@JvmField val real: State<*>, private val map: (Any?) -> Any? = { it }) : ClickListener {
    override val value: Any? get() = map(real.value)
}

// ---- runtime -------------------------------------------------------------------------------

/** A composable lambda with one argument (the Settings cards implement it: scope, composer, changed). */
interface ComposableBlock2 : ThreeArgFunction {
    companion object {
        /** rememberComposableLambda(key, block): the real composable lambda, handed on as is. */
        @JvmStatic fun composableLambda(key: Int, block: Any, composer: ComposerAdapter): androidx.compose.runtime.internal.ComposableLambda =
            ComposeCalls.rememberComposableLambda(key, block, composer.real)
    }
}

object ComposeRemember {
    /** rememberSaveable(inputs) { init() }: init gives a StateRef; its snapshot state is saved. */
    @JvmStatic fun remember(inputs: Array<Any?>, init: Function0<Any?>, composer: ComposerAdapter, changed: Int): LogSource {
        val real = DockCalls.rememberSaveableState(inputs, { (init.invoke() as StateRef).real }, composer.real)
        return StateRef(real)
    }
}

object Effects {
    @JvmStatic fun disposableEffect(keys: Array<Any?>, effect: Function1<Any?, Any?>, composer: ComposerAdapter) =
        emit(composer) { androidx.compose.runtime.DisposableEffect(*keys) { effect.invoke(this); onDispose {} } }

    @JvmStatic fun launchedEffect(block: Function2<Any?, Any?, Any?>, composer: ComposerAdapter, key: Any?) =
        ComposeCalls.launchedEffect(key, block, composer.real)

    @JvmStatic fun launchedEffect(key1: Any?, key2: Any?, block: Function2<Any?, Any?, Any?>, composer: ComposerAdapter) =
        DockCalls.launchedEffect(key1, key2, block, composer.real)
}

object AnimationHelper {
    @JvmStatic fun backHandler(enabled: Boolean, onBack: Function0<Any?>, composer: ComposerAdapter, changed: Int) =
        DockCalls.backHandler(enabled, { onBack.invoke(); Unit }, composer.real)
}

// ---- navigation ----------------------------------------------------------------------------

object ScopedFlowHelper {
    @JvmStatic fun rememberState(navigators: Array<androidx.navigation.Navigator<*>>, composer: ComposerAdapter): androidx.navigation.NavHostController =
        DockCalls.rememberNavController(navigators, composer.real)
}

class RouteInfo(@JvmField val route: Any?)

class Destination(@JvmField val real: androidx.navigation.NavDestination) {
    @JvmField val routeInfo = RouteInfo(real.route)
}

open class BackStackEntry(
    @JvmField val real: androidx.navigation.NavBackStackEntry?,
    @JvmField val destination: Destination?,
    @JvmField val node: NavNode?,
) {
    constructor(real: androidx.navigation.NavBackStackEntry) : this(real, Destination(real.destination), null)

    constructor() : this(null, null, null)
}

object ViewModelScopeHolder {
    /** currentBackStackEntryAsState: its value is the entry as a BackStackEntry (or null). */
    @JvmStatic fun currentEntryState(navController: androidx.navigation.NavController, composer: ComposerAdapter): ClickListener =
        StateView(DockCalls.currentBackStackEntry(navController, composer.real)) { entry ->
            (entry as androidx.navigation.NavBackStackEntry?)?.let { BackStackEntry(it) }
        }
}

// ---- coroutines ----------------------------------------------------------------------------

/** A Flow as the project types it. */
interface FlowSource : Flow<Any?>

/** A flow that takes a context, capacity and overflow into itself (kotlinx's FusibleFlow). */
interface FusibleFlow : FlowSource {
    fun fuse(context: CoroutineContext, capacity: Int, overflow: OverflowPolicy): FlowSource
}

class OverflowPolicy private constructor(@JvmField val real: BufferOverflow) {
    companion object {
        @JvmField val SUSPEND = OverflowPolicy(BufferOverflow.SUSPEND)
        @JvmField val DROP_OLDEST = OverflowPolicy(BufferOverflow.DROP_OLDEST)
        @JvmField val DROP_LATEST = OverflowPolicy(BufferOverflow.DROP_LATEST)
    }
}

/**
 * A flow run through a channel (kotlinx's ChannelFlowOperatorImpl): upstream in context, with a
 * buffer of capacity; bits of defaults: 2 context, 4 capacity, 8 overflow.
 */
class BufferedFlow(flow: Flow<Any?>, context: CoroutineContext?, capacity: Int, overflow: OverflowPolicy?, defaults: Int) : FusibleFlow {
    private val real: Flow<Any?> = run {
        var f = flow
        if (defaults and 4 == 0) f = f.buffer(capacity, overflow?.real ?: BufferOverflow.SUSPEND)
        if (defaults and 2 == 0 && context != null) f = f.flowOn(context)
        f
    }

    override suspend fun collect(collector: FlowCollector<Any?>) = real.collect(collector)

    override fun fuse(context: CoroutineContext, capacity: Int, overflow: OverflowPolicy): FlowSource =
        BufferedFlow(this, context, capacity, overflow, if (capacity == -3) 4 else 0)
}

object EmptyContext {
    @JvmField val INSTANCE: CoroutineContext = EmptyCoroutineContext
}

// ---- kotlin --------------------------------------------------------------------------------

/** An enum's entries (kotlin's EnumEntries). */
class EntryList(entries: Array<out Any?>) : AbstractList<Any?>() {
    private val items = entries.toList()
    override val size: Int get() = items.size
    override fun get(index: Int): Any? = items[index]
}

/** An iterator over an EntryList. */
class EntryIterator(private val list: EntryList, kind: Byte) : Iterator<Any?> {
    private var index = 0
    override fun hasNext() = index < list.size
    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        return list[index++]
    }
}

/** The view-tree parent of a view, or its disjoint parent (androidx.core.viewtree.ViewTree). */
object ViewTreeParents {
    @JvmStatic fun getParentOrNull(view: android.view.View): android.view.ViewParent? =
        view.getParentOrViewTreeDisjointParent()
}

object ArrayHelpers {
    @JvmStatic fun asList(items: Array<Any?>): List<Any?> = items.asList()
}

/** MaterialTheme (light or dark as the system is) around a composable lambda (composer, changed). */
object ThemeRoot {
    /** The app's theme (AppTheme: the stored theme mode and accent) around content. */
    @JvmStatic fun materialTheme(content: Any, composer: ComposerAdapter) = emit(composer) {
        AppTheme { (content as Function2<Any?, Any?, Any?>)(androidx.compose.runtime.currentComposer, 0) }
    }
}
