package unnamed;

/** Adapter: PluginSerializer, kotlinx's GeneratedSerializer under a renamed name. */
public interface PluginSerializer extends kotlinx.serialization.internal.GeneratedSerializer {
}
