/*
 * Holds the arguments of one content render call and replays them when invoked with a composer.
 * The composer's own changed argument is ignored. The stored changed value, with its lowest bit
 * set, is passed through updateChangedFlags before the call.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;

public final class BoundaryInvoker implements TwoArgFunction {
    public final Object target;

    public final int flags;

    public final BoundaryConfig state;
    public final ComposableLambdaHolder provider;

    public final int changed;

    public BoundaryInvoker(Object target, int flags, BoundaryConfig state, ComposableLambdaHolder provider, int changed) {
        this.target = target;
        this.flags = flags;
        this.state = state;
        this.provider = provider;
        this.changed = changed;
    }
    @Override
    public final Object apply2(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The OR with 1 sets the lowest bit whatever the stored changed value holds.
        int updatedChanged = Dimens.updateChangedFlags(changed | 1);
        BoundaryContent.render(target, flags, state, provider, composer, updatedChanged);

        return Unit.INSTANCE;
    }
}
