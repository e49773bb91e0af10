package unnamed;

import kotlin.Function;
/**
 * Adapts a one-argument function into a collector: each emitted value is unboxed as a Number to a
 * long, boxed again as a Long and passed to the function. Equality and hashing go through the
 * function reference that a() builds, so two callbacks wrapping the same function compare equal.
 */
public final class ConversionCallback implements CollectorAdapter, FunctionAdapter {
    public final Function1Adapter function;

    public ConversionCallback(Function1Adapter function) {
        this.function = function;
    }

    @Override
    public final Function a() {
        // A new reference object is built on every call, so equals and hashCode depend on that
        // reference type's own equality, not on object identity.
        return new AdaptedFunctionRef(2, function, ConversionFunctions.class, "suspendConversion0",
                "invokeSuspend$suspendConversion0(Lkotlin/jvm/functions/Function1;JLkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                0);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof CollectorAdapter && other instanceof FunctionAdapter) {
            return a().equals(((FunctionAdapter) other).a());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return a().hashCode();
    }

    @Override
    public final Object o(Object value, ContinuationAdapter continuation) {
        // A value that is not a Number throws ClassCastException here.
        long longValue = ((Number) value).longValue();
        Long boxed = new Long(longValue);
        function.i(boxed);
        return sx3.a;
    }
}
