/*
 * Singleton PairConsumer whose accept throws the throwable built by Errors.failFor for the given
 * value, ignoring the context. Loading the class first builds a nested schema description over
 * FieldType through SchemaBuilder.
 */
package unnamed;

public final class ThrowingAcceptorTwo implements PairConsumer {
    public static final ThrowingAcceptorTwo INSTANCE = new ThrowingAcceptorTwo();

    // Registers the type description once, when the class is loaded
    static {
        // All ten locals refer to the same FieldType class; they only feed the ten nesting levels
        // below.
        Class<FieldType> firstType = FieldType.class;
        Class<FieldType> secondType = FieldType.class;
        Class<FieldType> thirdType = FieldType.class;
        Class<FieldType> fourthType = FieldType.class;
        Class<FieldType> fifthType = FieldType.class;
        Class<FieldType> sixthType = FieldType.class;
        Class<FieldType> seventhType = FieldType.class;
        Class<FieldType> eighthType = FieldType.class;
        Class<FieldType> ninthType = FieldType.class;
        Class<FieldType> tenthType = FieldType.class;
        // Built from the inside out: FieldEntry(1) is wrapped by forType with firstType, then
        // withPosition 2, and each further type adds the next position, up to 11 for tenthType,
        // before the outer forType with FieldType.class.
        SchemaBuilder.build(SchemaBuilder.forType(FieldType.class,
                SchemaBuilder.withPosition(SchemaBuilder.forType(tenthType,
                SchemaBuilder.withPosition(SchemaBuilder.forType(ninthType,
                SchemaBuilder.withPosition(SchemaBuilder.forType(eighthType,
                SchemaBuilder.withPosition(SchemaBuilder.forType(seventhType,
                SchemaBuilder.withPosition(SchemaBuilder.forType(sixthType,
                SchemaBuilder.withPosition(SchemaBuilder.forType(fifthType,
                SchemaBuilder.withPosition(SchemaBuilder.forType(fourthType,
                SchemaBuilder.withPosition(SchemaBuilder.forType(thirdType,
                SchemaBuilder.withPosition(SchemaBuilder.forType(secondType,
                SchemaBuilder.withPosition(SchemaBuilder.forType(firstType, new FieldEntry(1)), 2)), 3)), 4)), 5)), 6)), 7)),
                8)), 9)), 10)), 11)));
    }

    @Override
    public final void accept(Object value, Object context) {
        throw Errors.failFor(value);
    }
}
