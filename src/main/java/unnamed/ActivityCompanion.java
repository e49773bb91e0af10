package unnamed;

/** MainActivity's companion (no members). */
public final class ActivityCompanion {
}
