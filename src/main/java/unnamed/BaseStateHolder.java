package unnamed;

public abstract class BaseStateHolder implements ModifierNodeElement {
    /**
     * Each call builds a new gz0 rather than sharing one.
     */
    public ModifierNodeR8 createState() {
        return new gz0(0, null, 15);
    }

    // Only checks that the given node is a k9.
    public void bindState(ModifierNodeR8 node) {
        k9 state = (k9) node;
    }
}
