/*
 * Singleton whose class initializer passes Serializable2.class three times through nested
 * MlKitStatics.c and MlKitStatics.e calls, numbered 2 and 3 and seeded with new Factory(1), then
 * hands the result to MlKitStatics.f.
 */
package unnamed;

public final class ReflectionRegistry implements la2 {
    public static final ReflectionRegistry INSTANCE = new ReflectionRegistry();

    static {
        Class<Serializable2> previous = Serializable2.class;
        Class<Serializable2> next = Serializable2.class;
        MlKitStatics.f(MlKitStatics.c(Serializable2.class, MlKitStatics.e(MlKitStatics.c(next, MlKitStatics.e(MlKitStatics.c(previous, new Factory(1)), 2)), 3)));
    }

    @Override
    public final void a(Object obj, Object context) {
        // Every call throws the failure that StringBuilderUtil.failureFor builds from the
        // argument.
        throw StringBuilderUtil.failureFor(obj);
    }
}
