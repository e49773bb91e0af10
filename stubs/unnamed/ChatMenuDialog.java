package unnamed;

/**
 * Adapter: material3 Text under this name, in the R8 shape of TextAdapter.text (text, modifier, color,
 * fontSize, fontWeight, letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap,
 * maxLines, minLines, style, composer, the two changed masks, the defaults mask), with the dock's
 * modifier, weight and style types. Hands on to TextAdapter.text.
 */
public final class ChatMenuDialog {
    private ChatMenuDialog() {
    }

    public static void text(String text, androidx.compose.ui.Modifier modifier, long color, long fontSize, TextWeight fontWeight, long letterSpacing, Object textDecoration, Object textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, TextStyleSpec style, ComposerAdapter composer, int changed, int changed1, int defaults) {
        TextAdapter.text(text, ModifierRef.of(ModifierRef.unwrap(modifier)), color, fontSize, fontWeight == null ? null : new FontWeightAdapter(fontWeight.real), letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style == null ? null : new TextStyleAdapter(style.real), composer, changed, changed1, defaults);
    }

    /** The same Text under the name the merged label bodies (ScreenComposable) call. */
    public static void label(String text, androidx.compose.ui.Modifier modifier, long color, long fontSize, TextWeight fontWeight, long letterSpacing, Object textDecoration, Object textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, TextStyleSpec style, ComposerAdapter composer, int changed, int changed1, int defaults) {
        text(text, modifier, color, fontSize, fontWeight, letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults);
    }

    /** The same Text under the name the chat screen's label lambdas (ComposableSingletons) call. */
    public static void show(String text, androidx.compose.ui.Modifier modifier, long color, long fontSize, TextWeight fontWeight, long letterSpacing, Object textDecoration, Object textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, TextStyleSpec style, ComposerAdapter composer, int changed, int changed1, int defaults) {
        text(text, modifier, color, fontSize, fontWeight, letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults);
    }
}
