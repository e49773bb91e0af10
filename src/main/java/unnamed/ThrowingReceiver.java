/*
 * Singleton whose a throws the zs0.m result for obj, with a static block that runs the
 * MlKitStatics chain once at class load.
 */
package unnamed;

public final class ThrowingReceiver implements la2 {
    public static final ThrowingReceiver INSTANCE = new ThrowingReceiver();

    static {
        Class<tt4> type = tt4.class;
        MlKitStatics.f(MlKitStatics.c(tt4.class, MlKitStatics.e(MlKitStatics.c(type, new lt4(1)), 2)));
    }

    @Override
    public final void a(Object obj, Object obj2) {
        throw zs0.m(obj);
    }
}
