/*
 * Chip defaults: spacing taken from ChipTokens.b, plus fixed padding values.
 */
package unnamed;

public abstract class ChipDefaults {

    public static final DpPaddingValues defaultPadding;
    public static final float defaultSpacing;

    static {
        defaultSpacing = ChipTokens.b;
        // The padding is 12 in the first and third positions and zero in the other two.
        defaultPadding = new DpPaddingValues(12.0f, 0.0f, 12.0f, 0.0f);
    }
}
