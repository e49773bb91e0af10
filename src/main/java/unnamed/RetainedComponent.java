package unnamed;

/** The component that lives as long as the activity's view models (across recreation). */
public final class RetainedComponent implements ActivityRetainedComponent {
    public final AppDependencies dependencies;

    public RetainedComponent(AppDependencies dependencies) {
        this.dependencies = dependencies;
    }
}
