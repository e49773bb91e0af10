/*
 * Holds a single shared Codec, built once when the class loads from a ByteTable.
 */
package unnamed;

public abstract class DefaultHolder {
    public static final Codec DEFAULT;

    static {
        ByteTable table = new ByteTable((byte) 14);
        DEFAULT = new Codec(table, (byte) 1);
    }
}
