/*
 * Pairs a CoroutineDispatcher supplied by the caller with a new EntityInsertAdapter built with the
 * byte 5; Companion is one shared static instance.
 */
package unnamed;

public final class ConfigHolder {
    public static final ConfigCompanion Companion = new ConfigCompanion();
    public final CoroutineDispatcher settings;
    public final EntityInsertAdapter store;

    public ConfigHolder(CoroutineDispatcher coroutineDispatcher) {
        this.settings = coroutineDispatcher;
        this.store = new EntityInsertAdapter((byte) 5);
    }
}
