/*
 * An em4 subclass that hands the message to its parent constructor and adds nothing of its own.
 */
package unnamed;

public final class ProtoMessageWrapper extends em4 {
    public ProtoMessageWrapper(GeneratedMessageLiteAdapter message) {
        super(message);
    }
}
