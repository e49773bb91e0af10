/*
 * Builder over a GeneratedMessageLiteAdapter; all of its behavior comes from MessageBuilderBase.
 */
package unnamed;

public final class ParcelableWrapper extends MessageBuilderBase {
    public ParcelableWrapper(GeneratedMessageLiteAdapter message) {
        super(message);
    }
}
