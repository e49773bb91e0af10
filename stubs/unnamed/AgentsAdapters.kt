// Adapters for LambdaWrapper (the run cards' buttons, the About page's update row, a text item, a
// label row, and the copies of LazyLayout's prefetch and the text field's cursor): the readable
// Compose names it calls, each handing on to the real library (GUIDE.md, "Joining a missing name").
@file:Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")

package unnamed

import android.view.View
import androidx.compose.foundation.layout.PaddingValues as RealPaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.RowScope as RealRowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString as RealAnnotatedString
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.garveno.baic2.R

/** Function3 (argument, composer, changed): the shape of a composable lambda with a receiver. */
interface TripleFunction : ThreeArgFunction

/** Function1 under the name the effects and modifier lambdas are cast to. */
interface OneArgFunction : Function1<Any?, Any?>

// ---- modifiers and layout ---------------------------------------------------------------------

/** The empty Modifier. */
object ModifierCompanion {
    @JvmField val INSTANCE: Modifier = ModifierRoot.empty
}

object Sizes {
    /** Read and left unused by SearchViewDropdownAligner (an R8 leftover); nothing tells its value. */
    @JvmField val VALUE: Int = 0
    @JvmStatic fun fillMaxWidth(modifier: Modifier, fraction: Float): UiModifier = Dimension.fillMaxWidth(modifier, fraction)
}

object Modifiers {
    @JvmStatic fun materialize(composer: ComposerAdapter, modifier: Modifier): UiModifier = ModifierHelper.materialize(composer, modifier)
}

/** A (total size, layout direction) -> offset function of Arrangement.spacedBy; kind 1: Alignment.Start. */
class AlignmentFunction(private val kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(size: Any?, direction: Any?): Any? = if (direction == LayoutDirection.Ltr) 0 else size
}

/** A Row's real measure policy. */
class MeasurePolicy(real: androidx.compose.ui.layout.MeasurePolicy) : MeasurePolicyRef(real)

object RowPolicies {
    @JvmStatic fun rowMeasurePolicy(arrangement: Any, alignment: VerticalAlignment, composer: ComposerAdapter, changed: Int): MeasurePolicy =
        MeasurePolicy(AlignmentHelper.rowPolicy(arrangement, alignment, composer, changed).real)
}

/** The composition-local map of the current group. */
open class LocalMap(real: androidx.compose.runtime.CompositionLocalMap) : CompositionLocalMapAdapter(real)

object ComposeUiNodes {
    @JvmField val COMPANION: Any = ComposeNodeFactory.companion
}

object LayoutNodes {
    @JvmField val CONSTRUCTOR: Any = ComposeNodeFactory.factory
}

object NodeSetters {
    @JvmField val SET_MEASURE_POLICY: Function2Adapter = NodeParams.setMeasurePolicy
    @JvmField val SET_LOCALS: Function2Adapter = NodeParams.setLocals
    @JvmField val SET_COMPOSITE_KEY: Function2Adapter = NodeParams.setKeyHash
    @JvmField val SET_MODIFIER: Function2Adapter = NodeParams.setModifier
}

object Updaters {
    @JvmStatic fun set(setter: Any, composer: ComposerAdapter, value: Any?) = Nodes.set(setter, composer, value)

    @JvmStatic fun applyUpdates(composer: ComposerAdapter) = Nodes.applyKeyHash(composer)
}

/** The scope of a Row's content, as the label row hands it on. */
interface RowScope

/** A Kotlin callback as a NoArgFunction (the run card's actions). */
class NoArg(private val block: () -> Unit) : NoArgFunction {
    override fun invoke(): Any? = block()
}

/** A Card's or a section's column, as kind 4 is given it. */
object CardSection : SectionScope

// ---- theme ------------------------------------------------------------------------------------

/** A composition local the project reads through the composer (a part of MaterialTheme's values). */
open class CompositionLocalKey(pick: (MaterialTheme.Values) -> Any) : ThemePart(pick)

