package unnamed;

/** Builds the application's component the first time it is asked for (Hilt's ComponentSupplier). */
public interface ComponentSupplier {
    Object get();
}
