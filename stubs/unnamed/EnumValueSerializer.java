package unnamed;

/** Adapter: EnumValueSerializer, another name of ys0 (kotlinx's EnumSerializer). */
public class EnumValueSerializer extends ys0 {
    public EnumValueSerializer(String serialName, Enum[] values) {
        super(serialName, values);
    }
}
