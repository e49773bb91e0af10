// Adapters: the renamed kotlinx.serialization, kotlin and coroutines types that the generated
// serializers of core/model and core/network use, handing on to the real libraries (GUIDE.md,
// "Joining a missing name", step 2). The structure encoders and decoders that the real library
// hands to a generated serializer are wrapped at that boundary (Structures.begin).
@file:OptIn(
    kotlinx.serialization.InternalSerializationApi::class,
    kotlinx.serialization.ExperimentalSerializationApi::class,
    kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi::class,
    kotlinx.serialization.SealedSerializationApi::class,
)
@file:Suppress("ClassName", "UNCHECKED_CAST", "FunctionName")

package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.CompositeDecoder as KCompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder as KCompositeEncoder
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull

/** The composite decoder that a generated serializer reads its elements from, with its R8 shapes. */
interface CompositeDecoder : KCompositeDecoder {
    fun m(descriptor: SerialDescriptor) = decodeElementIndex(descriptor)

    fun nextElementIndex(descriptor: SerialDescriptor) = decodeElementIndex(descriptor)

    fun nextIndex(descriptor: SerialDescriptor) = decodeElementIndex(descriptor)

    fun b(descriptor: SerialDescriptor) = endStructure(descriptor)

    fun end(descriptor: SerialDescriptor) = endStructure(descriptor)

    fun i(descriptor: SerialDescriptor, index: Int) = decodeStringElement(descriptor, index)

    fun readString(descriptor: SerialDescriptor, index: Int) = decodeStringElement(descriptor, index)

    fun f(descriptor: SerialDescriptor, index: Int) = decodeBooleanElement(descriptor, index)

    fun readBoolean(descriptor: SerialDescriptor, index: Int) = decodeBooleanElement(descriptor, index)

    fun u(descriptor: SerialDescriptor, index: Int, deserializer: DeserializationStrategy<*>, previous: Any?): Any? =
        decodeSerializableElement(descriptor, index, deserializer as DeserializationStrategy<Any?>, previous)

    fun readSerializable(descriptor: SerialDescriptor, index: Int, deserializer: DeserializationStrategy<*>, previous: Any?): Any? =
        u(descriptor, index, deserializer, previous)

    fun p(descriptor: SerialDescriptor, index: Int, deserializer: DeserializationStrategy<*>, previous: Any?): Any? =
        decodeNullableSerializableElement(descriptor, index, deserializer as DeserializationStrategy<Any?>, previous)

    fun readNullable(descriptor: SerialDescriptor, index: Int, deserializer: DeserializationStrategy<*>, previous: Any?): Any? =
        p(descriptor, index, deserializer, previous)

    fun decodeNullableElement(descriptor: SerialDescriptor, index: Int, deserializer: DeserializationStrategy<*>, previous: Any?): Any? =
        p(descriptor, index, deserializer, previous)
}

interface StructureDecoder : CompositeDecoder

/** The composite encoder that a generated serializer writes its elements to, with its R8 shapes. */
interface CompositeEncoder : KCompositeEncoder {
    fun b(descriptor: SerialDescriptor) = endStructure(descriptor)

    fun end(descriptor: SerialDescriptor) = endStructure(descriptor)

    fun shouldEncodeDefaults(descriptor: SerialDescriptor) = shouldEncodeElementDefault(descriptor, 0)

    fun shouldWriteDefaults(descriptor: SerialDescriptor) = shouldEncodeElementDefault(descriptor, 0)

    fun A(descriptor: SerialDescriptor, index: Int, value: String) = encodeStringElement(descriptor, index, value)

    fun writeString(descriptor: SerialDescriptor, index: Int, value: String) = encodeStringElement(descriptor, index, value)

    fun writeBoolean(descriptor: SerialDescriptor, index: Int, value: Boolean) = encodeBooleanElement(descriptor, index, value)

    fun s(descriptor: SerialDescriptor, index: Int, serializer: SerializationStrategy<*>, value: Any?) =
        encodeNullableSerializableElement(descriptor, index, serializer as SerializationStrategy<Any?>, value)

    fun writeNullable(descriptor: SerialDescriptor, index: Int, serializer: SerializationStrategy<*>, value: Any?) =
        s(descriptor, index, serializer, value)

    fun encodeNullableElement(descriptor: SerialDescriptor, index: Int, serializer: SerializationStrategy<*>, value: Any?) =
        s(descriptor, index, serializer, value)

    fun writeSerializable(descriptor: SerialDescriptor, index: Int, serializer: SerializationStrategy<*>, value: Any?) =
        encodeSerializableElement(descriptor, index, serializer as SerializationStrategy<Any?>, value)

    fun q(descriptor: SerialDescriptor) = shouldEncodeElementDefault(descriptor, 0)

    fun z(descriptor: SerialDescriptor, index: Int, serializer: SerializationStrategy<*>, value: Any?) =
        encodeSerializableElement(descriptor, index, serializer as SerializationStrategy<Any?>, value)

