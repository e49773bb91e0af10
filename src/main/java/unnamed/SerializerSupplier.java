/*
 * Supplies descriptor-related arrays for a GeneratedDescriptor, chosen by the kind byte. Kind 0
 * returns the generated serializer's child serializers. Kind 1 returns descriptors of its
 * type-parameter serializers. Any other kind combines the descriptor with its type-parameter
 * descriptors value.
 */
package unnamed;

import java.util.ArrayList;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class SerializerSupplier implements AnimationJob {
    /**
     * Selects the branch in get: 0, 1, or anything else for the combined result.
     */
    public final byte kind;
    public final GeneratedDescriptor descriptor;

    public SerializerSupplier(GeneratedDescriptor descriptor, byte kind) {
        this.kind = kind;
        this.descriptor = descriptor;
    }

    @Override // unnamed.AnimationJob
    public final Object get() {
        KSerializer[] kSerializerArrTypeParametersSerializers;
        switch (this.kind) {
            case 0:
                ChildSerializerProvider childProvider = this.descriptor.generatedSerializer;
                // A missing generated serializer gives null here, and that is treated the same as
                // a null array.
                KSerializer[] kSerializerArrChildSerializers = childProvider != null ? childProvider.childSerializers() : null;
                // Falls back to SerializerArrays.EMPTY rather than returning null.
                return kSerializerArrChildSerializers == null ? SerializerArrays.EMPTY : kSerializerArrChildSerializers;
            case 1:
                ChildSerializerProvider serializer = this.descriptor.generatedSerializer;
                ArrayList arrayList = null;
                // When there is no serializer or it has no type-parameter array, arrayList stays
                // null and is passed on as null to toDescriptorArray.
                if (serializer != null && (kSerializerArrTypeParametersSerializers = serializer.typeParametersSerializers()) != null) {
                    // The list is presized to the serializer count, since exactly one descriptor
                    // is added per serializer.
                    arrayList = new ArrayList(kSerializerArrTypeParametersSerializers.length);
                    for (KSerializer kSerializer : kSerializerArrTypeParametersSerializers) {
                        arrayList.add(kSerializer.getDescriptor());
                    }
                }
                SerialDescriptor[] serialDescriptorArr = JsonHelpers.toDescriptorArray(arrayList);
                return serialDescriptorArr;
            default:
                GeneratedDescriptor generatedDescriptor = this.descriptor;
                // Reads the current value of typeParameterDescriptors and passes it with the
                // descriptor itself to DescriptorSupport.combine.
                return DescriptorSupport.combine(generatedDescriptor, (SerialDescriptor[]) generatedDescriptor.typeParameterDescriptors.getValue());
        }
    }
}
