/*
 * Static lookup table indexed by enum ordinal, giving small case numbers.
 */
package unnamed;

public abstract class ScrollDirectionSwitchMap {
    public static final int[] $SwitchMap$unnamed$ScrollDirection;

    static {
        int[] scrollDirectionSwitch = new int[ScrollDirection.values().length];
        try {
            scrollDirectionSwitch[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            scrollDirectionSwitch[1] = 2;
        } catch (NoSuchFieldError e) {}
        // The published field gets this table, sized to the ScrollEdge constant count, with
        // ordinals 0, 1 and 2 mapped to 1, 2 and 3.
        int[] scrollEdgeSwitch = new int[ScrollEdge.values().length];
        try {
            scrollEdgeSwitch[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            scrollEdgeSwitch[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            scrollEdgeSwitch[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ScrollDirection = scrollEdgeSwitch;
    }
}
