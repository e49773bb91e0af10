/*
 * Hands descriptor hashing on to kotlinx's hashCodeImpl, together with the type parameters.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt;

// Adapter: kotlinx's hashCodeImpl of a generated descriptor (SerializerSupplier kind 2).
public final class DescriptorSupport {
    private DescriptorSupport() {
    }

    public static int combine(SerialDescriptor descriptor, SerialDescriptor[] typeParameters) {
        return PluginGeneratedSerialDescriptorKt.hashCodeImpl(descriptor, typeParameters);
    }
}
