/*
 * A no-argument callback that passes the zone fixed at construction to the select handler each
 * time it runs, so one instance always selects the same zone.
 */
package unnamed;

/** A dock item's click: selects its zone. */
public final class DockItemsSource implements AnimationJob {
    public final EventSink onSelect;
    public final ScopeState state;
    public final byte kind;

    public DockItemsSource(EventSink onSelect, ScopeState state, byte kind) {
        this.onSelect = onSelect;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object a() {
        this.onSelect.invoke(this.state);
        return sx3.a;
    }
}
