/*
 * Returns bh1.a as a kotlinx.serialization KSerializer on every call to serializer().
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class PartSerializers {
    public final KSerializer serializer() {
        return bh1.a;
    }
}
