// Stand-ins for material3's Slider internals, for MaterialSlider.java (a copy of material3's Slider that nothing
// in the app uses or drives). material3 keeps these private or internal (SliderState's fields,
// SliderComponents, the slider tokens, its press, drag and key handlers, its measure policy, its
// restart and slot lambdas, whose bodies are in no file); the real Slider runs its own. Each class
// here has exactly the members MaterialSlider calls, so that the copy compiles; none is a working copy of
// material3: the bodies in no file throw when called. Public Compose pieces (SliderColors,
// SliderDefaults.colors, layoutId, focusable, semantics, onSizeChanged, onKeyEvent,
// minimumInteractiveComponentSize) hand on to the real ones.
@file:Suppress("ClassName", "unused", "UNUSED_PARAMETER")

package unnamed

import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.material3.SliderColors
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Constraints

private fun inNoFile(name: String): Nothing =
    throw UnsupportedOperationException("$name: material3's body is in no file")

/** The slider tokens MaterialSlider reads, in dp: handle height (i, m) and width (k). */
object SliderTokens {
    @JvmField val i = 44f
    @JvmField val k = 4f
    @JvmField val m = 44f
}

/** DpSize(width, height), packed as Compose packs two floats. */
object DpSizePacking {
    @JvmStatic
    fun a(width: Float, height: Float): Long =
        (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL)
}

/** A merged lambda of material3's slider (its body is in no file): l is the instance q04 holds. */
class pa3 private constructor(@JvmField val a: Byte) {
    companion object {
        @JvmField val l = pa3(0)
    }
}

/** A slider constant built from pa3.l (material3 keeps it private). */
class q04(@JvmField val a: Any?)

/** SliderColors, handed on to material3's. */
class SliderColorsAdapter(@JvmField val real: SliderColors)

/** SliderDefaults: d = colors(). */
object SliderDefaultsAdapter {
    @JvmField val a: SliderDefaultsAdapter = this

    @JvmStatic
    fun d(composer: ComposerAdapter): SliderColorsAdapter = SliderColorsAdapter(ComposeCalls.sliderColors(composer.real))
}

/** A float state (Compose's MutableFloatState): g = its value. */
class MutableFloatStateAdapter(@JvmField var a: Float) {
    fun g(): Float = a
}

/**
 * SliderState as MaterialSlider reads it: d sets the value (g), e = steps, f = range, h = onValueChange,
 * m = right-to-left, p = orientation, q = whether a drag is running.
 */
class SliderStateAdapter(value: Float, steps: Int, @JvmField val f: FloatRangeValue) {
    @JvmField val e: Byte = steps.toByte()
    @JvmField val g = MutableFloatStateAdapter(value)
    @JvmField var h: Function1Adapter? = null
    @JvmField var m = false
    @JvmField val p: Orientation = Orientation.Horizontal
    @JvmField val q: MutableState<Boolean> = mutableStateOf(false)

    fun d(value: Float) {
        g.a = value
    }
}

/** material3's SliderComponents: the layout ids of the slider's two boxes. */
enum class SliderComponents { THUMB, TRACK }

/** A merged lambda of the slider (the press handler; body in no file). */
class cb(@JvmField val b: Any?, @JvmField val a: Byte)

/** A pointer-input key (material3 keeps it private). */
class yk2

object bh3 {
    @JvmField val a = yk2()
}

/** A value MaterialSlider reads and drops (material3 keeps it private). */
class z61

object ke1 {
    @JvmField val a = z61()
}

/** The slider's press modifier (pointerInput with cb; body in no file): holds its fields. */
class SliderPressModifier(@JvmField val a: SliderStateAdapter, @JvmField val b: MutableInteractionSourceAdapter, @JvmField val c: cb, @JvmField val d: Int) : ModifierAdapter, Modifier by Modifier

/** onDragStopped of the slider (a suspend lambda; body in no file). */
class mf1(@JvmField val b: Any?, @JvmField val c: Any?, @JvmField val a: Byte) : Function3Adapter {
    override fun f(p1: Any?, p2: Any?, p3: Any?): Any? = inNoFile("mf1")
}

/** The slider's draggable (over material3's SliderDraggableState; body in no file). */
object SliderDraggable {
    @JvmStatic
    fun a(modifier: ModifierAdapter, state: SliderStateAdapter, orientation: Orientation, enabled: Boolean, source: MutableInteractionSourceAdapter, dragging: Boolean,
          onDragStopped: Function3Adapter, reverse: Boolean, mask: Int): ModifierAdapter = inNoFile("SliderDraggable.a")
}

/** Modifier.layoutId(id). */
object LayoutIdModifier {
    @JvmStatic
    fun c(modifier: ModifierAdapter, id: Any): ModifierAdapter = ModifierRef.of(ModifierRef.unwrap(modifier).layoutId(id))
}

/** Modifier.minimumInteractiveComponentSize(). */
object MinimumInteractiveSize {
    @JvmField val a: Modifier = Modifier.minimumInteractiveComponentSize()
}

/** Modifier.semantics(mergeDescendants, properties). */
object SemanticsModifier {
    @JvmStatic
    fun a(modifier: ModifierAdapter, mergeDescendants: Boolean, properties: Function1Adapter): ModifierAdapter =
        ModifierRef.of(ModifierRef.unwrap(modifier).semantics(mergeDescendants) { properties.i(this) })
}

