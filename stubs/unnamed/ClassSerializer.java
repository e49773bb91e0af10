package unnamed;

/** Adapter: ClassSerializer, kotlinx's GeneratedSerializer under a renamed name. */
public interface ClassSerializer extends kotlinx.serialization.internal.GeneratedSerializer {
}
