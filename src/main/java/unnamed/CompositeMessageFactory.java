/*
 * Delegates each request to the first factory in its array that supports the class, so array order
 * decides which factory wins when several support it. The array must be set before either method
 * is called.
 */
package unnamed;

public final class CompositeMessageFactory implements MessageFactory {
    public MessageFactory[] factories;

    @Override
    public final MessageSchemaInfo factoryFor(Class c) {
        MessageFactory[] factories = this.factories;
        int i = 0;
        int length = factories.length;

        while (i < length) {
            MessageFactory factory = factories[i];

            if (factory.isSupported(c)) {
                return factory.factoryFor(c);
            }

            ++i;
        }

        // Reached when no factory supports the class, including when the array is empty.
        throw new UnsupportedOperationException("No factory is available for message type: ".concat(c.getName()));
    }

    @Override
    public final boolean isSupported(Class c) {
        MessageFactory[] factories = this.factories;
        int i = 0;
        int length = factories.length;

        while (i < length) {
            MessageFactory factory = factories[i];

            if (factory.isSupported(c)) {
                return true;
            }

            ++i;
        }

        // An empty array reports every class as unsupported.
        return false;
    }
}
