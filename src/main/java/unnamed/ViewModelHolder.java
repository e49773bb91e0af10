package unnamed;

/**
 * What a Hilt-style activity keeps of its saved-state holder: the creation extras its saved state
 * handles are made from, and whether it belongs to a ComponentActivity (attached).
 */
public abstract class ViewModelHolder {
    public CreationExtras extras;
    public final boolean attached;

    protected ViewModelHolder(CreationExtras extras) {
        this.extras = extras;
        this.attached = extras != null;
    }
}
