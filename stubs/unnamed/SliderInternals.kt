// Stand-ins for material3's Slider internals, for va3.java (a copy of material3's Slider that nothing
// in the app uses or drives). material3 keeps these private or internal (SliderState's fields,
// SliderComponents, the slider tokens, its press, drag and key handlers, its measure policy, its
// restart and slot lambdas, whose bodies are in no file); the real Slider runs its own. Each class
// here has exactly the members va3 calls, so that the copy compiles; none is a working copy of
// material3: the bodies in no file throw when called. Public Compose pieces (SliderColors,
// SliderDefaults.colors, layoutId, focusable, semantics, onSizeChanged, onKeyEvent, lerp,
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

/** The slider tokens va3 reads, in dp: handle height (i, m) and width (k). */
object x75 {
    @JvmField val i = 44f
    @JvmField val k = 4f
    @JvmField val m = 44f
}

/** DpSize(width, height), packed as Compose packs two floats. */
object oj5 {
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
class fa3(@JvmField val real: SliderColors)

/** SliderDefaults: d = colors(). */
object la3 {
    @JvmField val a: la3 = this

    @JvmStatic
    fun d(composer: ComposerAdapter): fa3 = fa3(ComposeCalls.sliderColors(composer.real))
}

/** A float state (Compose's MutableFloatState): g = its value. */
class gg2(@JvmField var a: Float) {
    fun g(): Float = a
}

/**
 * SliderState as va3 reads it: d sets the value (g), e = steps, f = range, h = onValueChange,
 * m = right-to-left, p = orientation, q = whether a drag is running.
 */
class wa3(value: Float, steps: Int, @JvmField val f: t20) {
    @JvmField val e: Byte = steps.toByte()
    @JvmField val g = gg2(value)
    @JvmField var h: Function1Adapter? = null
    @JvmField var m = false
    @JvmField val p: Orientation = Orientation.Horizontal
    @JvmField val q: MutableState<Boolean> = mutableStateOf(false)

