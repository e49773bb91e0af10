/*
 * Implements EventSink so that a semantics block can call execute on its receiver, applying the
 * description and toggle captured at construction.
 */
package unnamed;

/** The chevron chip's semantics: its description, and the toggle as its click. */
public final class ChevronDescriptionLambda implements EventSink {
    public final String description;
    public final AnimationJob onToggle;
    public final byte kind;

    public ChevronDescriptionLambda(String description, AnimationJob onToggle, byte kind) {
        this.description = description;
        this.onToggle = onToggle;
        this.kind = kind;
    }

    @Override
    public final Object execute(Object receiver) {
        // The one description fills both text arguments of describe, and the last argument stays
        // null.
        SemanticsSetters.describe(receiver, this.description, this.description, this.onToggle, null);
        return sx3.a;
    }
}
