package unnamed;

import androidx.compose.runtime.Anchor;
import androidx.compose.runtime.RecomposeScopeImpl;

// Adapter: the state of Compose's RecomposeScopeImpl (internal to Kotlin, public to Java) that the
// restart scope RecomposeScopeAdapter reads for ComposableLambdaHolder's scope tracking: valid, used and the anchor.
public final class RecomposeScopes {
    private RecomposeScopes() {
    }

    public static boolean valid(Object scope) {
        return scope instanceof RecomposeScopeImpl && ((RecomposeScopeImpl) scope).getValid();
    }

    public static boolean used(Object scope) {
        return scope instanceof RecomposeScopeImpl && ((RecomposeScopeImpl) scope).getUsed();
    }

    public static Anchor anchor(Object scope) {
        return scope instanceof RecomposeScopeImpl ? ((RecomposeScopeImpl) scope).getAnchor() : null;
    }
}
