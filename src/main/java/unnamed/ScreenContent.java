/*
 * Composes the dock's zone chip from two state holders, the open flag and the current zone. It
 * remembers its two callbacks across recompositions and hands them to DockZone together with the
 * holders' current values.
 */
package unnamed;

/**
 * The dock (the AnimatedVisibility content of DockScreen): the zone chip, which opens and closes
 * the zone list, and the list.
 */
public final class ScreenContent implements Function3Adapter {
    public final LogSource sheetOpen;
    public final LogSource zone;
    public final byte kind;

    public ScreenContent(LogSource sheetOpen, LogSource zone, byte kind) {
        this.sheetOpen = sheetOpen;
        this.zone = zone;
        this.kind = kind;
    }

    @Override
    public final Object f(Object scope, Object composerObject, Object changedObject) {
        ComposerImpl composer = (ComposerImpl) composerObject;
        EmptyValue empty = AppDefaults.DEFAULT_ENTRY;
        boolean changed = composer.changed(this.sheetOpen);
        Object toggle = composer.rememberedValue();
        // The remembered slot holds the empty sentinel on first composition, so the toggle is
        // built then and rebuilt whenever sheetOpen changes.
        if (changed || toggle == empty) {
            toggle = new ZeroArgLambda(this.sheetOpen, (byte) 3);
            composer.updateRememberedValue(toggle);
        }
        // The bitwise | calls changed on both holders, so each one is compared and recorded on
        // every pass.
        boolean changed2 = composer.changed(this.sheetOpen) | composer.changed(this.zone);
        Object select = composer.rememberedValue();
        if (changed2 || select == empty) {
            select = new ZoneSelectLambda(this.sheetOpen, this.zone);
            composer.updateRememberedValue(select);
        }
        DockScreensKt.DockZone((ScopeState) this.zone.getValue(), (Boolean) this.sheetOpen.getValue(), (AnimationJob) toggle, (EventSink) select, composer, 0);
        return sx3.a;
    }
}
