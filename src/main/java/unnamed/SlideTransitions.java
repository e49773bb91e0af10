/*
 * Holds two shared slide modifiers over BaseModifier. Enter passes 10 then 0 to Slides.slide and
 * exit passes 0 then 10, each with its own TaskVisitor kind.
 */
package unnamed;

public abstract class SlideTransitions {
    public static final UiModifier enterTransition = Slides.slide(Transitions.create(Pairs.of(BaseModifier.INSTANCE, new ScreenComposable((byte) 0)), true, new TaskVisitor((byte) 1)), 10.0f, 0.0f, 2);
    public static final UiModifier exitTransition = Slides.slide(Transitions.create(Pairs.of(BaseModifier.INSTANCE, new ScreenComposable((byte) 1)), true, new TaskVisitor((byte) 2)), 0.0f, 10.0f, 1);
}
