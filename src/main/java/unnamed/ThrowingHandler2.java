/*
 * Shared la2 instance whose a always throws what zs0.m returns for the first argument; the second
 * is unused.
 */
package unnamed;

public final class ThrowingHandler2 implements la2 {
	public static final ThrowingHandler2 INSTANCE = new ThrowingHandler2();

	static {
		Class<tt4> type = tt4.class;
		MlKitStatics.f(MlKitStatics.c(tt4.class, MlKitStatics.e(MlKitStatics.c(type, new lt4(1)), 2)));
	}

	@Override
	public final void a(Object p0, Object p1) {
		throw zs0.m(p0);
	}
}
