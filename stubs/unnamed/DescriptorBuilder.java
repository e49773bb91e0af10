package unnamed;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/** Adapter: kotlinx's PluginGeneratedSerialDescriptor, built element by element (addElement). */
public class DescriptorBuilder extends PluginGeneratedSerialDescriptor {
    public DescriptorBuilder(String serialName, int elementsCount) {
        super(serialName, null, elementsCount);
    }
}
