// Stand-ins and adapters: the names that CollectionUtils, MapKeySet, ConversionCallback,
// DispatchLambda, NavGraph, Navigator, j75 and ComposableSerializerCache (renamed copies of kotlin,
// androidx.collection, navigation and Compose runtime internals) use and no other file holds.
// The real libraries do the work where a real class fits; nothing in the app drives these copies,
// and each name here has exactly the members those copies call.
@file:Suppress("ClassName", "unused")

package unnamed

// --- CollectionUtils -------------------------------------------------------------------------

/**
 * The label lambdas of CollectionUtils' holders (descA ... descUpperH). No first-commit file holds
 * their bodies, so nothing tells what they draw: only the constructor stands here, and a holder
 * that invokes one fails (it is no composable function).
 */
class HashFunctionA(@JvmField val variant: Byte)

class HashFunctionB(@JvmField val variant: Byte)

class HashFunctionC(@JvmField val variant: Byte)

/** kotlin's KMutableMap.Entry marker (a mutable map entry), as TypeIntrinsics checks it. */
interface MutableEntryMarker : kotlin.jvm.internal.markers.KMutableMap.Entry
