package unnamed;

public abstract class ChipDefaults {

    public static final rf2 defaultPadding;
    public static final float defaultSpacing;

    static {
        defaultSpacing = s35.b;
        // Padding is 12 on the first and third sides and zero on the others.
        defaultPadding = new rf2(12.0f, 0.0f, 12.0f, 0.0f);
    }
}
