package unnamed;

/**
 * The update/delete adapter of the DAO that SettingsHolder is, selected by {@link #kind}. Only its
 * construction is used so far; no statement of the tree names its table.
 */
public final class DataExport {
    public final byte kind;

    public DataExport(byte kind) {
        this.kind = kind;
    }
}
