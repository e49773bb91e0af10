package unnamed;

/**
 * The view-model component's builder (Hilt's ViewModelC builder): what ViewModelFactory kind 1 is
 * made with, the app's dependencies and the activity-retained component its view models share.
 */
public final class ViewModelLifecycle {
    public final AppDependencies appDependencies;
    public final RetainedComponent retainedComponent;

    public ViewModelLifecycle(AppDependencies appDependencies, RetainedComponent retainedComponent) {
        this.appDependencies = appDependencies;
        this.retainedComponent = retainedComponent;
    }
}
