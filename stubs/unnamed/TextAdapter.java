package unnamed;

/**
 * Adapter: material3 Text under its R8 name and shape (the parameters R8 kept, then the composer,
 * the two changed masks and the defaults mask). Bits of the defaults mask: 1 modifier, 2 color,
 * 4 fontSize, 6 fontWeight, 8 letterSpacing, 9 textDecoration, 10 textAlign, 11 lineHeight,
 * 12 overflow, 13 softWrap, 14 maxLines, 15 minLines, 17 style. Hands on to ComposeAdaptersKt.TextOrDefaults.
 */
public final class TextAdapter {
    private TextAdapter() {
    }

    public static void text(String text, ModifierAdapter modifier, long color, long fontSize, FontWeightAdapter fontWeight, long letterSpacing, Object textDecoration, Object textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, TextStyleAdapter style, ComposerAdapter composer, int changed, int changed1, int defaults) {
        ComposeAdaptersKt.TextOrDefaults(text,
                (defaults & 2) != 0 ? ModifierRef.unwrap(null) : ModifierRef.unwrap(modifier),
                (defaults & 4) != 0 ? null : Long.valueOf(color),
                (defaults & 16) != 0 ? null : Long.valueOf(fontSize),
                (defaults & 64) != 0 || fontWeight == null ? null : fontWeight.real,
                (defaults & 256) != 0 ? null : Long.valueOf(letterSpacing),
                (defaults & 512) != 0 ? null : textDecoration,
                (defaults & 1024) != 0 ? null : textAlign,
                (defaults & 2048) != 0 ? null : Long.valueOf(lineHeight),
                (defaults & 4096) != 0 ? null : Integer.valueOf(overflow),
                (defaults & 8192) != 0 ? null : Boolean.valueOf(softWrap),
                (defaults & 16384) != 0 ? null : Integer.valueOf(maxLines),
                (defaults & 32768) != 0 ? null : Integer.valueOf(minLines),
                (defaults & 131072) != 0 || style == null ? null : style.real,
                composer.real, 0, 0);
    }
}
