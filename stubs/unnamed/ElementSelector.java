/*
 * Returns kotlinx's nullable form of a serializer.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

/** Adapter: ElementSelector, kotlinx's .nullable. */
public final class ElementSelector {
    private ElementSelector() {
    }

    public static KSerializer nullable(KSerializer serializer) {
        return BuiltinSerializersKt.getNullable(serializer);
    }
}