    fun x(index: Int, value: Int, descriptor: SerialDescriptor) = encodeIntElement(descriptor, index, value)

    fun t(descriptor: SerialDescriptor, index: Int, value: Boolean) = encodeBooleanElement(descriptor, index, value)

    fun shouldEncodeElementDefault(descriptor: SerialDescriptor) = shouldEncodeElementDefault(descriptor, 0)

    fun encodeIntElement(index: Int, value: Int, descriptor: SerialDescriptor) = encodeIntElement(descriptor, index, value)
}

interface StructureEncoder : CompositeEncoder

interface ElementEncoder : CompositeEncoder

interface StreamingStructureEncoder : CompositeEncoder

interface StructureEncoderImpl : CompositeEncoder

/** The streaming encoder (the cast target of beginStructure). */
interface StreamingEncoder : CompositeEncoder

class DecoderAdapter(real: KCompositeDecoder) : StructureDecoder, CompositeDecoder, KCompositeDecoder by real

class EncoderAdapter(real: KCompositeEncoder) :
    StructureEncoder, CompositeEncoder, ElementEncoder, StreamingStructureEncoder, StructureEncoderImpl,
    StreamingEncoder, KCompositeEncoder by real

object Structures {
    @JvmStatic
    fun begin(encoder: Encoder, descriptor: SerialDescriptor): EncoderAdapter =
        EncoderAdapter(encoder.beginStructure(descriptor))

    @JvmStatic
    fun begin(decoder: Decoder, descriptor: SerialDescriptor): DecoderAdapter =
        DecoderAdapter(decoder.beginStructure(descriptor))
}

/** kotlin.Lazy under its renamed names; get = value (a Hilt component manager's component, LongRadixUtil). */
interface Lazy : kotlin.Lazy<Any?> {
    fun get(): Any? = value
}

class LazyRef(real: kotlin.Lazy<Any?>) : Lazy, kotlin.Lazy<Any?> by real {
    companion object {
        /** Dagger's DoubleCheck.lazy: a binding asked for once, on first use (ServiceFactory). */
        @JvmStatic
        fun of(provider: InstanceProvider): LazyRef = LazyRef(lazy { provider.get() })
    }
}

/** kotlin's lazy(mode, initializer); the mode is any of the LazyThreadSafetyMode enums. */
object LazyWithMode {
    @JvmStatic
    fun a(mode: Enum<*>, initializer: () -> Any?): Lazy = LazyRef(lazy(LazyThreadSafetyMode.valueOf(mode.name), initializer))
}

object LazyValues {
    @JvmStatic
    fun lazy(mode: Enum<*>, initializer: () -> Any?): Lazy = LazyWithMode.a(mode, initializer)
}

object Lazies {
    @JvmStatic
    fun lazy(mode: Enum<*>, initializer: () -> Any?): Lazy = LazyWithMode.a(mode, initializer)

    @JvmStatic
    fun create(mode: Enum<*>, initializer: () -> Any?): Lazy = LazyWithMode.a(mode, initializer)
}

object LazyFactory {
    @JvmStatic
    fun create(mode: Enum<*>, initializer: () -> Any?): Lazy = LazyWithMode.a(mode, initializer)
}

enum class LazyMode { SYNCHRONIZED, PUBLICATION, NONE }

enum class LazyInitMode { SYNCHRONIZED, PUBLICATION, NONE }

/** An enum's entries (kotlin's EnumEntries is sealed, so this list hands on to it). */
class EnumEntryList(values: Array<out Enum<*>>) : AbstractList<Enum<*>>() {
    private val entries: List<Enum<*>> = values.toList()
    override val size: Int get() = entries.size
    override fun get(index: Int): Enum<*> = entries[index]
}

object da {
    @JvmStatic
    fun c(values: Array<out Enum<*>>): EnumEntryList = EnumEntryList(values)

    /** Sets a layout-node property (Compose's Updater.set; see ComposeLayoutAdapters.kt). */
    @JvmStatic
    fun g(setter: Any, composer: ComposerAdapter, value: Any?) = NodeUpdates.set(setter, composer, value)

    /** Runs the layout node's update hook (Compose's Updater.reconcile). */
    @JvmStatic
    fun f(composer: ComposerAdapter) = NodeUpdates.reconcile(composer)
}

object EnumEntryLists {
    @JvmStatic
    fun entriesOf(values: Array<out Enum<*>>): EnumEntryList = EnumEntryList(values)
}

class ConstructorMarker private constructor()

annotation class DeprecatedApi

annotation class HiddenApi

/** The @Deprecated(HIDDEN) marker that the compiler puts on a generated `$serializer`. */
annotation class HiddenDeclaration

annotation class SynthesizedDeclaration

