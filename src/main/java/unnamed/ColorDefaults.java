/*
 * Exposes DEFAULT_COLOR, copied from ColorValues.DEFAULT when the class initializes.
 */
package unnamed;

public abstract class ColorDefaults {
    public static final long DEFAULT_COLOR;

    static {
        int stable = ColorValues.stable;
        DEFAULT_COLOR = ColorValues.DEFAULT;
    }
}
