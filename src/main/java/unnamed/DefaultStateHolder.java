/*
 * Node holding a mutable w field; t always returns mk3.a.
 */
package unnamed;

public final class DefaultStateHolder extends ModifierNodeR8 implements TraversableNode {
    public w state;

    @Override
    public final Object t() {
        return mk3.a;
    }
}
