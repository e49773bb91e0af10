// Adapters and stand-ins: the R8 names that JsonDescriber (a merged lambda class: kotlinx.serialization's
// JsonElement descriptor and JsonObject.toString, list keys, slide transitions, a regex group, and the
// ruler observers of the Compose layout copies) uses. The descriptor and the quoting hand on to the
// real kotlinx.serialization; the layout cases that no job drives (kinds 0, 3 to 9, 26 to 28) get
// compile-only stand-ins with just the members they call, none a working copy of the library.
@file:Suppress("ClassName", "FunctionName", "unused", "UNUSED_PARAMETER")

package unnamed

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor

/** The marker of R8's synthetic constructor JsonDescriber(int, SyntheticConstructorMarker). */
class SyntheticConstructorMarker

/** ClassSerialDescriptorBuilder as kind 1 gets it: a = element(builder, name, descriptor). */
class DescriptorBuilderRef(@JvmField val real: ClassSerialDescriptorBuilder) {
    companion object {
        @JvmStatic fun a(builder: DescriptorBuilderRef, elementName: String, descriptor: SerialDescriptor) = builder.real.element(elementName, descriptor)
    }
}

/** kotlinx's deferred descriptor (defer { ... }): the given descriptor, made on first use. */
@OptIn(kotlinx.serialization.SealedSerializationApi::class)
class DeferredDescriptor(deferred: () -> Any?) : SerialDescriptor {
    private val original: SerialDescriptor by lazy { deferred() as SerialDescriptor }
    override val serialName get() = original.serialName
    override val kind get() = original.kind
    override val elementsCount get() = original.elementsCount
    override fun getElementName(index: Int) = original.getElementName(index)
    override fun getElementIndex(name: String) = original.getElementIndex(name)
    override fun getElementAnnotations(index: Int) = original.getElementAnnotations(index)
    override fun getElementDescriptor(index: Int) = original.getElementDescriptor(index)
    override fun isElementOptional(index: Int) = original.isElementOptional(index)
}

/** Kind 5's restored pair of ints (first index, offset). */
class sm1(@JvmField val a: Int, @JvmField val b: Int)

interface an2

/** kotlin's Pair under R8's field names e (first) and f (second); MatchCandidate is it with first/second. */
class KotlinPair(@JvmField val e: Any?, @JvmField val f: Any?)

// ---------- kinds 26 and 27: the ruler observers of the layout copies (compile-only) ----------

/** The pending ruler values of a placeable: d = invalidate(ruler). */
interface vi {
    fun d(ruler: Ruler)
}

/** A measure result with rulers: c = the rulers action, e = the rulers block. */
interface RulerResult : MeasureResultR8 {
    fun c(): Any?
    fun e(): Function1Adapter?
}

/**
 * LookaheadCapablePlaceable under its R8 members (IntrinsicMeasureScopeR8 in the R8 build, a name this build gives
 * IntrinsicMeasureScope; LookaheadLayoutNode.java is the first commit's readable copy): s = frozen,
 * k/l/m = the last rulers block, action and placement, u = pending ruler values, v = the owners by
 * ruler, N0 = clear the cache, w0 = measure the rulers, L0 = remeasure a set of owners.
 */
abstract class LookaheadCapablePlaceable {
    @JvmField var s: Boolean = false
    @JvmField var k: Function1Adapter? = null
    @JvmField var l: Any? = null
    @JvmField var m: Any? = null
    @JvmField var u: vi? = null
    @JvmField var v: SemanticsMapR8? = null
    abstract fun N0()
    abstract fun w0(result: PlaceableResult, offset: Long, size: Long)
    abstract fun L0(owners: ScatterSetStorage)
}

/** PlaceableResult: D = isValidOwnerScope, e = the result, f = its placeable, g = the ruler it reads. */
abstract class PlaceableResult(@JvmField val e: RulerResult, @JvmField val f: LookaheadCapablePlaceable, @JvmField val g: Ruler?) {
    abstract fun D(): Boolean
}
