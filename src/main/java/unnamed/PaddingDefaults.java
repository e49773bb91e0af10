/*
 * Returns the PaddingSpec for a top and bottom pair inside composer groups. When both equal
 * ColorSpace2.TOP and Token.BOTTOM it returns the shared DEFAULT; otherwise it keeps one instance
 * in the composer's remembered slot and rebuilds it only when an argument changes or the slot is
 * still EMPTY.
 */
package unnamed;

public abstract class PaddingDefaults {
    public static final PaddingSpec DEFAULT = new PaddingSpec(ColorSpace2.TOP, Token.BOTTOM);

    public static final PaddingSpec rememberPadding(ModifierKey top, ColorToken bottom, UiComposer composer, int changedFlags) {
        if (top.equals(ColorSpace2.TOP) && bottom.equals(Token.BOTTOM)) {
            composer.startGroup(-1446604504);
            composer.endGroup(false);
            return DEFAULT;
        }
        // Each branch opens its own group key, so the remembered slot below belongs only to the
        // non-default path.
        composer.startGroup(-1446550657);
        // Recreate when either argument is flagged or detected as changed
        int changed = ((changedFlags & 0xe ^ 6) > 4 && composer.changed(top) || (changedFlags & 6) == 4 ? 1 : 0)
                | (((changedFlags & 0x70 ^ 0x30) <= 32 || !composer.changed(bottom)) && (changedFlags & 0x30) != 32 ? 0 : 1);
        Object remembered = composer.rememberedValue();
        if (changed != 0 || remembered == EmptyComposerKeys.EMPTY) {
            remembered = new PaddingSpec(top, bottom);
            composer.updateRememberedValue(remembered);
        }
        PaddingSpec paddingSpec = (PaddingSpec) remembered;
        composer.endGroup(false);
        return paddingSpec;
    }
}
