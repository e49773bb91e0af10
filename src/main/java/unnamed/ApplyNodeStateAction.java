/*
 * Copies a prepared registry, key, saver, value and inputs onto a SavedValueHolder when run as an
 * animation job, and re-registers the holder's entry when its registry or key has changed. apply
 * reads the fields captured by the constructor and always returns VoidResult.INSTANCE.
 */
package unnamed;

public final class ApplyNodeStateAction implements AnimationJob {
    public final SavedValueHolder target;
    public final StateSaver sourceState;
    public final StateRegistry targetState;
    public final String name;
    public final Object payload;
    public final Object[] extras;

    public ApplyNodeStateAction(SavedValueHolder target, StateSaver sourceState, StateRegistry targetState, String name, Object payload, Object[] extras) {
        this.target = target;
        this.sourceState = sourceState;
        this.targetState = targetState;
        this.name = name;
        this.payload = payload;
        this.extras = extras;
    }

    @Override
    public final Object apply() {
        SavedValueHolder target = this.target;
        StateRegistry currentState = target.registry;
        StateRegistry nextState = this.targetState;
        int changed = 1;

        // Registries are compared by reference, so a distinct but equal registry still counts as a
        // change.
        if (currentState != nextState) {
            target.registry = nextState;
            changed = 1;
        } else {
            changed = 0;
        }

        String currentName = target.key;
        String name = this.name;
        // Keys are compared by value through NullSafeEquals. This step can only set changed, never
        // clear it, so a registry change still counts when the key is the same.
        if (!NullSafeEquals.areEqual(currentName, name)) {
            target.key = name;
            changed = 1;
        }

        // Saver, value and inputs are written on every run but never cause re-registration on
        // their own.
        target.saver = this.sourceState;
        target.value = this.payload;
        target.inputs = this.extras;
        // A changed registry or key needs the entry to be registered again.
        RegistryEntry entry = target.entry;
        // A holder without an entry is left unregistered. The old entry is unregistered and
        // dropped before register() runs again.
        if (entry != null && changed != 0) {
            entry.unregister();
            target.entry = null;
            target.register();
        }

        return VoidResult.INSTANCE;
    }
}
