/*
 * Represents a navigation graph node that owns its child destinations through a GraphState and
 * resolves requests and routes across the hierarchy. Request lookups combine the base class match
 * with GraphState.resolveWith. findDestinationByRoute searches this graph, each child (recursing
 * into nested graphs) and, optionally, the parent, keeping the best match. equals and hashCode
 * compare the start id and the child map entry by entry, and toString describes the start
 * destination.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public class NavGraph extends GraphNode implements Iterable, IterableMarker {
    public final GraphState graphState;

    public static final int DEFAULT_ID = 0;

    public NavGraph(GraphNavigator navigator) {
        super(navigator);

        this.graphState = new GraphState(this);
    }

    @Override
    public final RouteMatch resolveDestination(NavRequest request) {
        RouteMatch p = super.resolveDestination(request);
        // Passes false and the state's own graph, whereas resolveDestinationFrom passes true and
        // the calling node.
        return graphState.resolveWith(p, request, false, (NavGraph) graphState.graph);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if(object == null) {
            return false;
        }

        if (!(object instanceof NavGraph) || !super.equals(object)) {
            return false;
        }

        GraphState otherState = ((NavGraph) object).graphState;
        GraphState thisState = this.graphState;
        NodeMap thisNodes = (NodeMap) thisState.nodes;

        // The cheap size and start-id checks run before the per-node comparison.
        if (thisNodes.size() != ((NodeMap) otherState.nodes).size()) {
            return false;
        }

        if(thisState.startId != otherState.startId) {
            return false;
        }

        Iterator iterator = ((IterableSequence) SequenceUtils.of(new ArrayIterator(thisNodes, (byte) 3))).iterator();
        while (iterator.hasNext()) {
            GraphNode thisNode = (GraphNode) iterator.next();
            // Each node here must equal the node the other graph holds under the same id.
            Object otherNode = NodeLookup.find((NodeMap) otherState.nodes, thisNode.state.id);

            if (!thisNode.equals(otherNode)) {
                return false;
            }
        }

        return true;
    }

    public final RouteMatch resolveDestinationFrom(NavRequest request, GraphNode caller) {
        RouteMatch p = super.resolveDestination(request);
        return graphState.resolveWith(p, request, true, caller);
    }

    /**
     * lastVisited is the node the search came from, so the recursion never walks back into it.
     * Child graphs are searched with searchParent false, so they never climb back up.
     */
    public final RouteMatch findDestinationByRoute(String route, boolean searchParent, GraphNode lastVisited) {
        NavGraph graph = (NavGraph) graphState.graph;
        RouteMatch ownMatch = graph.state.matchRoute(route);
        ArrayList list = new ArrayList<>();
        Iterator iterator = graph.iterator();
        RouteMatch childMatch;
        while (true) {
            GraphIterator children = (GraphIterator) iterator;
            boolean hasNext = children.hasNext();
            childMatch = null;
            if (!hasNext) {
                break;
            }
            GraphNode child = (GraphNode) children.next();
            // the node the search came from is skipped
            if (!ObjectChecks.areEqual(child, lastVisited)) {
                if (child instanceof NavGraph) {
                    childMatch = ((NavGraph) child).findDestinationByRoute(route, false, graph);
                } else {
                    childMatch = child.state.matchRoute(route);
                }
            }
            if (childMatch != null) {
                list.add(childMatch);
            }
        }
        RouteMatch bestChildMatch = (RouteMatch) CollectionUtils.best(list);
        NavGraph parent = graph.parent;
        // Picks the best among this graph's own match, the best child match and, when allowed, the
        // parent's search; otherwise the third slot holds childMatch, which the loop leaves null
        // on exit.
        return (RouteMatch) CollectionUtils.best(ArrayUtils.nonNullList(new RouteMatch[]{ownMatch, bestChildMatch, parent != null && searchParent && !parent.equals(lastVisited) ? parent.findDestinationByRoute(route, true, graph) : childMatch}));
    }

    @Override
    public final int hashCode() {
        GraphState state = this.graphState;

        // Starts from the start id and folds in each key and node hash in map order with factor
        // 31. For example, start id 1 with one entry (key 5, hash 7) gives (31*1+5)*31+7 = 1123.
        int h = state.startId;

        NodeMap nodes = (NodeMap) state.nodes;
        int s = nodes.size();

        for (int i = 0; i < s; i++) {
            int key = nodes.keyAt(i);
            GraphNode node = (GraphNode) nodes.valueAt(i);

            h = 31 * h + key;
            h = 31 * h + node.hashCode();
        }

        return h;
    }

    @Override
    public final Iterator iterator() {
        return new GraphIterator(graphState);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(super.toString());
        GraphState gs = graphState;
        GraphNode start = null;
        // Prefers the node found by a non-blank start route, then the node with the start id. If
        // neither exists, it prints the route, then the name, then the id in hex.
        String startRoute = (String) gs.startRoute;

        if (startRoute != null && !StringUtils.isBlank(startRoute)) {
            start = gs.resolveRoute(startRoute, true);
        }

        if (start == null) {
            start = gs.findById(gs.startId);
        }

        sb.append(" startDestination=");
        if (start == null) {
            String str = (String) gs.startRoute;
            if (null != str) {
                sb.append(str);
            } else {
                str = (String) gs.startName;
                if (null != str) {
                    sb.append(str);
                } else {
                    int i = gs.startId;
                    sb.append("" + Integer.toHexString(i));
                }
            }
        } else {
            sb.append("{");
            sb.append(start.toString());
            sb.append("}");
        }

        return sb.toString();
    }
}
