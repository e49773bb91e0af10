package unnamed;

/**
 * The activity's retained view model (ViewModelFactory kind 0): keeps the retained component
 * (model) and the saved-state holder across recreations of the activity.
 */
public final class ChatViewModel extends ViewModelInstance {
    public final RetainedComponent model;
    public final SavedStateHandleHolder savedStateHolder;

    public ChatViewModel(RetainedComponent model, SavedStateHandleHolder savedStateHolder) {
        this.model = model;
        this.savedStateHolder = savedStateHolder;
    }
}
