/*
 * Singleton la2 whose a callback always throws what Failures.of builds from the first argument and
 * ignores the second. Loading the class also runs the MlKitStatics chain once.
 */
package unnamed;

public final class ThrowingHandler implements la2 {
    public static final ThrowingHandler INSTANCE = new ThrowingHandler();

    // Builds the nested registration chain once when the class loads.
    static {
        Class<Serializable2> cls = Serializable2.class;
        Class<Serializable2> cls2 = Serializable2.class;
        MlKitStatics.f(MlKitStatics.c(Serializable2.class, MlKitStatics.e(MlKitStatics.c(cls2, MlKitStatics.e(MlKitStatics.c(cls, new Factory(1)), 2)), 3)));
    }

    @Override // unnamed.la2
    public final void a(Object value, Object other) {
        throw Failures.of(value);
    }
}
