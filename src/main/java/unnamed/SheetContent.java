package unnamed;

/** The scrim behind the open zone list (the DockSheet content): a tap on it dismisses the list. */
public final class SheetContent implements Function3Adapter {
    public final AnimationJob onDismiss;
    public final byte kind;

    public SheetContent(AnimationJob onDismiss, byte kind) {
        this.onDismiss = onDismiss;
        this.kind = kind;
    }

    @Override
    public final Object f(Object scope, Object composerObject, Object changedObject) {
        ComposerImpl composer = (ComposerImpl) composerObject;
        long scrim = ColorValues.withAlpha(0.32f, ComposeTheme.colors(composer).scrim);
        Painter2.box(Clickables.clickable(Backgrounds.background(Dimension.fillMaxSize, scrim, ColorSpace2.rectangle), true, null, this.onDismiss, 0), composer, 0);
        return sx3.a;
    }
}
