/*
 * Holds one shared instance whose class initializer passes Serializable2.class seven times through
 * nested MlKitStatics.c and MlKitStatics.e calls, seeded with new Factory(1) and numbered 2
 * through 7, then hands the result to MlKitStatics.f and discards what it returns.
 */
package unnamed;

public final class ClassRegistry implements la2 {
    public static final ClassRegistry INSTANCE = new ClassRegistry();

    static {
        Class<Serializable2> fieldType1 = Serializable2.class;
        Class<Serializable2> fieldType2 = Serializable2.class;
        Class<Serializable2> fieldType3 = Serializable2.class;
        Class<Serializable2> fieldType4 = Serializable2.class;
        Class<Serializable2> fieldType5 = Serializable2.class;
        Class<Serializable2> fieldType6 = Serializable2.class;
        MlKitStatics.f(MlKitStatics.c(Serializable2.class,
                MlKitStatics.e(MlKitStatics.c(fieldType6,
                MlKitStatics.e(MlKitStatics.c(fieldType5,
                MlKitStatics.e(MlKitStatics.c(fieldType4, MlKitStatics.e(MlKitStatics.c(fieldType3, MlKitStatics.e(MlKitStatics.c(fieldType2, MlKitStatics.e(MlKitStatics.c(fieldType1, new Factory(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    @Override
    public final void a(Object obj, Object context) {
        // The callback never completes normally: every call throws the failure that
        // StringBuilderUtil.failureFor builds from the argument.
        throw StringBuilderUtil.failureFor(obj);
    }
}
