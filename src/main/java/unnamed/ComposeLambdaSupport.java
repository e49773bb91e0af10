package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function4;

/**
 * The dock's composable singletons (zoneIconContent: the current zone's icon in the chip, the
 * AnimatedContent lambda of DockChevron), and fuse, which hands a flow's context, capacity and
 * overflow to a fusible flow (defaults: 2 context, 4 capacity, 8 overflow).
 */
public final class ComposeLambdaSupport {
    public static final Object zoneIconContent = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1528474618, false, new ZoneIcon());

    private ComposeLambdaSupport() {
    }

    public static FlowSource fuse(FusibleFlow flow, CoroutineContext context, int capacity, OverflowPolicy overflow, int defaults) {
        if ((defaults & 2) != 0 || context == null) {
            context = EmptyContext.INSTANCE;
        }
        if ((defaults & 4) != 0) {
            capacity = -3;
        }
        if ((defaults & 8) != 0 || overflow == null) {
            overflow = OverflowPolicy.SUSPEND;
        }
        return flow.fuse(context, capacity, overflow);
    }

    /** The icon of the zone given (scope, zone, composer, changed). */
    static final class ZoneIcon implements Function4<Object, Object, Object, Object, Object> {
        @Override
        public Object invoke(Object scope, Object zone, Object composerObject, Object changedObject) {
            ComposerImpl composer = (ComposerImpl) ComposerAdapter.wrap(composerObject);
            Icon2.icon(((ScopeState) zone).icon, null, Dimension.size(ModifierRoot.empty, 18.0f), ComposeTheme.colors(composer).primary, composer, 0, 0);
            return sx3.a;
        }
    }
}
