package unnamed;

/** The app component as the retained (activity-scoped) components are built from it. */
public interface AppEntryPoint {
}
