package unnamed;

/** A dock item's semantics: selected or not, and its click labelled with the zone's title. */
public final class DockItemLambda implements EventSink {
    public final byte kind;
    public final String title;
    public final AnimationJob onClick;
    public final boolean selected;

    public DockItemLambda(byte kind, String title, AnimationJob onClick, boolean selected) {
        this.kind = kind;
        this.title = title;
        this.onClick = onClick;
        this.selected = selected;
    }

    @Override
    public final Object execute(Object receiver) {
        SemanticsSetters.describe(receiver, null, this.title, this.onClick, Boolean.valueOf(this.selected));
        return sx3.a;
    }
}