/** MutableStateFlow(value) as a StateFlowImpl, and a StateFlow's read-only view. */
interface StateFlowImpl : MutableStateFlow<Any?> {
    /** Sets [update] when [expect] is null, else compares and sets. */
    fun j(expect: Any?, update: Any?): Boolean =
        if (expect == null) { value = update; true } else compareAndSet(expect, update)
}

class StateFlowRef(real: MutableStateFlow<Any?>) : StateFlowImpl, MutableStateFlow<Any?> by real

object StateFlowFactory {
    @JvmStatic
    fun a(value: Any?): MutableStateFlow<Any?> = StateFlowRef(MutableStateFlow(value))
}

class ReadonlyStateFlow(flow: StateFlow<Any?>) : StateFlow<Any?> by flow

/** The primitive kinds, as the renamed primitive serializers name them. */
object PrimitiveType {
    @JvmField val BOOLEAN: PrimitiveKind = PrimitiveKind.BOOLEAN

    @JvmField val LONG: PrimitiveKind = PrimitiveKind.LONG
}

/** A primitive's descriptor: a name and a kind, no elements. */
class PrimitiveDescriptor(override val serialName: String, override val kind: PrimitiveKind) : SerialDescriptor {
    override val elementsCount: Int get() = 0

    override fun getElementName(index: Int): String = error("Primitive descriptor does not have elements")

    override fun getElementIndex(name: String): Int = error("Primitive descriptor does not have elements")

    override fun isElementOptional(index: Int): Boolean = error("Primitive descriptor does not have elements")

    override fun getElementDescriptor(index: Int): SerialDescriptor = error("Primitive descriptor does not have elements")

    override fun getElementAnnotations(index: Int): List<Annotation> = error("Primitive descriptor does not have elements")
}

/** The builtin String, Int and Boolean serializers under their renamed names. */
open class BuiltinSerializer(real: KSerializer<*>) : KSerializer<Any?> by (real as KSerializer<Any?>)

class StringTypeSerializer private constructor() : BuiltinSerializer(String.serializer()) {
    companion object {
        @JvmField val INSTANCE = StringTypeSerializer()
    }
}

class TextSerializer private constructor() : BuiltinSerializer(String.serializer()) {
    companion object {
        @JvmField val INSTANCE = TextSerializer()
    }
}

class IntTypeSerializer private constructor() : BuiltinSerializer(Int.serializer()) {
    companion object {
        @JvmField val INSTANCE = IntTypeSerializer()
    }
}

class zs private constructor() : BuiltinSerializer(Boolean.serializer()) {
    companion object {
        @JvmField val a = zs()
    }
}

/** JsonPrimitive(String), and the JsonPrimitive companion that R8 left as a value. */
object JsonPrimitives {
    @JvmField val INFO = JsonPrimitiveInfo()

    @JvmStatic
    fun fromString(value: String?): kotlinx.serialization.json.JsonPrimitive = kotlinx.serialization.json.JsonPrimitive(value)

    @JvmStatic
    fun of(value: String?): kotlinx.serialization.json.JsonPrimitive = kotlinx.serialization.json.JsonPrimitive(value)

    @JvmField val nullHolder = JsonNullHolder()

    /** kotlinx's JsonPrimitive.intOrNull. */
    @JvmStatic
    fun intOrNull(primitive: kotlinx.serialization.json.JsonPrimitive): Int? = primitive.intOrNull

    /** intOrNull and long under the names MemoryNoteParser calls. */
    @JvmStatic
    fun toIntOrNull(primitive: kotlinx.serialization.json.JsonPrimitive): Int? = primitive.intOrNull

    @JvmStatic
    fun toLong(primitive: kotlinx.serialization.json.JsonPrimitive): Long = longValue(primitive)

    /** The JsonPrimitive serializer's descriptor, which the inlined JsonNull check reads. */
    @JvmField val DESCRIPTOR = ScalarDescriptor(kotlinx.serialization.json.JsonPrimitive.serializer().descriptor)

    /** kotlinx's JsonPrimitive.long: content that is not a whole number throws. */
    @JvmStatic
    fun longValue(primitive: kotlinx.serialization.json.JsonPrimitive): Long =
        primitive.longOrNull ?: throw JsonParseException("Failed to parse type 'long' for input '${primitive.content}'")
}

class JsonPrimitiveInfo

class ScalarDescriptor(@JvmField val descriptor: kotlinx.serialization.descriptors.SerialDescriptor)

/** kotlinx's GeneratedSerializer under the name SerializerSupplier reads it by; of() sees a real one as this type. */
interface ChildSerializerProvider : kotlinx.serialization.internal.GeneratedSerializer<Any?> {
    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun of(real: kotlinx.serialization.internal.GeneratedSerializer<*>): ChildSerializerProvider = real as? ChildSerializerProvider
            ?: object : ChildSerializerProvider, kotlinx.serialization.internal.GeneratedSerializer<Any?> by (real as kotlinx.serialization.internal.GeneratedSerializer<Any?>) {}
    }
}
