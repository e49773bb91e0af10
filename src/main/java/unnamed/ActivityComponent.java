package unnamed;

import com.garveno.baic2.MainActivity;

/**
 * The activity's component manager (Hilt's ActivityComponentManager): the retained component's
 * holder (viewModelLazy), the saved-state holder that initViewModels sets, and the activity
 * component, made once from the retained component.
 */
public final class ActivityComponent {
    public final StoreOwner activity;
    public final ViewModelLazy viewModelLazy;
    public SavedStateHandleHolder savedStateHolder;
    private volatile Object component;
    private final Object lock = new Object();

    public ActivityComponent(MainActivity activity) {
        this.activity = activity;
        this.viewModelLazy = new ViewModelLazy(activity);
    }

    public final Object getComponent() {
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    RetainedComponent retained = this.viewModelLazy.retainedComponent();
                    this.component = new ActivityDependencies(retained.dependencies, retained, this.activity);
                }
            }
        }
        return this.component;
    }
}
