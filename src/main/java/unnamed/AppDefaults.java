/*
 * Holds one shared DefaultEntry, built with the byte argument 10.
 */
package unnamed;

public final class AppDefaults {
    public static final DefaultEntry DEFAULT_ENTRY = new DefaultEntry((byte) 10);
}
