// Adapters: the renamed Compose layout-node names with which the first commit's composables emit
// their own layout nodes (the inlined body of Layout/Box/Column), handing on to the real
// androidx.compose.ui and foundation-layout (GUIDE.md, "Joining a missing name", step 2):
//   LayoutNodeAdapter.T  the node factory (ComposeUiNode.Constructor), typed ah1
//   p20    the node setters k = measure policy, j = composition locals, l = composite key hash,
//          i = modifier (ComposeUiNode.Set*); da.g applies one (Updater.set)
//   CompositionLocalMapAdapter    the composition-local map; MaterializeModifier.e materializes a modifier (materializeModifier)
//   CompositeKeyHash.of  the composite key hash; yt.c the Box measure policy; ColumnMeasurePolicies.a the Column measure policy
//   MeasurePolicyAdapter/ColumnMeasurePolicyRef measure policies; AlignmentConstants the Alignment constants (js 2-D, HorizontalAlignmentRef horizontal, `is` vertical);
//   ArrangementConstants.c_2 Arrangement.Top (ak), ArrangementConstants.a Arrangement.Start; RowMeasurePolicies.a the Row measure policy (RowMeasurePolicyRef)
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("ClassName", "FunctionName", "UNCHECKED_CAST")

package unnamed

import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Density
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

/** A node factory (kotlin Function0 giving the node); kinds 0 to 2 give JsonDescriber's JsonLiteral, JsonObject and JsonArray descriptors. */
class ah1(@JvmField val real: () -> Any?) : () -> Any? {
    constructor(kind: Byte) : this({
        when (kind.toInt()) {
            0 -> PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING)
            1 -> JsonObject.serializer().descriptor
            else -> JsonArray.serializer().descriptor
        }
    })

    override fun invoke(): Any? = real()
}

/**
 * The layout node factory (T). The renamed Compose copies also type layout nodes as LayoutNodeAdapter: I = its
 * node chain, A = hitTest, u = parent, w = collapsedSemantics (stand-in members, see
 * ComposeUiInternals.kt).
 */
abstract class LayoutNodeAdapter {
    @JvmField var I: NodeChain? = null
    abstract fun A(position: Long, hitTestResult: HitTestResultR8, type: Int, flag: Boolean)
    abstract fun u(): LayoutNodeAdapter?
    abstract fun w(): SemanticsConfigurationR8?

    // The node setters' members (LabelComposables kinds 25-27): modifier, locals, density, layout
    // direction (field C, invalidations F/C/E), owner r, view configuration, measure policy.
    @JvmField var E: LayoutNodeLocals? = null
    @JvmField var C: LayoutDirection? = null
    @JvmField var r: LayoutNodeOwner? = null
    abstract fun e0(modifier: ModifierAdapter)
    abstract fun a0(density: Density)
    abstract fun F()
    abstract fun C()
    abstract fun E()
    abstract fun f0(configuration: ViewConfigurationAdapter)
    abstract fun d0(measurePolicy: MeasurePolicyAdapter)

    companion object {
        @JvmField
        val T = ah1(ComposeInternals.nodeConstructor())
    }
}

/** A node setter: g(node, value) sets one property of a layout node. */
class NodeSetter(private val real: Function2<Any?, Any?, Unit>) : Function2Adapter {
    override fun g(p1: Any?, p2: Any?): Any? {
        real.invoke(p1, p2)
        return sx3.a
    }
}

/**
 * The layout node setters: k measure policy, j composition locals, l composite key hash, i modifier.
 * p20 is also an R8-merged class whose instances the first commit makes by kind: CloseableRegistry
 * (lifecycle's ViewModelImpl) makes kind 17 as its lock object, of which only the identity counts.
 */
class p20(@JvmField val kind: Byte) {
    companion object {
        @JvmField val k: Function2Adapter = NodeSetter(ComposeInternals.nodeSetter("measurePolicy"))
        @JvmField val j: Function2Adapter = NodeSetter(ComposeInternals.nodeSetter("locals"))
        @JvmField val l: Function2Adapter = NodeSetter(ComposeInternals.nodeSetter("keyHash"))
        @JvmField val i: Function2Adapter = NodeSetter(ComposeInternals.nodeSetter("modifier"))
    }
}

/** Layout-node updates (Updater.set / the key-hash update), shared by da.g and its other names. */
object NodeUpdates {
    /** Sets a node property when inserting or when it changed (Updater.set). */
    @JvmStatic
    fun set(setter: Any, composer: ComposerAdapter, value: Any?) {
        val real = unwrapNodeValue(value)
        val c = composer.real
        if (c.inserting || c.rememberedValue() != real) {
            c.updateRememberedValue(real)
            applyTo(c, setter, real)
        }
    }

