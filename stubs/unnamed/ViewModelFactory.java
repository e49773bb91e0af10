package unnamed;

import com.garveno.baic2.MainActivity;

/**
 * Stand-in: the part of the first commit's src/main/java/unnamed/ViewModelFactory.java (still in
 * left-out.txt) that the activity needs, kind 0, as the first commit writes it (its saved-state
 * holder is SavedStateHandleHolder, the name MainActivity reads it under; the first commit's
 * SavedStateHolder is another class). Kind 1 (the Hilt view models n6 to rj3) and the initializer
 * kind need the view-model component and its ten view models, which are not written yet. Delete
 * this file when the first commit's file is brought in.
 */
public final class ViewModelFactory implements ViewModelProviderFactory {
    public final byte kind;
    public final Object owner;

    public ViewModelFactory(Object owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final ViewModelInstance create(Class modelClass, ExtrasBundle creationExtras) {
        switch (this.kind) {
            case 0: {
                // This path builds a ChatViewModel whatever class is requested.
                SavedStateHandleHolder savedStateHolder = new SavedStateHandleHolder(creationExtras);
                AppDependencies appDependencies = ((AppDependencies) EntryPointAccessor.get(ContextProvider.componentOf(((MainActivity) this.owner).getApplicationContext()), AppEntryPoint.class)).self;
                RetainedComponent retainedComponent = new RetainedComponent(appDependencies);
                return new ChatViewModel(retainedComponent, savedStateHolder);
            }
            default:
                throw new UnsupportedOperationException("ViewModelFactory kind " + this.kind + " is not in the build yet");
        }
    }
}
