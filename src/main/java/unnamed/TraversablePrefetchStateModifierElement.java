/*
 * Modifier element holding one PrefetchState. createState builds a fresh PrefetchStateNode
 * preloaded with that state, and bindState writes the state into an existing node, so a reused
 * node reflects the newest element. Equality and hashing depend only on prefetchState, so elements
 * with equal states are treated as the same.
 */
package unnamed;

// Modifier element that creates and updates a PrefetchStateNode
// with the given prefetch state.
final class TraversablePrefetchStateModifierElement extends BaseStateHolder {

    public final PrefetchState prefetchState;

    public TraversablePrefetchStateModifierElement(PrefetchState prefetchState) {
        this.prefetchState = prefetchState;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TraversablePrefetchStateModifierElement)) return false;
        TraversablePrefetchStateModifierElement o = (TraversablePrefetchStateModifierElement) other;
        if (!ObjectsUtil.areEqual(prefetchState, o.prefetchState)) return false;
        return true;
    }

    @Override
    public ModifierNode createState() {
        PrefetchStateNode node = new PrefetchStateNode();
        node.prefetchState = prefetchState;
        return node;
    }

    @Override
    public void bindState(ModifierNode node) {
        // The cast expects a node produced by createState; any other ModifierNode raises
        // ClassCastException.
        PrefetchStateNode p = (PrefetchStateNode) node;
        p.prefetchState = prefetchState;
    }

    @Override
    public int hashCode() { return prefetchState.hashCode(); }

    @Override
    public String toString() {
        return "TraversablePrefetchStateModifierElement(prefetchState=" + prefetchState + ")";
    }
}