/** material3's ColorScheme colours (packed Color bits); highlight is onError. */
class ColorScheme(@JvmField val real: androidx.compose.material3.ColorScheme) {
    @JvmField val primary: Long = real.primary.value.toLong()
    @JvmField val highlight: Long = real.onError.value.toLong()
}

object ColorSchemes {
    @JvmField val LOCAL = CompositionLocalKey { ColorScheme(it.colorScheme) }
}

/** A rounded-corner shape (radius in dp). */
class CornerShape(@JvmField val real: RoundedCornerShape)

object CornerShapes {
    @JvmStatic fun rounded(radius: Float): CornerShape = CornerShape(RoundedCornerShape(radius.dp))
}

/** ButtonColors (container, content, disabled container, disabled content), packed Color bits. */
class ButtonColors(@JvmField val container: Long, @JvmField val content: Long, @JvmField val disabledContainer: Long, @JvmField val disabledContent: Long) {
    fun real() = androidx.compose.material3.ButtonColors(color(container), color(content), color(disabledContainer), color(disabledContent))
}

private fun color(bits: Long) = androidx.compose.ui.graphics.Color(bits.toULong())

/** Compose's PaddingValues. */
class PaddingValues(@JvmField val real: RealPaddingValues)

object ButtonDefaults {
    @JvmField val DEFAULT_PADDING: PaddingValues = PaddingValues(androidx.compose.material3.ButtonDefaults.ContentPadding)

    /** buttonColors() of the scheme: primary on onPrimary, disabled: onSurface at 12% and 38%. */
    @JvmStatic fun defaultColors(scheme: ColorScheme): ButtonColors {
        val s = scheme.real
        return ButtonColors(s.primary.value.toLong(), s.onPrimary.value.toLong(),
            s.onSurface.copy(alpha = 0.12f).value.toLong(), s.onSurface.copy(alpha = 0.38f).value.toLong())
    }
}

/**
 * material3's Button (button) and OutlinedButton (secondaryButton) in R8's shape: onClick,
 * modifier, enabled, shape, colors, elevation, border, contentPadding, (interaction source), the
 * content (a project lambda given the RowScope, the composer and 0), the composer, the changed
 * mask and the defaults mask (bit 1: modifier, bit 2: enabled, bit 3: shape, bit 4: colors).
 */
object Buttons {
    @JvmStatic
    fun button(onClick: Function0<Any?>, modifier: Any?, enabled: Boolean, shape: CornerShape?, colors: ButtonColors?, elevation: Any?,
               border: Any?, padding: Any?, content: Any, composer: ComposerAdapter, changed: Int, defaults: Int) = emit(composer) {
        Button({ onClick.invoke() }, realModifier(modifier), defaults and 4 != 0 || enabled,
            shape?.real ?: androidx.compose.material3.ButtonDefaults.shape,
            colors?.real() ?: androidx.compose.material3.ButtonDefaults.buttonColors()) { rowContent(this, content) }
    }

    @JvmStatic
    fun secondaryButton(onClick: Function0<Any?>, modifier: Any?, enabled: Boolean, shape: CornerShape?, colors: ButtonColors?, elevation: Any?,
                        border: Any?, padding: Any?, source: Any?, content: Any, composer: ComposerAdapter, changed: Int, defaults: Int) = emit(composer) {
        OutlinedButton({ onClick.invoke() }, realModifier(modifier), defaults and 4 != 0 || enabled,
            shape?.real ?: androidx.compose.material3.ButtonDefaults.outlinedShape) { rowContent(this, content) }
    }

    /** A weight element (FloatFlagNode: weight, fill) is RowScope.weight; other modifiers hand on. */
    private fun realModifier(modifier: Any?): androidx.compose.ui.Modifier = when (modifier) {
        is FloatFlagNode -> DockCalls.weight(androidx.compose.ui.Modifier, modifier.value, modifier.flag)
        is androidx.compose.ui.Modifier -> ModifierRef.unwrap(modifier)
        else -> androidx.compose.ui.Modifier
    }

    @androidx.compose.runtime.Composable
    private fun rowContent(scope: RealRowScope, content: Any) {
        (content as Function3<Any?, Any?, Any?, Any?>)(RowScopeRef(scope), ComposerAdapter.wrap(currentComposer), 0)
    }
}

