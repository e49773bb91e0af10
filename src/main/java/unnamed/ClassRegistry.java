package unnamed;

public final class ClassRegistry implements la2 {
    /**
     * INSTANCE is built before the static block runs, because static initializers execute in
     * textual order. Method a always throws the failure built for its argument.
     */
    public static final ClassRegistry INSTANCE = new ClassRegistry();

    static {
        Class<Serializable2> fieldType1 = Serializable2.class;
        Class<Serializable2> fieldType2 = Serializable2.class;
        Class<Serializable2> fieldType3 = Serializable2.class;
        Class<Serializable2> fieldType4 = Serializable2.class;
        Class<Serializable2> fieldType5 = Serializable2.class;
        Class<Serializable2> fieldType6 = Serializable2.class;
        as4.f(as4.c(Serializable2.class,
                as4.e(as4.c(fieldType6,
                as4.e(as4.c(fieldType5,
                as4.e(as4.c(fieldType4, as4.e(as4.c(fieldType3, as4.e(as4.c(fieldType2, as4.e(as4.c(fieldType1, new Factory(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    @Override
    public final void a(Object obj, Object context) {
        throw StringBuilderUtil.failureFor(obj);
    }
}
