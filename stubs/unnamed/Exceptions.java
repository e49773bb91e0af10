/*
 * Forwards its arguments straight to kotlinx's throwMissingFieldException.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;

/** Adapter: Exceptions, kotlinx's throwMissingFieldException under a renamed helper. */
public final class Exceptions {
    private Exceptions() {
    }

    public static void missingField(int seen, int goldenMask, SerialDescriptor descriptor) {
        PluginExceptionsKt.throwMissingFieldException(seen, goldenMask, descriptor);
    }
}
