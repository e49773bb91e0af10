package unnamed;

/**
 * The delete/update adapter of the DAO that ResourceHolder is, selected by {@link #kind}. Only its
 * construction is used so far.
 */
public final class EntityDeleteAdapter {
    public final byte kind;

    public EntityDeleteAdapter(byte kind) {
        this.kind = kind;
    }
}
