package unnamed;

/** Stand-in (see MergedLambdaInternals.kt): the switch map of t51 (the selection handle) that R8 left in two selection lambdas. */
public final class HandleSwitchMap {
    public static final int[] $SwitchMap$unnamed$t51 = {1, 2, 3};

    private HandleSwitchMap() {
    }
}
