package unnamed;

public final class ReflectionRegistry implements la2 {
    /**
     * INSTANCE exists before the static block runs. Method a always throws the failure built for
     * its argument.
     */
    public static final ReflectionRegistry INSTANCE = new ReflectionRegistry();

    static {
        Class<Serializable2> previous = Serializable2.class;
        Class<Serializable2> next = Serializable2.class;
        as4.f(as4.c(Serializable2.class, as4.e(as4.c(next, as4.e(as4.c(previous, new Factory(1)), 2)), 3)));
    }

    @Override
    public final void a(Object obj, Object context) {
        throw StringBuilderUtil.failureFor(obj);
    }
}
