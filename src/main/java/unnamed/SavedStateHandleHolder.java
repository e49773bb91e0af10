package unnamed;

/**
 * Hilt's SavedStateHandleHolder: made with the view model's creation extras; the activity
 * refreshes the extras on a fresh start and drops them on destroy.
 */
public final class SavedStateHandleHolder extends ViewModelHolder {
    public SavedStateHandleHolder(CreationExtras extras) {
        super(extras);
    }
}
