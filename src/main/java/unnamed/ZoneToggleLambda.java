package unnamed;

/**
 * A dock action with a haptic tick first. Kind 0: opens or closes the zone sheet (the target is the
 * toggle). Kind 1: selects the zone given (the target is the select sink).
 */
public final class ZoneToggleLambda implements AnimationJob, EventSink {
    public final ComposeMapperKey haptics;
    public final Object target;
    public final byte kind;

    public ZoneToggleLambda(ComposeMapperKey haptics, Object target, byte kind) {
        this.haptics = haptics;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object a() {
        this.haptics.performTick();
        ((AnimationJob) this.target).invoke();
        return sx3.a;
    }

    @Override
    public final Object execute(Object zone) {
        this.haptics.performTick();
        ((EventSink) this.target).invoke(zone);
        return sx3.a;
    }
}
