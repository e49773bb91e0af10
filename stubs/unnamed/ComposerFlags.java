package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaKt;

// Adapter: the changed-mask helper of Compose's composable lambdas (bitsForSlot: the two bits of a
// parameter slot, 01 = same, 10 = different), as ComposableLambdaHolder calls it.
public final class ComposerFlags {
    private ComposerFlags() {
    }

    public static int bitsForSlot(int bits, int slot) {
        return ComposableLambdaKt.bitsForSlot(bits, slot);
    }

    /** rememberComposableLambda(key, block): the remembered holder, given the current block. */
    public static ComposableLambdaHolder rememberLambda(int key, Object block, ComposerAdapter composer) {
        Object held = composer.O();
        if (held == ComposerEmpty.a) {
            held = new ComposableLambdaHolder(key, true, block);
            composer.j0(held);
        } else {
            ((ComposableLambdaHolder) held).block = block;
        }
        return (ComposableLambdaHolder) held;
    }
}
