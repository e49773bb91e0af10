// Stand-ins (stubs/): protobuf-javalite's package-private runtime types (Writer, Reader, SmallSortedMap,
// the extension registry as the schema receives it) under the R8 names of the first commit's renamed
// copies (ProtoSchema = Schema, ArrayMapEntry = SmallSortedMap.Entry, UnsafeMemoryAccessor, Utf8Codec, ...). The library keeps these private,
// so each holds only what the copies call. The app never parses or writes these messages.
@file:Suppress("unused")

package unnamed

import com.google.protobuf.InvalidProtocolBufferException
import java.nio.ByteOrder
import java.nio.charset.Charset
import sun.misc.Unsafe

/** Writer: the field writer a schema writes a message to. */
interface ProtoWriter

/** Reader: the field reader a schema merges a message from. */
interface ProtoReader

/** ExtensionRegistryLite as a schema receives it. */
open class ExtensionLookup

/** SmallSortedMap: its entries may be set only while it is mutable. */
open class ArrayMap {
    @JvmField var isImmutable = false

    fun checkMutable() {
        if (isImmutable) throw UnsupportedOperationException()
    }
}

/** UnsafeUtil.MemoryAccessor: a message's fields read and written through Unsafe. */
abstract class MemoryAccessor(@JvmField val unsafe: Unsafe) {
    abstract fun getBoolean(offset: Long, target: Any?): Boolean

    abstract fun getFloat(offset: Long, target: Any?): Float

    abstract fun getDouble(offset: Long, target: Any?): Double

    abstract fun putByte(target: Any?, offset: Long, value: Byte)

    abstract fun putBoolean(target: Any?, offset: Long, value: Boolean)

    abstract fun putFloat(target: Any?, offset: Long, value: Float)

    abstract fun putDouble(target: Any?, offset: Long, value: Double)
}

/** UnsafeUtil's byte access where Unsafe has no byte-wide calls: the byte inside its aligned int. */
object UnsafeUtil {
    @JvmField val IS_BIG_ENDIAN = ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN

    @JvmStatic
    val unsafe: Unsafe by lazy {
        Unsafe::class.java.getDeclaredField("theUnsafe").also { it.isAccessible = true }.get(null) as Unsafe
    }

    private fun shift(offset: Long, bigEndian: Boolean): Int = ((if (bigEndian) offset.inv() else offset).toInt() and 3) shl 3

    private fun getByte(target: Any?, offset: Long, bigEndian: Boolean): Int =
        (unsafe.getInt(target, offset and 3L.inv()) ushr shift(offset, bigEndian)) and 0xFF

    private fun putByte(target: Any?, offset: Long, value: Byte, bigEndian: Boolean) {
        val word = unsafe.getInt(target, offset and 3L.inv())
        val shift = shift(offset, bigEndian)
        unsafe.putInt(target, offset and 3L.inv(), (word and (0xFF shl shift).inv()) or ((value.toInt() and 0xFF) shl shift))
    }

    @JvmStatic fun getBooleanBigEndian(offset: Long, target: Any?) = getByte(target, offset, true) != 0

    @JvmStatic fun getBooleanLittleEndian(offset: Long, target: Any?) = getByte(target, offset, false) != 0

    @JvmStatic fun putByteBigEndian(target: Any?, offset: Long, value: Byte) = putByte(target, offset, value, true)

    @JvmStatic fun putByteLittleEndian(target: Any?, offset: Long, value: Byte) = putByte(target, offset, value, false)
}

/** UnsafeUtil.putByte on a byte array (the offset counts from the object, past the array's header). */
object UnsafeBytes {
    @JvmStatic fun j(target: ByteArray, offset: Long, value: Byte) = UnsafeUtil.unsafe.putByte(target, offset, value)
}

/** protobuf's Utf8.UnpairedSurrogateException. */
class UnpairedSurrogateException(index: Int, length: Int) : IllegalArgumentException("Unpaired surrogate at index $index of $length")

/** Utf8.DecodeUtil.isNotTrailingByte: a UTF-8 continuation byte is 10xxxxxx. */
object mt {
    @JvmStatic fun b(value: Byte): Boolean = value > (-65).toByte()
}

/** Internal.UTF_8. */
object ProtobufInternal {
    @JvmField val a: Charset = Charsets.UTF_8
}

/** InvalidProtocolBufferException; create = invalidUtf8. */
class DecodeException(message: String) : InvalidProtocolBufferException(message) {
    companion object {
        @JvmStatic fun create() = DecodeException("Protocol message had invalid UTF-8.")
    }
}
