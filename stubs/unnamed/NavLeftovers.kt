// Stand-ins for the library internals that two library copies name, navigation's NavGraph
// (NavGraph.java) and foundation's DraggableNode (StreamingRequest.java). The real libraries keep
// these names private; nothing in the app creates either copy, so each class here has exactly the
// members the copy uses.
@file:Suppress("unused", "UNUSED_PARAMETER")

package unnamed

import androidx.collection.SparseArrayCompat
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope

// --- navigation: NavDestination, its graph's node map and deep-link matches -------------------

/** navigation's Navigator as a destination is made with. */
interface GraphNavigator

/** kotlin's KMappedMarker on NavGraph (an Iterable of its nodes). */
interface IterableMarker : kotlin.jvm.internal.markers.KMappedMarker

/** A deep-link request (NavDeepLinkRequest); these nodes hold no deep links, so none matches one. */
class NavRequest

/** A destination's match of a route or request (DeepLinkMatch): an exact match ranks first. */
class RouteMatch(@JvmField val node: GraphNode, @JvmField val exact: Boolean) : Comparable<RouteMatch> {
    override fun compareTo(other: RouteMatch): Int = exact.compareTo(other.exact)
}

/** A destination's id and route (NavDestinationImpl). */
class NodeState(private val node: GraphNode) {
    @JvmField var id: Int = 0
    @JvmField var route: String? = null

    fun matchRoute(route: String): RouteMatch? = if (route == this.route) RouteMatch(node, true) else null
}

/** navigation's NavDestination as NavGraph extends it. */
open class GraphNode(@JvmField val navigator: GraphNavigator?) {
    @JvmField val state = NodeState(this)
    @JvmField var parent: NavGraph? = null

    /** matchDeepLink: a node without deep links matches no request. */
    open fun resolveDestination(request: NavRequest): RouteMatch? = null

    override fun equals(other: Any?): Boolean = other is GraphNode && other.state.id == state.id && other.state.route == state.route

    override fun hashCode(): Int = 31 * state.id + state.route.hashCode()
}

/** A graph's nodes by id (SparseArrayCompat), read by index as ArrayIterator kind 3 reads them. */
class NodeMap : SparseArrayCompat<GraphNode>(), IndexedSource {
    override fun count(): Int = size()

    override fun elementAt(index: Int): Any? = valueAt(index)
}

object NodeLookup {
    @JvmStatic fun find(map: NodeMap, id: Int): Any? = map.get(id)
}

/** The iterator over a graph's nodes. */
class GraphIterator(state: GraphState) : Iterator<Any?> by ArrayIterator(state.nodes, 3.toByte())

/** kotlin's Sequence of an iterator (asSequence). */
class IterableSequence(iterator: Iterator<*>) : Sequence<Any?> by iterator.asSequence()

object SequenceUtils {
    @JvmStatic fun of(iterator: Iterator<*>): Any = IterableSequence(iterator)
}

/** kotlin's Intrinsics.areEqual. */
object ObjectChecks {
    @JvmStatic fun areEqual(a: Any?, b: Any?): Boolean = a == b
}

// --- foundation: DragGestureNode, the drag's events and its coroutines ------------------------

/** The velocity a drag stops with (Compose's Velocity). */
class StopInfo

/** foundation's DragGestureNode as DraggableNode extends it: what it is made with, its scope. */
abstract class InputNode(
    @JvmField val canDrag: Mapper,
    @JvmField val enabledAtStart: Boolean,
    @JvmField val interactionSource: ContextHolder?,
    @JvmField var orientation: Orientation2?,
) : Modifier.Node() {
    @JvmField var attached = false

    override fun onAttach() { attached = true }

    override fun onDetach() { attached = false }

    fun getScope(): CoroutineScope = coroutineScope

    abstract fun forwardItem(rawItem: StopInfo)

    abstract fun sendInternal(request: DragAction, frame: Completion): Any?

    abstract fun isEnabled(): Boolean

    abstract fun scheduleTick(layoutDirection: Long)
}

/** DraggableNode's no-op drag callbacks (NoOpOnDragStarted, NoOpOnDragStopped). */
object DefaultCallbacks {
    @JvmField val started: Any = Any()
    @JvmField val stopped: Any = Any()
}

/** DraggableNode's merged drag coroutine (kinds 4 and 5); no file holds its bodies. */
class DragAction(
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val orientation: Orientation2?,
    @JvmField val completion: Any?,
    @JvmField val kind: Byte,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = throw UnsupportedOperationException("drag coroutine kind $kind")
}

/** DraggableNode's drag-started coroutine (kind 1); no file holds its body. */
class StartedAction(
    @JvmField val node: StreamingRequest,
    @JvmField val position: Long,
    @JvmField val completion: Any?,
    @JvmField val kind: Byte,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = throw UnsupportedOperationException("drag-started coroutine kind $kind")
}
