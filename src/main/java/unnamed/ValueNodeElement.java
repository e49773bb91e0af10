/*
 * Modifier element carrying one Mapper: createState builds a ValueNode holding it, and bindState
 * copies it onto an existing node. Equality is reference identity of the Mapper, while hashCode
 * uses the Mapper's own hashCode.
 */
package unnamed;

final class ValueNodeElement extends BaseStateHolder {
    public final Mapper key;

    public ValueNodeElement(Mapper mapper) {
        this.key = mapper;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof ValueNodeElement) && this.key == ((ValueNodeElement) obj).key);
    }

    @Override
    public final ModifierNode createState() {
        ValueNode valueNode = new ValueNode();
        valueNode.mapper = this.key;
        return valueNode;
    }

    @Override
    public final void bindState(ModifierNode modifierNode) {
        ((ValueNode) modifierNode).mapper = this.key;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }
}
