package unnamed;

public final class ProtoMessageWrapper extends em4 {
    public ProtoMessageWrapper(km4 message) {
        super(message);
    }
}
