/*
 * Singleton consumer whose static initializer registers a TargetType binding with TypeRegistry,
 * and whose callback always throws the error built from its target.
 */
package unnamed;

public final class ExceptionThrower implements Consumer {
    public static final ExceptionThrower instance = new ExceptionThrower();

    static {
        Class<TargetType> type = TargetType.class;
        TypeRegistry.install(TypeRegistry.bind(TargetType.class, TypeRegistry.withMode(TypeRegistry.bind(type, new TypeBinding(1)), 2)));
    }

    @Override
    public final void cleanupThreads(Object target, Object value) {
        throw Errors.fail(target);
    }
}
