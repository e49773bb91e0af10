/*
 * Singleton la2 whose a never returns normally: it always throws what zs0.m builds from p0, and p1
 * is ignored.
 */
package unnamed;

public final class ErrorRaiser implements la2 {
    public static final ErrorRaiser INSTANCE = new ErrorRaiser();

    // Статическая настройка при загрузке класса; результат не сохраняется.
    static {
        Class<tt4> innerType = tt4.class;
        Class<tt4> middleType = tt4.class;
        MlKitStatics.f(MlKitStatics.c(tt4.class, MlKitStatics.e(MlKitStatics.c(middleType, MlKitStatics.e(MlKitStatics.c(innerType, new lt4(1)), 2)), 3)));
    }

    @Override
    public final void a(Object p0, Object p1) {
        // The throw happens on every call, so any caller of a must expect an exception.
        throw zs0.m(p0);
    }
}
