// Stand-ins and adapters: the names that CollectionUtils, MapKeySet, ConversionCallback,
// DispatchLambda, NavGraph, Navigator, BackStackEntryState and ComposableSerializerCache (renamed copies of kotlin,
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

// --- DispatchLambda (foundation's no-op drag and press callbacks) --------------------------------

/** kotlin's Continuation as DispatchLambda names it (its completion). */
interface TaskContinuation : Continuation

// --- ConversionCallback (a suspend conversion of a Function1 to a FlowCollector) -------------------

/** kotlin's FunctionAdapter under its R8 name (a() = getFunctionDelegate), so a SpecProvider too. */
interface FunctionAdapter : SpecProvider {
    fun a(): Function<*>

    override fun getReader(): Function<*> = a()
}

/** kotlin's AdaptedFunctionReference (the function an adapter stands for, a kotlin Function), equal by what it names. */
open class AdaptedFunctionRef(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    kotlin.jvm.internal.AdaptedFunctionReference(arity, receiver, owner, name, signature, flags)

/** The class that declares the suspend conversion a ConversionCallback's reference names. */
class ConversionFunctions

// --- BackStackEntryState (navigation-compose's currentBackStackEntryAsState) --------------------------------------

/** navigation's NavHostController as BackStackEntryState reads it: b = its state, whose z is the current entry's flow. */
class NavHostControllerRef(@JvmField val real: androidx.navigation.NavHostController) {
    @JvmField val b = NavControllerFlows(real)
}

class NavControllerFlows(real: androidx.navigation.NavController) {
    @JvmField val z: kotlinx.coroutines.flow.Flow<Any?> = real.currentBackStackEntryFlow
}

/** kotlinx's ReadonlySharedFlow (asSharedFlow): the flow, read-only. */
class ReadonlySharedFlow(flow: kotlinx.coroutines.flow.Flow<Any?>) : kotlinx.coroutines.flow.Flow<Any?> by flow

/** The merged lambda BackStackEntryState keeps in a static; no first-commit file holds its body (constructor only). */
class c22(@JvmField val kind: Byte)

// --- Navigator (navigation's Navigator base) ---------------------------------------------------------

/** The destination Navigator.a creates for its navigator. */
class NavigatorDestination(@JvmField val navigator: Navigator) : NavBackStackEntryAdapter()

/** kotlin's asSequence of a list (CollectionsKt's Sequence lambda, kind 1). */
class rk(@JvmField val list: Iterable<*>, @JvmField val kind: Byte) : Sequence<Any?> {
    override fun iterator(): Iterator<Any?> = list.iterator()
}

/**
 * kotlin's TransformingSequence (map). Its transformer is vm1 kind 9 (navigate each entry), whose body
 * no file holds: iterating fails.
 */
class TransformingSequence(@JvmField val source: Sequence<Any?>, @JvmField val transformer: vm1) : Sequence<Any?> {
    override fun iterator(): Iterator<Any?> = throw UnsupportedOperationException("vm1 kind ${transformer.kind}: no file holds its body")
}

/** filterNotNull's predicate (kind 19); no file holds its body, so testing fails. */
class ay2(@JvmField val kind: Byte) {
    fun test(value: Any?): Boolean = throw UnsupportedOperationException("ay2 kind $kind: no file holds its body")
}

/** kotlin's FilteringSequence: the elements whose predicate gives sendWhen. */
class FilteringSequence(@JvmField val sequence: Sequence<Any?>, @JvmField val sendWhen: Boolean, @JvmField val predicate: ay2) : Sequence<Any?> {
    override fun iterator(): Iterator<Any?> = sequence.filter { predicate.test(it) == sendWhen }.iterator()
}

/** FilteringSequence's iterator. */
class FilteringSequenceIterator(filtered: FilteringSequence) : Iterator<Any?> by filtered.iterator()
