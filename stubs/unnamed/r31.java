package unnamed;

/** Adapter: r31, kotlinx's GeneratedSerializer under a renamed name. */
public interface r31 extends kotlinx.serialization.internal.GeneratedSerializer {
}
