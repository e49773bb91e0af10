/*
 * Singleton whose static initializer registers one nested chain of ModelType bindings with
 * TypeRegistry when the class loads; accept always throws what StringBuilderUtil.failureFor builds
 * from the fragment.
 */
package unnamed;

// Registers the ModelType bindings when the class loads; accept always fails.
public final class ModelTypeRegistrar implements Consumer {

    public static final ModelTypeRegistrar INSTANCE = new ModelTypeRegistrar();

    static {
        Class<ModelType> type = ModelType.class;
        Class<ModelType> sameType = ModelType.class;
        TypeRegistry.register(CommonUtil.bindType(ModelType.class, TypeRegistry.nest(CommonUtil.bindType(sameType, TypeRegistry.nest(CommonUtil.bindType(type, new TypeEntry(1)), 2)), 3)));
    }

    @Override
    public void accept(Object fragment, Object context) {
        throw StringBuilderUtil.failureFor(fragment);
    }
}
