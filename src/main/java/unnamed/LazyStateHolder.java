package unnamed;

/**
 * Keeps a state source and an enabled flag, and builds a derived value computed from the source
 * through a lambda.
 */
public final class LazyStateHolder {
    public final StateSource source;
    public final boolean enabled;
    public final DerivedValue state;

    public LazyStateHolder(StateSource source, boolean enabled) {
        this.source = source;
        this.enabled = enabled;
        this.state = DerivedValues.create(new SourceLambda(source, (byte) 3));
    }
}
