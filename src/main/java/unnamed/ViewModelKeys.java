package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * The activity's view-model factory (Hilt's view-model factory): a class named by the view-model
 * component is made by it, any other by the activity's default factory.
 */
public final class ViewModelKeys implements ViewModelProviderFactory {
    /** Hilt's creation-callback key: the extras entry of an assisted view model's callback. */
    public static final Token creationCallbackKey = new Token();

    public final ViewModelComponent viewModelComponent;
    public final ViewModelProviderFactory delegate;
    public final ModuleDependencies builder;

    public ViewModelKeys(ViewModelComponent viewModelComponent, ViewModelProviderFactory delegate, ModuleDependencies builder) {
        this.viewModelComponent = viewModelComponent;
        this.delegate = delegate;
        this.builder = builder;
    }

    @Override
    public final ViewModel create(Class modelClass, ExtrasBundle creationExtras) {
        if (this.viewModelComponent.keys.contains(modelClass.getName())) {
            ViewModelLifecycle lifecycle = new ViewModelLifecycle((AppDependencies) this.builder.dependencies, (RetainedComponent) this.builder.scope);
            return new ViewModelFactory(lifecycle, (byte) 1).create(modelClass, creationExtras);
        }
        return this.delegate.create(modelClass, creationExtras);
    }
}
