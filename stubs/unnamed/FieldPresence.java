/*
 * Forwards its arguments straight to kotlinx's throwMissingFieldException.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;

/** Adapter: FieldPresence, kotlinx's throwMissingFieldException under a renamed helper. */
public final class FieldPresence {
    private FieldPresence() {
    }

    public static void throwMissing(int seen, int goldenMask, SerialDescriptor descriptor) {
        PluginExceptionsKt.throwMissingFieldException(seen, goldenMask, descriptor);
    }
}
