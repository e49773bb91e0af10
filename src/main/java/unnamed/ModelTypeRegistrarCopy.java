package unnamed;

// Same registration as ModelTypeRegistrar; accept always fails.
public final class ModelTypeRegistrarCopy implements Consumer {

    public static final ModelTypeRegistrarCopy INSTANCE = new ModelTypeRegistrarCopy();

    static {
        Class<ModelType> type = ModelType.class;
        Class<ModelType> sameType = ModelType.class;
        // Runs once during class initialization, after INSTANCE is built, with the same three
        // nested bindings as ModelTypeRegistrar.
        TypeRegistry.register(CommonUtil.bindType(ModelType.class, TypeRegistry.nest(CommonUtil.bindType(sameType, TypeRegistry.nest(CommonUtil.bindType(type, new TypeEntry(1)), 2)), 3)));
    }

    @Override
    public void accept(Object fragment, Object context) {
        // Always throws, with the failure built from fragment; context is ignored.
        throw StringBuilderUtil.failureFor(fragment);
    }
}
