package unnamed;

/** The view-model component's entry point (Hilt's ViewModelFactoriesEntryPoint): its providers. */
public interface ViewModelEntryPoint {
}