    /** Runs the node hook of every update (Updater.reconcile with ApplyOnDeactivatedNodeAssertion). */
    @JvmStatic
    fun reconcile(composer: ComposerAdapter) {
        val hook = ComposeInternals.nodeUpdateHook()
        composer.real.apply<Unit, Any?>(Unit) { hook.invoke(this) }
    }

    /** Sets the composite key hash when inserting or when the slot differs. */
    @JvmStatic
    fun applyKeyHash(hash: Int, composer: ComposerAdapter, setter: Any) {
        val c = composer.real
        if (c.inserting || c.rememberedValue() != hash) setKeyHash(hash, composer, setter)
    }

    /** Stores hash in the slot and sets it on the node (the caller has compared the slot). */
    @JvmStatic
    fun setKeyHash(hash: Int, composer: ComposerAdapter, setter: Any) {
        composer.real.updateRememberedValue(hash)
        applyTo(composer.real, setter, hash)
    }

    private fun applyTo(c: androidx.compose.runtime.Composer, setter: Any, value: Any?) {
        c.apply<Any?, Any?>(value) { v -> (setter as Function2<Any?, Any?, Any?>).invoke(this, v) }
    }

    /** The real object behind a project wrapper handed to a node. */
    @JvmStatic
    fun unwrapNodeValue(value: Any?): Any? = when (value) {
        is CompositionLocalMapAdapter -> value.real
        is Modifier -> ModifierRef.unwrap(value)
        is MeasurePolicyRef -> value.real
        else -> value
    }
}

/** The composition-local map of the current group. */
open class CompositionLocalMapAdapter(@JvmField val real: CompositionLocalMap) {
    override fun equals(other: Any?) = other is CompositionLocalMapAdapter && other.real == real
    override fun hashCode() = real.hashCode()
}

/** The composition-local map under the name ComposerImpl gives it. */
class CompositionLocals(real: CompositionLocalMap) : LocalMap(real) {
    companion object {
        /** The text field cursor's locals (LambdaWrapper's default kind): the window focus, and the cursor blink (always on). */
        @JvmField val LOCAL_SETTING: Any = androidx.compose.runtime.staticCompositionLocalOf { true }
        @JvmField val LOCAL_CAPABILITY: Any = androidx.compose.runtime.staticCompositionLocalOf<Capability> { CapabilityImpl(true) }
    }
}

/** The layout node factory under the name the dock's composables use. */
object ComposeNodeFactory {
    @JvmField
    val factory = LayoutNodeAdapter.T

    /** The layout node's companion (ComposeUiNode.Companion), which the inlined body touches. */
    @JvmField
    val companion: Any = ComposeInternals.nodeCompanion()
}

/** The layout node setters under the names the dock's composables use (the same as p20). */
object NodeParams {
    @JvmField val setMeasurePolicy: Function2Adapter = p20.k
    @JvmField val setLocals: Function2Adapter = p20.j
    @JvmField val setKeyHash: Function2Adapter = p20.l
    @JvmField val setModifier: Function2Adapter = p20.i
}

/** Layout-node updates under the names the dock's composables use: set (da.g), applyKeyHash (da.f). */
object Nodes {
    @JvmStatic
    fun set(setter: Any, composer: ComposerAdapter, value: Any?) = NodeUpdates.set(setter, composer, value)

    @JvmStatic
    fun applyKeyHash(composer: ComposerAdapter) = NodeUpdates.reconcile(composer)
}

/** materializeModifier: e. */
object MaterializeModifier {
    @JvmStatic
    fun e(composer: ComposerAdapter, modifier: ModifierAdapter): ModifierAdapter = ModifierRef.of(ComposeInternals.materialize(composer.real, ModifierRef.unwrap(modifier)))
}

/** A measure policy as the project types it. */
interface MeasurePolicyAdapter : MeasurePolicy

/** A real measure policy handed to project code. */
open class MeasurePolicyRef(@JvmField val real: MeasurePolicy) : MeasurePolicyAdapter, MeasurePolicy by real {
    override fun equals(other: Any?) = other is MeasurePolicyRef && other.real == real
    override fun hashCode() = real.hashCode()
}

/** A Column measure policy. */
class ColumnMeasurePolicyRef(real: MeasurePolicy) : MeasurePolicyRef(real)

/** A Row measure policy. */
class RowMeasurePolicyRef(real: MeasurePolicy) : MeasurePolicyRef(real)

/** Row measure policy: a(horizontalArrangement, verticalAlignment, composer, changed). */
object RowMeasurePolicies {
    @JvmStatic
    fun a(arrangement: Any, alignment: `is`, composer: ComposerAdapter, changed: Int): RowMeasurePolicyRef =
        RowMeasurePolicyRef(ComposeInternals.rowMeasurePolicy(horizontalOf(arrangement), alignment.real, composer.real))
}

/** The real horizontal arrangement behind a project one. */
private fun horizontalOf(arrangement: Any): Arrangement.Horizontal =
    if (arrangement is HorizontalArrangementRef) arrangement.real else arrangement as Arrangement.Horizontal

