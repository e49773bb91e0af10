/*
 * Runs a three-argument suspend block whose behaviour depends on the variant byte. invoke casts
 * its arguments to the types that variant expects. It then builds a fresh instance with the same
 * variant, bound to the given continuation, and runs that instance's invokeSuspend straight away.
 * invokeSuspend only rethrows a failed result and otherwise completes with the unit value.
 */
package unnamed;

public final class DispatchLambda extends SuspendLambda implements ComposableBlock2 {
    /**
     * Selects the branch in both methods: 0 expects a TaskScope and a VectorMath, 1 a TaskScope
     * and a Number, and any other value a GatedDensity and a VectorMath.
     */
    public final byte variant;

    public DispatchLambda(int arity, TaskContinuation continuation, byte variant) {
        super(arity, continuation);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        byte variant = this.variant;
        UnitValue unit = UnitValue.INSTANCE;
        switch (variant) {
            case 0: {
                TaskScope scope = (TaskScope) first;
                long offset = ((VectorMath) second).packedValue;
                TaskContinuation continuation = (TaskContinuation) third;
                // A new instance is created per call so the continuation passed as the third
                // argument is the one the block resumes through, not the one this instance was
                // built with.
                new DispatchLambda(3, continuation, (byte) 0).invokeSuspend(unit);
                return unit;
            }
            case 1: {
                TaskScope scope = (TaskScope) first;
                ((Number) second).floatValue();
                TaskContinuation continuation = (TaskContinuation) third;
                new DispatchLambda(3, continuation, (byte) 1).invokeSuspend(unit);
                return unit;
            }
            default: {
                GatedDensity gatedDensity = (GatedDensity) first;
                long offset = ((VectorMath) second).packedValue;
                TaskContinuation continuation = (TaskContinuation) third;
                new DispatchLambda(3, continuation, (byte) 2).invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        byte variant = this.variant;
        UnitValue unit = UnitValue.INSTANCE;
        switch (variant) {
            case 0:
                // Rethrows a failure carried in result before completing; on success the result
                // value itself is ignored and unit is returned.
                ResultThrowsKt.throwIfFailure(result);
                return unit;
            case 1:
                ResultThrowsKt.throwIfFailure(result);
                return unit;
            default:
                ResultThrowsKt.throwIfFailure(result);
                return unit;
        }
    }
}
