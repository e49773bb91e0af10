// Stand-ins (stubs/): protobuf-javalite's package-private runtime types (Writer, Reader, SmallSortedMap,
// the extension registry as the schema receives it) under the R8 names of the first commit's renamed
// copies (hz2 = Schema, ArrayMapEntry = SmallSortedMap.Entry, ...). The library keeps these private,
// so each holds only what the copies call. The app never parses or writes these messages.
@file:Suppress("unused")

package unnamed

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
