package unnamed;

import kotlinx.serialization.descriptors.SerialKind;

/** Adapter: kotlinx's EnumDescriptor (internal there): a generated descriptor of kind ENUM. */
public final class EnumDescriptorBuilder extends DescriptorBuilder {
    public EnumDescriptorBuilder(String serialName, int elementsCount) {
        super(serialName, elementsCount);
    }

    @Override
    public SerialKind getKind() {
        return SerialKind.ENUM.INSTANCE;
    }
}
