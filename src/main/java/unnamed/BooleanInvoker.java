/*
 * Adapts ToggleSupport.apply to a two-argument function: apply2 casts its first argument to the
 * Composer, ignores the Integer, and passes the stored flag, while the int constructor argument is
 * dropped.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;

public final class BooleanInvoker implements TwoArgFunction {
    public final boolean enabled;

    public BooleanInvoker(int i, boolean z) {
        this.enabled = z;
    }

    @Override
    public final Object apply2(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        ToggleSupport.apply(Dimens.updateChangedFlags(1), composer, this.enabled);
        return Unit.INSTANCE;
    }
}
