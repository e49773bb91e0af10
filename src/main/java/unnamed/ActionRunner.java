/*
 * Deferred call to FilterChipAdapter.b: the constructor stores chip state, shape, colours,
 * elevation and flags in final fields, and g supplies the composer later. Calling g more than once
 * repeats the same call with the same stored values, since nothing is changed after construction.
 */
package unnamed;

import androidx.compose.material3.SelectableChipColors;
import androidx.compose.material3.SelectableChipElevation;

/**
 * Holds every argument for FilterChipAdapter.b so the call can run later with a composer. The n constructor
 * argument is ignored.
 */
public final class ActionRunner implements Function2Adapter {
    public final boolean enabled;
    public final Function0Adapter config;
    public final ComposableLambdaHolder source;
    public final ModifierAdapter target;
    public final boolean verbose;
    public final ShapeAdapter sink;
    public final SelectableChipColors decoder;
    public final SelectableChipElevation encoder;
    public final gt listener;
    public final MutableInteractionSourceAdapter store;
    public final byte changedFlags;
    public final short defaultFlags;

    public ActionRunner(boolean enabled, Function0Adapter config, ComposableLambdaHolder source, ModifierAdapter target, boolean verbose, ShapeAdapter sink, SelectableChipColors decoder, SelectableChipElevation encoder, gt listener, MutableInteractionSourceAdapter store, int n, int changedFlags, int defaultFlags) {
        this.enabled = enabled;
        this.config = config;
        this.source = source;
        this.target = target;
        this.verbose = verbose;
        this.sink = sink;
        this.decoder = decoder;
        this.encoder = encoder;
        this.listener = listener;
        this.store = store;
        // Narrowing keeps only the low 8 bits, so 300 is stored as 44 and values from 128 to 255
        // turn negative.
        this.changedFlags = (byte) changedFlags;
        // Likewise only the low 16 bits survive, so 70000 becomes 4464.
        this.defaultFlags = (short) defaultFlags;
    }

    @Override
    public final Object g(Object composerObj, Object flagsObj) {
        // A composer of another type fails here with a ClassCastException before any call is made.
        ComposerAdapter composer = (ComposerAdapter) composerObj;
        ((Integer) flagsObj).getClass();
        // The base flags are fixed, not taken from flagsObj. Only they and changedFlags pass
        // through ChangedFlags.update.
        int baseFlags = 385;
        int updatedBase = ChangedFlags.update(baseFlags);
        int updatedChanged = ChangedFlags.update(this.changedFlags);
        // Arguments follow constructor order, with the composer placed after store and the two
        // updated flag values before defaultFlags.
        FilterChipAdapter.b(this.enabled, this.config, this.source, this.target, this.verbose, this.sink, this.decoder, this.encoder, this.listener, this.store, composer, updatedBase, updatedChanged, this.defaultFlags);
        return sx3.a;
    }
}
