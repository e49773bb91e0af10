package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/** Adapter: GeneratedDescriptor, kotlinx's PluginGeneratedSerialDescriptor under a renamed name. */
public class GeneratedDescriptor extends PluginGeneratedSerialDescriptor {
    /** The generated serializer and the type parameters' descriptors, which the superclass keeps private (SerializerSupplier). */
    public final ChildSerializerProvider generatedSerializer;
    public final Lazy typeParameterDescriptors = LazyKt.lazy(() -> getTypeParameterDescriptors$kotlinx_serialization_core());

    public GeneratedDescriptor(String serialName, GeneratedSerializer generatedSerializer, int elementsCount) {
        super(serialName, generatedSerializer, elementsCount);
        this.generatedSerializer = generatedSerializer == null ? null : ChildSerializerProvider.of(generatedSerializer);
    }

    public final void l(String name, boolean isOptional) {
        addElement(name, isOptional);
    }
}
