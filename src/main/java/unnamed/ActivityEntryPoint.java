package unnamed;

/** The activity component as the activity's view-model factory reads it. */
public interface ActivityEntryPoint {
}