class RowScopeRef(@JvmField val real: RealRowScope) : RowScope

/** The run card's button labels: Stop (a running run), Delete (a failed or cancelled one), Open. */
object RunCardContent {
    @JvmField val RUNNING_LABEL: TripleFunction = RunLabel(0)
    @JvmField val STOPPED_LABEL: TripleFunction = RunLabel(1)
    @JvmField val MAIN_LABEL: TripleFunction = RunLabel(2)
}

private class RunLabel(private val kind: Int) : TripleFunction {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        when (kind) {
            0 -> emit(composer) { Text(stringResource(R.string.run_stop)) }
            1 -> emit(composer) { Labels(22) }
            else -> emit(composer) { Text(stringResource(R.string.run_open)) }
        }
        return Unit
    }
}

/** The About page's icons. */
object IconSet {
    @JvmStatic fun updateIcon(): ImageVector = ImageVector(Icons.Filled.Refresh)
}

/** rememberComposableLambda(key, block): the project's holder of a composable lambda, remembered. */
object ComposableLambdas {
    @JvmStatic fun remember(key: Int, block: Any, composer: Composer): ComposableLambdaHolder {
        var holder = composer.rememberedValue()
        if (holder !is ComposableLambdaHolder) {
            holder = ComposableLambdaHolder(key, true, block)
            composer.updateRememberedValue(holder)
        } else holder.block = block
        return holder
    }
}

// ---- the label row (kind 1) ---------------------------------------------------------------------

/** The app's state as the label row is given it (unused by the row). */
class AppState

/** A label's row: the label's text, then its content in the row, the row clicked runs onClick. */
object LabelRenderer {

    fun render(text: String, isLabel: Boolean, rowScope: RowScope, content: TripleFunction, onClick: NoArgFunction, composer: Composer, changed: Int) {
        emit(composer) { androidx.compose.material3.TextButton({ onClick.invoke() }) { Text(text) } }
        content.invoke(rowScope, composer, 0)
    }
}

// ---- the text item (kind 2) ---------------------------------------------------------------------

/** A text block of a message: its style's name (a Typography slot). */
class TextBlock(@JvmField val style: String?)

/** onTextLayout of a Text. */
interface TextLayoutHandler : Function1<Any?, Any?>

/** Compose's AnnotatedString. */
class AnnotatedString(@JvmField val real: RealAnnotatedString)

/** AnnotatedString.Builder: pushStyle, append, pop, appendAnnotated, toAnnotatedString. */
class AnnotatedStringBuilder {
    private val real = RealAnnotatedString.Builder()

    fun pushStyle(style: SpanStyle): Int = real.pushStyle(androidx.compose.ui.text.SpanStyle(color(style.textForeground.getColor())))
    fun append(text: String) = real.append(text)
    fun pop(index: Int) = real.pop(index)
    fun appendAnnotated(text: AnnotatedString) = real.append(text.real)
    fun toAnnotatedString(): AnnotatedString = AnnotatedString(real.toAnnotatedString())
}

object TextUi {
    @JvmStatic fun annotatedText(text: String, composer: Composer): AnnotatedString = AnnotatedString(RealAnnotatedString(text))

    /** The Typography slot of a style's name (bodyLarge when unknown). */
    @JvmStatic fun resolveStyle(style: String?, composer: Composer): androidx.compose.ui.text.TextStyle {
        val t = composer.consume(ThemePart { it.typography }) as androidx.compose.material3.Typography
        return when (style) {
            "title" -> t.titleMedium
            "label" -> t.labelMedium
            else -> t.bodyLarge
        }
    }

    @JvmStatic fun spacer(modifier: Any?, composer: Composer, changed: Int, defaults: Int) =
        emit(composer) { Spacer(androidx.compose.ui.Modifier.height(8.dp)) }
}

