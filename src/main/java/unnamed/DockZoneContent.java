/*
 * Composes the zone list inside DockZone's animated visibility: it remembers one select callback
 * built from the haptics key and the select handler, then calls DockItems with the animation scope
 * wrapped as a VisibilityScope, the current zone and that callback.
 */
package unnamed;

import androidx.compose.animation.AnimatedVisibilityScope;

/** The zone list under the chip while it is open (DockZone's AnimatedVisibility content). */
public final class DockZoneContent implements Function3Adapter {
    public final ScopeState scopeState;
    public final ComposeMapperKey haptics;
    public final EventSink onSelect;
    public final byte kind;

    public DockZoneContent(ScopeState scopeState, ComposeMapperKey haptics, EventSink onSelect, byte kind) {
        this.scopeState = scopeState;
        this.haptics = haptics;
        this.onSelect = onSelect;
        this.kind = kind;
    }

    @Override
    public final Object f(Object scope, Object composerObject, Object changedObject) {
        ComposerImpl composer = (ComposerImpl) composerObject;
        // The non-short-circuit | runs both changedInstance checks on every composition, so the
        // slot sequence never varies; with || a true first check would skip the second and shift
        // later slots.
        boolean changed = composer.changedInstance(this.haptics) | composer.changedInstance(this.onSelect);
        Object select = composer.rememberedValue();
        if (changed || select == AppDefaults.DEFAULT_ENTRY) {
            select = new ZoneToggleLambda(this.haptics, this.onSelect, (byte) 1);
            composer.updateRememberedValue(select);
        }
        DockScreensKt.DockItems(new VisibilityScope((AnimatedVisibilityScope) scope), this.scopeState, (EventSink) select, composer, 0);
        return sx3.a;
    }
}
