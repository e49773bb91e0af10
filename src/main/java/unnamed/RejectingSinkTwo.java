/*
 * Stateless consumer: throwError always throws StringBuilderUtil.invalidInput's exception for its
 * first argument, and the static block registers a nested SerializedTypeA binding with Reflection
 * when the class loads.
 */
package unnamed;

public final class RejectingSinkTwo implements Consumer {
    public static final RejectingSinkTwo INSTANCE = new RejectingSinkTwo();

    static {
        Class cls = SerializedTypeA.class;
        Reflection.register(Hash.bind(SerializedTypeA.class, Reflection.wrap(Hash.bind(cls, Reflection.wrap(Hash.bind(cls, new Factory(1)), 2)), 3)));
    }

    @Override
    public final void throwError(Object obj, Object obj2) {
        throw StringBuilderUtil.invalidInput(obj);
    }
}
