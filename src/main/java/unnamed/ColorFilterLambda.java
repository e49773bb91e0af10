package unnamed;

/**
 * The dock's capture-free lambdas. Kind 3: the zone content's transition (the new zone fades in
 * after the old one fades out). Kind 10: the chevron icon's transition (fade and scale). Kind 12:
 * the vertical start offset of a dock item sliding in (half its height, from above). Kinds 4 to 7:
 * the conversation list's row actions, which have nothing to act on while the list is empty.
 */
public final class ColorFilterLambda implements EventSink {
    public final byte kind;

    public ColorFilterLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object execute(Object argument) {
        switch (this.kind) {
            case 3:
                return Transitions.fadeIn(AnimationSpecs.tween(220, 90, null, 4), 2).togetherWith(Transitions.fadeOut(AnimationSpecs.tween(90, 0, null, 6), 2));
            case 10:
                return Transitions.fadeIn(AnimationSpecs.tween(160, 0, null, 6), 2).plus(Transitions.scaleIn(AnimationSpecs.tween(160, 0, null, 6), 0.8f, 4)).togetherWith(Transitions.fadeOut(AnimationSpecs.tween(120, 0, null, 6), 2).plus(Transitions.scaleOut(AnimationSpecs.tween(120, 0, null, 6), 0.8f, 4)));
            case 12:
                return Integer.valueOf(-((Integer) argument) / 2);
            default:
                return sx3.a;
        }
    }
}
