package unnamed;

/**
 * The companion object of its class; it holds nothing.
 */
public final class ConfigCompanion {
}
