package unnamed;

/** Stand-in (see MergedLambdaInternals.kt): the switch map of t51 that R8 left in a selection lambda. */
public final class lm3 {
    public static final int[] $SwitchMap$unnamed$t51 = {1, 2, 3};

    private lm3() {
    }
}