object TextComposables {
    @JvmStatic
    fun text(text: AnnotatedString, modifier: Any?, style: androidx.compose.ui.text.TextStyle, color: Long, fontSize: Long, fontStyle: Any?,
             fontFamily: Any?, letterSpacing: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, inline: Any?,
             decoration: Any?, onLayout: TextLayoutHandler?, composer: Composer, changed: Int, changed1: Int, defaults: Int) =
        emit(composer) { Text(text.real, style = style, onTextLayout = { onLayout?.invoke(it) }) }
}

// ---- LazyLayout's prefetch (kind 0): the library's copy, given the real names it hands on -------

/** Schedules prefetch requests: none under Robolectric, a View's frame callbacks on a device. */
interface PrefetchRequestScheduler

class NoOpPrefetchRequestScheduler : PrefetchRequestScheduler

class ViewPrefetchRequestScheduler(@JvmField val view: View) : PrefetchRequestScheduler

object AndroidLocals {
    @JvmField val LOCAL_VIEW: Any = LocalView
}

object LazyLayoutConstants {
    @JvmField val MARKER: Int = 0
}

/** The layout's measure policy (a function of the item provider and the constraints). */
interface LayoutMeasurePolicy : Function2<Any?, Any?, Any?>

/** The item provider read from its state. */
class StateProviderLambda(@JvmField val state: ValueState, @JvmField val kind: Byte) : NoArgFunction {
    override fun invoke(): Any? = state.value
}

class ItemContentFactory(@JvmField val stateHolder: StateHolder, @JvmField val itemProvider: NoArgFunction)

class ItemReusePolicy(@JvmField val factory: ItemContentFactory)

class SubcomposeState(@JvmField val policy: ItemReusePolicy)

/** The prefetch effect (kind 6): attaches the scheduler to the state while composed. */
class EffectLambda(@JvmField val state: PrefetchState, @JvmField val factory: ItemContentFactory, @JvmField val subcomposeState: SubcomposeState,
                   @JvmField val scheduler: PrefetchRequestScheduler, @JvmField val kind: Byte) : OneArgFunction {
    override fun invoke(scope: Any?): Any? = null
}

/** The measure block (kind 15): the measure policy given the item provider. */
class StateAction(@JvmField val factory: ItemContentFactory, @JvmField val policy: LayoutMeasurePolicy, @JvmField val kind: Byte) : TwoArgFunction {
    override fun apply2(obj: Any?, obj2: Any?): Any? = policy.invoke(factory.itemProvider.invoke(), obj2)
}

object SubcomposeLayouts {
    @JvmStatic fun subcomposeLayout(state: SubcomposeState, modifier: Modifier, measure: TwoArgFunction, composer: Composer, changed: Int) {}
}

// ---- the text field's cursor (default kind): the library's copy ---------------------------------

class ColorHolder(@JvmField val color: Long)

interface FieldState {
    fun isActive(): Boolean
}

interface TextController

class TextRange(@JvmField val packed: Long) {
    companion object {
        @JvmStatic fun isCollapsed(packed: Long): Boolean = (packed shr 32).toInt() == packed.toInt()
    }
}

class TextFieldValue(@JvmField val text: AnnotatedString, @JvmField val selection: Long)

/** Whether the cursor blinks (animations on). */
interface Capability

class CapabilityImpl(private val available: Boolean) : Capability {
    fun isAvailable(): Boolean = available
}

/** The cursor's visibility, flipped by the blink effect. */
class ToggleState(@JvmField var visible: Boolean)

/** The blink effect (kind 17): shows the cursor, then flips it every half second. */
class EffectBlock(@JvmField val state: ToggleState, @JvmField val unused: Any?, @JvmField val kind: Byte) : TwoArgFunction {
    override fun apply2(obj: Any?, obj2: Any?): Any? {
        state.visible = true
        return Unit
    }
}

/** The cursor's draw block. */
class ModifierLambda(@JvmField val state: ToggleState, @JvmField val controller: TextController, @JvmField val value: TextFieldValue,
                     @JvmField val field: FieldState, @JvmField val color: ColorHolder) : OneArgFunction {
    override fun invoke(scope: Any?): Any? = Unit
}

object ModifierExtensions {
    @JvmStatic fun withHandler(modifier: Modifier, handler: OneArgFunction): Modifier = modifier
}
