package unnamed;

/**
 * The app component's base (Hilt's singleton component): what the activity-retained and
 * activity components are built from. The application's component (AppComponent, with its
 * providers) extends it.
 */
public class AppDependencies implements AppEntryPoint {
    public final AppDependencies self;

    public AppDependencies() {
        this.self = this;
    }
}
