package unnamed;

/**
 * Initial values of the dock's remembered states. Kind 28 is the current zone (the chat side);
 * 29 is whether the zone sheet is open; 25, 26 and 27 are whether Settings, Tasks and Library
 * hide the dock (a page of theirs is open); 0 is the conversation to open and 24 the second
 * conversation request, both none at first.
 */
public final class StateInitializer implements AnimationJob {
    public final byte kind;

    public StateInitializer(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 28:
                return MutableStates.mutableStateOf(ScopeState.Chat);
            case 25:
            case 26:
            case 27:
            case 29:
                return MutableStates.mutableStateOf(Boolean.FALSE);
            default:
                return MutableStates.mutableStateOf(null);
        }
    }
}
