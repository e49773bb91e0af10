package unnamed;

/**
 * Adapter: material3 Icon (for an ImageVector) under its R8 name and shape: icon, content
 * description, modifier, tint, composer, changed mask, defaults mask (4 modifier, 8 tint).
 * Hands on to ComposeAdaptersKt.IconOrDefaults.
 */
public final class IconAdapter {
    private IconAdapter() {
    }

    public static void icon(ImageVectorAdapter icon, String contentDescription, ModifierAdapter modifier, long tint, ComposerAdapter composer, int changed, int defaults) {
        ComposeAdaptersKt.IconOrDefaults(icon.real, contentDescription,
                (defaults & 4) != 0 ? ModifierRef.unwrap(null) : ModifierRef.unwrap(modifier),
                (defaults & 8) != 0 ? null : Long.valueOf(tint),
                composer.real, 0);
    }
}
