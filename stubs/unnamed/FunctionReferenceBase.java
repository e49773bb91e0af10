package unnamed;

/**
 * Adapter: kotlin's FunctionReferenceImpl, the base of a bound method reference (ActionLambda),
 * with what it is made of: arity, bound receiver, declaring class, name, JVM signature and flags.
 * (The kotlin class itself implements the raw kotlin.Function, which javac will not join with the
 * Function0 a reference implements.)
 */
public abstract class FunctionReferenceBase {
    protected final int arity;
    protected final Object receiver;
    protected final Class owner;
    protected final String name;
    protected final String signature;
    protected final int flags;

    protected FunctionReferenceBase(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        this.arity = arity;
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
    }
}
