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
}