    fun d(value: Float) {
        g.a = value
    }
}

/** material3's SliderComponents: the layout ids of the slider's two boxes. */
enum class ga3 { THUMB, TRACK }

/** A merged lambda of the slider (the press handler; body in no file). */
class cb(@JvmField val b: Any?, @JvmField val a: Byte)

/** A pointer-input key (material3 keeps it private). */
class yk2

object bh3 {
    @JvmField val a = yk2()
}

/** A value va3 reads and drops (material3 keeps it private). */
class z61

object ke1 {
    @JvmField val a = z61()
}

/** The slider's press modifier (pointerInput with cb; body in no file): holds its fields. */
class ah3(@JvmField val a: wa3, @JvmField val b: h42, @JvmField val c: cb, @JvmField val d: Int) : ModifierAdapter, Modifier by Modifier

/** onDragStopped of the slider (a suspend lambda; body in no file). */
class mf1(@JvmField val b: Any?, @JvmField val c: Any?, @JvmField val a: Byte) : Function3Adapter {
    override fun f(p1: Any?, p2: Any?, p3: Any?): Any? = inNoFile("mf1")
}

/** The slider's draggable (over material3's SliderDraggableState; body in no file). */
object oo0 {
    @JvmStatic
    fun a(modifier: ModifierAdapter, state: wa3, orientation: Orientation, enabled: Boolean, source: h42, dragging: Boolean,
          onDragStopped: Function3Adapter, reverse: Boolean, mask: Int): ModifierAdapter = inNoFile("oo0.a")
}

/** Modifier.layoutId(id). */
object s25 {
    @JvmStatic
    fun c(modifier: ModifierAdapter, id: Any): ModifierAdapter = ModifierRef.of(ModifierRef.unwrap(modifier).layoutId(id))
}

/** Modifier.minimumInteractiveComponentSize(). */
object x02 {
    @JvmField val a: Modifier = Modifier.minimumInteractiveComponentSize()
}

/** Modifier.semantics(mergeDescendants, properties). */
object g43 {
    @JvmStatic
    fun a(modifier: ModifierAdapter, mergeDescendants: Boolean, properties: Function1Adapter): ModifierAdapter =
        ModifierRef.of(ModifierRef.unwrap(modifier).semantics(mergeDescendants) { properties.i(this) })
}

/** The slider's semantics bounds modifiers (material3 keeps them internal): plain modifiers here. */
object e2 {
    @JvmField val a: Modifier = Modifier
    @JvmField val b: Modifier = Modifier
}

/** The slider's semantics (set progress, disabled; body in no file). */
class nj(@JvmField val b: Boolean, @JvmField val c: wa3, @JvmField val a: Byte) : Function1Adapter {
    override fun i(p1: Any?): Any? = inNoFile("nj")
}

/** progressSemantics: the value, its range and steps as a ProgressBarRangeInfo. */
class oo2(@JvmField val a: Float, @JvmField val b: Byte, @JvmField val c: t20) : Function1Adapter {
    override fun i(p1: Any?): Any? {
        (p1 as SemanticsPropertyReceiver).progressBarRangeInfo = ProgressBarRangeInfo(a, c.a..c.b, b.toInt())
        return Unit
    }
}

/** Modifier.focusable(enabled, interactionSource). */
object ow4 {
    @JvmStatic
    fun a(modifier: ModifierAdapter, enabled: Boolean, source: h42): ModifierAdapter =
        ModifierRef.of(ModifierRef.unwrap(modifier).focusable(enabled, source))
}

/** Modifier.onKeyEvent(handler). */
object m25 {
    @JvmStatic
    fun b(modifier: ModifierAdapter, handler: Function1Adapter): ModifierAdapter =
        ModifierRef.of(ModifierRef.unwrap(modifier).onKeyEvent { handler.i(it) as Boolean })
}

/** The slider's key handler (arrow, page, home and end keys; body in no file). */
class ta3(
    @JvmField val a: Boolean, @JvmField val b: Function1Adapter?, @JvmField val c: t20, @JvmField val d: Byte,
    @JvmField val e: Boolean, @JvmField val f: Float,
) : Function1Adapter {
    override fun i(p1: Any?): Any? = inNoFile("ta3")
}

/** A merged measure policy; case 1 lays out the slider's thumb and track (body in no file). */
class hq1(@JvmField val b: Any?, @JvmField val a: Byte) : yv1 {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult =
        inNoFile("hq1")
}

/** The thumb's size callback (records its width in the state; body in no file). */
class oa3(@JvmField val b: wa3, @JvmField val a: Byte) : Function1Adapter {
    override fun i(p1: Any?): Any? = inNoFile("oa3")
}

/** Modifier.onSizeChanged(onSizeChanged). */
object h45 {
    @JvmStatic
    fun b(modifier: ModifierAdapter, onSizeChanged: Function1Adapter): ModifierAdapter =
        ModifierRef.of(ModifierRef.unwrap(modifier).onSizeChanged { onSizeChanged.i(it) })
}

/** lerp(start, stop, fraction). */
object u45 {
    @JvmStatic
    fun b(start: Float, stop: Float, fraction: Float): Float = androidx.compose.ui.util.lerp(start, stop, fraction)
}

// The slider's restart lambdas (scope.d of va3.a, b, c and d) and its thumb and track slot lambdas:
// their bodies are in no file; each holds its constructor's fields.

class ma3(
    @JvmField val a: Float, @JvmField val b: Function1Adapter, @JvmField val c: ModifierAdapter, @JvmField val d: Boolean, @JvmField val e: t20,
    @JvmField val f: Int, @JvmField val g: fa3, @JvmField val h: h42, @JvmField val i: Int,
)

class na3(
    @JvmField val a: Float, @JvmField val b: Function1Adapter, @JvmField val c: ModifierAdapter, @JvmField val d: Boolean, @JvmField val e: fa3,
    @JvmField val f: h42, @JvmField val g: Int, @JvmField val h: ComposableLambdaHolder, @JvmField val i: ComposableLambdaHolder,
    @JvmField val j: t20, @JvmField val k: Int, @JvmField val l: Int,
)

class pa1(
    @JvmField val a: wa3, @JvmField val b: ModifierAdapter, @JvmField val c: Boolean, @JvmField val d: fa3?, @JvmField val e: h42,
    @JvmField val f: ComposableLambdaHolder, @JvmField val g: ComposableLambdaHolder, @JvmField val h: Int,
)

class tr(
    @JvmField val a: ModifierAdapter, @JvmField val b: wa3, @JvmField val c: Boolean, @JvmField val d: h42,
    @JvmField val e: ComposableLambdaHolder, @JvmField val f: ComposableLambdaHolder, @JvmField val g: Int,
)

class qa3(@JvmField val a: h42, @JvmField val b: fa3, @JvmField val c: Boolean)

class ra3(@JvmField val a: fa3, @JvmField val b: Boolean)
