package unnamed;

/**
 * The view-model component's builder (kind 10): the app component and the retained component the
 * view-model component is made from.
 */
public final class ModuleDependencies {
    public final Object dependencies;
    public final Object scope;
    public final byte kind;

    public ModuleDependencies(Object dependencies, Object scope, byte kind) {
        this.dependencies = dependencies;
        this.scope = scope;
        this.kind = kind;
    }
}
