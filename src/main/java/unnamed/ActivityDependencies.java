package unnamed;

/**
 * The activity component: the app component, the retained component and the activity; it names
 * the view models that the view-model component makes (getViewModelComponent).
 */
public final class ActivityDependencies implements ActivityEntryPoint {
    public final AppDependencies dependencies;
    public final RetainedComponent scope;
    public final StoreOwner activity;

    public ActivityDependencies(AppDependencies dependencies, RetainedComponent scope, StoreOwner activity) {
        this.dependencies = dependencies;
        this.scope = scope;
        this.activity = activity;
    }

    /** The view models in ViewModelFactory kind 1's slots (Hilt's view-model keys). */
    public final ViewModelComponent getViewModelComponent() {
        return new ViewModelComponent(ModelComponent.KEYS);
    }
}
