package unnamed;

import androidx.compose.animation.core.InfiniteRepeatableSpec;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.animation.core.InfiniteTransitionKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

/**
 * Adapter: the real composables that AuroraUtils calls under R8 names (rememberInfiniteTransition,
 * InfiniteTransition.animateFloat, Canvas) with the composer and changed mask that the Compose
 * compiler adds, and the library objects that are internal to Kotlin (BoxScopeInstance,
 * ComposeUiNode.Companion). Used by AuroraAdapters.kt.
 */
public final class AuroraCalls {
    private AuroraCalls() {
    }

    public static final Object BOX_SCOPE = androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE;

    public static final Object UI_NODE = androidx.compose.ui.node.ComposeUiNode.Companion;

    public static InfiniteTransition rememberInfiniteTransition(String label, Composer composer) {
        return InfiniteTransitionKt.rememberInfiniteTransition(label, composer, 0, 0);
    }

    @SuppressWarnings("unchecked")
    public static State<Float> animateFloat(InfiniteTransition transition, float initial, float target, InfiniteRepeatableSpec spec, String label, Composer composer) {
        return InfiniteTransitionKt.animateFloat(transition, initial, target, (InfiniteRepeatableSpec<Float>) spec, label, composer, 0, 0);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void canvas(Modifier modifier, Function1 onDraw, Composer composer) {
        androidx.compose.foundation.CanvasKt.Canvas(modifier, onDraw, composer, 0);
    }
}
