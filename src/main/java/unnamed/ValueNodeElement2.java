/*
 * Element wrapping a Mapper: createNode builds a ClearingSemanticsNode with it, and updateNode
 * swaps the mapper into an existing node. buildConfig returns a config with mergeDescendants false
 * and clearing true, then lets the mapper fill in the rest.
 */
package unnamed;

public final class ValueNodeElement2 extends BaseStateHolder implements SemanticsProvider {
    public final Mapper target;

    public ValueNodeElement2(Mapper mapper) {
        this.target = mapper;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ValueNodeElement2)) {
            return false;
        }
        // Equality compares the mapper by reference and hashCode uses the mapper's own hash, so
        // elements wrapping the same mapper object are equal and hash alike.
        return this.target == ((ValueNodeElement2) obj).target;
    }

    @Override
    public SemanticsConfig buildConfig() {
        SemanticsConfig config = new SemanticsConfig();
        config.mergeDescendants = false;
        config.clearing = true;
        this.target.applyTo(config);
        return config;
    }

    @Override
    public ElementNode createNode() {
        return new ClearingSemanticsNode(false, true, this.target);
    }

    public int hashCode() {
        return this.target.hashCode();
    }

    @Override
    public void updateNode(ElementNode node) {
        ((ClearingSemanticsNode) node).mapper = this.target;
    }
}
