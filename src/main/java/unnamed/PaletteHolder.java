/*
 * Holds one shared LocalKey, created once when the class loads.
 */
package unnamed;

public abstract class PaletteHolder {
    public static final LocalKey palette;

    static {
        palette = new LocalKey(new TaggedFactory((byte) 10), (byte) 1);
    }
}