/** The slider's semantics bounds modifiers (material3 keeps them internal): plain modifiers here. */
object SliderSemanticsBounds {
    @JvmField val a: Modifier = Modifier
    @JvmField val b: Modifier = Modifier
}

/** The slider's semantics (set progress, disabled; body in no file). */
class nj(@JvmField val b: Boolean, @JvmField val c: SliderStateAdapter, @JvmField val a: Byte) : Function1Adapter {
    override fun i(p1: Any?): Any? = inNoFile("nj")
}

/** progressSemantics: the value, its range and steps as a ProgressBarRangeInfo. */
class SliderProgressSemantics(@JvmField val a: Float, @JvmField val b: Byte, @JvmField val c: FloatRangeValue) : Function1Adapter {
    override fun i(p1: Any?): Any? {
        (p1 as SemanticsPropertyReceiver).progressBarRangeInfo = ProgressBarRangeInfo(a, c.a..c.b, b.toInt())
        return Unit
    }
}

/** Modifier.focusable(enabled, interactionSource). */
object FocusableModifier {
    @JvmStatic
    fun a(modifier: ModifierAdapter, enabled: Boolean, source: MutableInteractionSourceAdapter): ModifierAdapter =
        ModifierRef.of(ModifierRef.unwrap(modifier).focusable(enabled, source))
}

/** Modifier.onKeyEvent(handler). */
object KeyEventModifier {
    @JvmStatic
    fun b(modifier: ModifierAdapter, handler: Function1Adapter): ModifierAdapter =
        ModifierRef.of(ModifierRef.unwrap(modifier).onKeyEvent { handler.i(it) as Boolean })
}

/** The slider's key handler (arrow, page, home and end keys; body in no file). */
class SliderKeyHandler(
    @JvmField val a: Boolean, @JvmField val b: Function1Adapter?, @JvmField val c: FloatRangeValue, @JvmField val d: Byte,
    @JvmField val e: Boolean, @JvmField val f: Float,
) : Function1Adapter {
    override fun i(p1: Any?): Any? = inNoFile("SliderKeyHandler")
}

/** A merged measure policy; case 1 lays out the slider's thumb and track (body in no file). */
class hq1(@JvmField val b: Any?, @JvmField val a: Byte) : MeasurePolicyAdapter {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult =
        inNoFile("hq1")
}

/** The thumb's size callback (records its width in the state; body in no file). */
class oa3(@JvmField val b: SliderStateAdapter, @JvmField val a: Byte) : Function1Adapter {
    override fun i(p1: Any?): Any? = inNoFile("oa3")
}

/** Modifier.onSizeChanged(onSizeChanged). */
object SizeChangedModifier {
    @JvmStatic
    fun b(modifier: ModifierAdapter, onSizeChanged: Function1Adapter): ModifierAdapter =
        ModifierRef.of(ModifierRef.unwrap(modifier).onSizeChanged { onSizeChanged.i(it) })
}

// The slider's restart lambdas (scope.d of MaterialSlider.a, b, c and d) and its thumb and track slot lambdas:
// their bodies are in no file; each holds its constructor's fields.

class SliderRestart(
    @JvmField val a: Float, @JvmField val b: Function1Adapter, @JvmField val c: ModifierAdapter, @JvmField val d: Boolean, @JvmField val e: FloatRangeValue,
    @JvmField val f: Int, @JvmField val g: SliderColorsAdapter, @JvmField val h: MutableInteractionSourceAdapter, @JvmField val i: Int,
)

class SliderSlotsRestart(
    @JvmField val a: Float, @JvmField val b: Function1Adapter, @JvmField val c: ModifierAdapter, @JvmField val d: Boolean, @JvmField val e: SliderColorsAdapter,
    @JvmField val f: MutableInteractionSourceAdapter, @JvmField val g: Int, @JvmField val h: ComposableLambdaHolder, @JvmField val i: ComposableLambdaHolder,
    @JvmField val j: FloatRangeValue, @JvmField val k: Int, @JvmField val l: Int,
)

class SliderStateRestart(
    @JvmField val a: SliderStateAdapter, @JvmField val b: ModifierAdapter, @JvmField val c: Boolean, @JvmField val d: SliderColorsAdapter?, @JvmField val e: MutableInteractionSourceAdapter,
    @JvmField val f: ComposableLambdaHolder, @JvmField val g: ComposableLambdaHolder, @JvmField val h: Int,
)

class tr(
    @JvmField val a: ModifierAdapter, @JvmField val b: SliderStateAdapter, @JvmField val c: Boolean, @JvmField val d: MutableInteractionSourceAdapter,
    @JvmField val e: ComposableLambdaHolder, @JvmField val f: ComposableLambdaHolder, @JvmField val g: Int,
)

class SliderThumbSlot(@JvmField val a: MutableInteractionSourceAdapter, @JvmField val b: SliderColorsAdapter, @JvmField val c: Boolean)

class SliderTrackSlot(@JvmField val a: SliderColorsAdapter, @JvmField val b: Boolean)
