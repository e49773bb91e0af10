package unnamed;

/**
 * Stand-in: protobuf-javalite's package-private MessageInfoFactory (whether it serves a message class,
 * and that class's message info), as the first commit's CompositeMessageFactory calls it.
 */
interface MessageFactory {
    boolean isSupported(Class type);

    MessageSchemaInfo factoryFor(Class type);
}
