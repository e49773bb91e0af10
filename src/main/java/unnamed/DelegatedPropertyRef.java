/*
 * Property reference whose value lives in its receiver, read as a ValueState. get and invoke both
 * return the receiver's getValue, and reflect returns this same object.
 */
package unnamed;

public final class DelegatedPropertyRef extends PropertyReferenceBase implements PropertyAccessor {
    @Override
    public final Object get() {
        return ((ValueState) this.receiver).getValue();
    }

    @Override
    public final ReflectionRef reflect() {
        ClassUtils.FACTORY.getClass();
        return this;
    }

    @Override
    public final Object invoke() {
        return get();
    }

    public DelegatedPropertyRef(Object obj, Class cls, String str, String signature, int flags) {
        super(obj, cls, str, signature, flags);
    }
}