/** A horizontal arrangement. */
class HorizontalArrangementRef(real: Arrangement.Horizontal) : RowArrangement(real)

/** Box: c(alignment, propagateMinConstraints) = its measure policy, a(modifier, composer, changed) = an empty Box. */
object yt {
    @JvmStatic
    fun a(modifier: ModifierAdapter, composer: ComposerAdapter, changed: Int) = ComposeCalls.box(ModifierRef.unwrap(modifier), composer.real)

    @JvmStatic
    fun c(alignment: js, propagateMinConstraints: Boolean): MeasurePolicyAdapter =
        MeasurePolicyRef(ComposeInternals.boxMeasurePolicy(alignment.real, propagateMinConstraints))
}

/** Column measure policy: a(verticalArrangement, horizontalAlignment, composer, changed). */
object ColumnMeasurePolicies {
    @JvmStatic
    fun a(arrangement: ak, alignment: HorizontalAlignmentRef, composer: ComposerAdapter, changed: Int): ColumnMeasurePolicyRef =
        ColumnMeasurePolicyRef(ComposeInternals.columnMeasurePolicy(arrangement.real, alignment.real, composer.real))
}

/** A 2-D alignment. */
class js(@JvmField val real: Alignment)

/** A horizontal alignment; a is its bias. */
class HorizontalAlignmentRef(@JvmField val real: Alignment.Horizontal) {
    @JvmField val a: Float = (real as? androidx.compose.ui.BiasAlignment.Horizontal)?.bias ?: 0f

    fun a(size: Int, space: Int, layoutDirection: LayoutDirection): Int = real.align(size, space, layoutDirection)
}

/** A vertical alignment. */
class `is`(@JvmField val real: Alignment.Vertical)

/** The Alignment constants, in Alignment.Companion's order from g. */
object AlignmentConstants {
    @JvmField val g = js(Alignment.TopStart)
    @JvmField val h = js(Alignment.TopCenter)
    @JvmField val i = js(Alignment.TopEnd)
    @JvmField val j = js(Alignment.CenterStart)
    @JvmField val k = js(Alignment.Center)
    @JvmField val l = js(Alignment.CenterEnd)
    @JvmField val m = js(Alignment.BottomStart)
    @JvmField val n = js(Alignment.BottomCenter)
    @JvmField val o = js(Alignment.BottomEnd)
    @JvmField val p = `is`(Alignment.Top)
    @JvmField val q = `is`(Alignment.CenterVertically)
    @JvmField val r = `is`(Alignment.Bottom)
    @JvmField val s = HorizontalAlignmentRef(Alignment.Start)
    @JvmField val t = HorizontalAlignmentRef(Alignment.CenterHorizontally)
    @JvmField val u = HorizontalAlignmentRef(Alignment.End)
}

/** A vertical arrangement. */
class ak(@JvmField val real: Arrangement.Vertical)

/** Arrangement.Top. */
object ArrangementConstants {
    @JvmField
    val c_2 = ak(Arrangement.Top)

    /** Arrangement.Start */
    @JvmField
    val a = HorizontalArrangementRef(Arrangement.Start)
}

/** x = the composite-key-hash update of a layout node; j = a new interaction source, remembered. */
object zs0 {
    /** A data class's hashCode step: (hash of value + result) * factor. */
    @JvmStatic
    fun g(value: Float, result: Int, factor: Int): Int = (value.hashCode() + result) * factor

    @JvmStatic
    fun x(hash: Int, composer: ComposerAdapter, setter: Any, sameComposer: ComposerAdapter) = NodeUpdates.applyKeyHash(hash, composer, setter)

    @JvmStatic
    fun j(composer: ComposerAdapter): MutableInteractionSourceAdapter {
        val source = InteractionSourceRef(androidx.compose.foundation.interaction.MutableInteractionSource())
        composer.j0(source)
        return source
    }

    /** What an emptied ML Kit log encoder throws (see EncoderStandIns). */
    @JvmStatic
    fun m(value: Any?): RuntimeException = EncoderStandIns.unsupported(value)

    /** A string template: prefix, value, suffix. */
    @JvmStatic
    fun q(prefix: String, value: String, suffix: String): String = prefix + value + suffix

    /** A builder's last value and suffix, then its text. */
    @JvmStatic
    fun s(builder: StringBuilder, value: String, suffix: String): String = builder.append(value).append(suffix).toString()
}

/** A MutableInteractionSource as the project types it. */
interface MutableInteractionSourceAdapter : androidx.compose.foundation.interaction.MutableInteractionSource

/** A real MutableInteractionSource handed to project code. */
class InteractionSourceRef(@JvmField val real: androidx.compose.foundation.interaction.MutableInteractionSource) :
    MutableInteractionSourceAdapter, androidx.compose.foundation.interaction.MutableInteractionSource by real
