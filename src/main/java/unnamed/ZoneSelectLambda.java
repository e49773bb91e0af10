package unnamed;

/** The zone list's select sink: makes the zone given current and closes the list. */
public final class ZoneSelectLambda implements EventSink {
    public final LogSource sheetOpen;
    public final LogSource zone;

    public ZoneSelectLambda(LogSource sheetOpen, LogSource zone) {
        this.sheetOpen = sheetOpen;
        this.zone = zone;
    }

    @Override
    public final Object execute(Object selected) {
        this.zone.setValue((ScopeState) selected);
        this.sheetOpen.setValue(Boolean.FALSE);
        return sx3.a;
    }
}
