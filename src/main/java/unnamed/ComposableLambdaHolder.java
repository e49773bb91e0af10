/*
 * Wraps a composable block, held as an untyped Object, and exposes it through interfaces of
 * several arities. Each invoke overload unboxes the composer and the changed flags and hands off
 * to one invokeWith method. That method calls composer.a0(key), records the current scope through
 * trackRecompose, ORs in flag bits chosen by composer.f(this), checks the block's arity, runs the
 * block, and stores a restart lambda on the scope returned by composer.t(). scopeRef and
 * invalidations are shared by all of these calls and change only when tracked is true.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public final class ComposableLambdaHolder implements ComposableFunction2, ThreeArgFunction, ComposableBlock3, ComposableBlock6, ComposableBlock4, ComposableFunctionType1, ComposableBlock5, ComposableFunctionType2, ComposableFunctionType3, ComposableFunctionType4, ComposableFunctionType5, ComposableFunctionType6, ComposableFunctionType7, ComposableFunctionType8, ComposableFunctionType9, ComposableFunctionType10, ComposableFunctionType11, ComposableFunctionType12, ComposableFunctionType13 {
    public RecomposeScopeAdapter scopeRef;
    /**
     * Holds further scopes, besides scopeRef, that were seen under a different key; the list is
     * created lazily when the first such scope arrives.
     */
    public ArrayList invalidations;
    public final int key;
    public final boolean tracked;
    /**
     * Not final and read on every call, so assigning a new block changes what later calls run.
     */
    public Object block;

    public ComposableLambdaHolder(int key, boolean tracked, Object block) {
        this.key = key;
        this.tracked = tracked;
        this.block = block;
    }

    // Remembers the scopes reading this lambda so they can be invalidated together.
    public final void trackRecompose(ComposerAdapter composer) {
        // Untracked holders skip all scope bookkeeping and leave scopeRef and invalidations
        // untouched.
        if (!this.tracked) {
            return;
        }
        RecomposeScopeAdapter current = composer.z();
        if (current != null) {
            // Sets bit 1 on the current scope's b before deciding where to record that scope.
            current.b = current.b | 1;
            RecomposeScopeAdapter previous = this.scopeRef;
            // The current scope goes into invalidations only when an earlier scope exists, reports
            // a(), differs from current and has a different c. In every other case the current
            // scope replaces scopeRef at the end.
            if (previous != null && previous.a() && previous != current) {
                Object previousKey = previous.c;
                Object currentKey = current.c;
                if (!NullSafeEquals.areEqual(previousKey, currentKey)) {
                    ArrayList pending = this.invalidations;
                    if (pending == null) {
                        (this.invalidations = new ArrayList<>()).add(current);
                        return;
                    }
                    int size = pending.size();
                    for (int index = 0; index < size; index++) {
                        RecomposeScopeAdapter entry = (RecomposeScopeAdapter) pending.get(index);
                        // A slot is reused when its entry is null, no longer reports a(), is
                        // current itself, or shares current's c, so the list does not grow for a
                        // scope already represented there; otherwise current is appended.
                        if (entry == null || !entry.a() || entry == current || NullSafeEquals.areEqual(entry.c, currentKey)) {
                            pending.set(index, current);
                            return;
                        }
                    }
                    pending.add(current);
                    return;
                }
            }
            this.scopeRef = current;
        }
    }

    /**
     * A composer that is not a ComposerAdapter, or a changed that is not a Number, throws ClassCastException.
     */
    @Override
    public final Object invoke(Object arg1, Boolean arg2, Object arg3, Object arg4, Object arg5, ComposerAdapter composer, Integer changed) {
        // Unboxing changed throws NullPointerException when it is null.
        return invokeWithFlags(arg1, arg2, arg3, arg4, arg5, composer, changed.intValue());
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        return invokeWithValue(arg1, (ComposerAdapter) arg2, ((Number) arg3).intValue());
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        ComposerAdapter composer = (ComposerAdapter) arg1;
        return apply2(((Number) arg2).intValue(), composer);
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3, Object arg4) {
        return invokeWithPair(arg1, arg2, (ComposerAdapter) arg3, ((Number) arg4).intValue());
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5) {
        return invokeWithTriple(arg1, arg2, arg3, (ComposerAdapter) arg4, ((Number) arg5).intValue());
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Serializable serializable) {
        return invokeWithQuad(arg1, arg2, arg3, arg4, (ComposerAdapter) arg5, ((Number) serializable).intValue());
    }

    public final Object apply2(int changed, ComposerAdapter composer) {
        composer.a0(this.key);
        trackRecompose(composer);
        // The slot passed to bitsForSlot differs by method: 0 here, and 1, 2, 3, 4 and 6 in the
        // methods taking one, two, three, four and five leading arguments. The first argument is 2
        // or 1 depending on composer.f(this).
        int flags = composer.f(this) ? ComposerFlags.bitsForSlot(2, 0) : ComposerFlags.bitsForSlot(1, 0);
        Object target = this.block;
        // An arity of 2 matches a block taking only the composer and changed; the methods with one
        // to four leading arguments check 3 to 6.
        Preconditions.checkArity(2, target);
        Object result = ((TwoArgFunction) target).invoke(composer, flags | changed);
        RecomposeScopeAdapter scope = composer.t();
        if (scope != null) {
            // The restart lambda receives this holder and the original changed value, not the ORed
            // flags, so flag bits added here are not carried into a replay.
            scope.d = new ScopeRestartLambda2(2, this, ComposableLambdaHolder.class, "invoke", "invoke(Landroidx/compose/runtime/Composer;I)Ljava/lang/Object;", 8, (byte) 0);
        }
        return result;
    }

    public final Object invokeWithFlags(Object arg1, Boolean arg2, Object arg3, Object arg4, Object arg5, ComposerAdapter composer, int changed) {
        composer.a0(this.key);
        trackRecompose(composer);
        int flags = composer.f(this) ? ComposerFlags.bitsForSlot(2, 6) : ComposerFlags.bitsForSlot(1, 6);
        Object target = this.block;
        Preconditions.checkArity(8, target);
        Object result = ((ComposableBlock5) target).invoke(arg1, arg2, arg3, arg4, arg5, composer, flags | changed);
        RecomposeScopeAdapter scope = composer.t();
        if (scope != null) {
            scope.d = new ScopeRestartLambda3(this, arg1, arg2, arg3, arg4, arg5, changed);
        }
        return result;
    }

    public final Object invokeWithPair(Object arg1, Object arg2, ComposerAdapter composer, int changed) {
        composer.a0(this.key);
        trackRecompose(composer);
        int flags = composer.f(this) ? ComposerFlags.bitsForSlot(2, 2) : ComposerFlags.bitsForSlot(1, 2);
        Object target = this.block;
        Preconditions.checkArity(4, target);
        Object result = ((ComposableBlock3) target).invoke(arg1, arg2, composer, changed | flags);
        RecomposeScopeAdapter scope = composer.t();
        if (scope != null) {
            // ForwardingLambda receives this holder, both arguments and the original changed
            // value, matching what the other restart lambdas capture for their arities.
            scope.d = new ForwardingLambda(this, arg1, arg2, changed);
        }
        return result;
    }

    public final Object invokeWithQuad(Object arg1, Object arg2, Object arg3, Object arg4, ComposerAdapter composer, int changed) {
        composer.a0(this.key);
        trackRecompose(composer);
        int flags = composer.f(this) ? ComposerFlags.bitsForSlot(2, 4) : ComposerFlags.bitsForSlot(1, 4);
        Object target = this.block;
        Preconditions.checkArity(6, target);
        Object result = ((ComposableBlock4) target).invoke(arg1, arg2, arg3, arg4, composer, changed | flags);
        RecomposeScopeAdapter scope = composer.t();
        if (scope != null) {
            scope.d = new ScopeRestartLambda6(this, arg1, arg2, arg3, arg4, changed);
        }
        return result;
    }

    public final Object invokeWithTriple(Object arg1, Object arg2, Object arg3, ComposerAdapter composer, int changed) {
        composer.a0(this.key);
        trackRecompose(composer);
        int flags = composer.f(this) ? ComposerFlags.bitsForSlot(2, 3) : ComposerFlags.bitsForSlot(1, 3);
        Object target = this.block;
        Preconditions.checkArity(5, target);
        Object result = ((ComposableBlock6) target).invoke(arg1, arg2, arg3, composer, changed | flags);
        RecomposeScopeAdapter scope = composer.t();
        if (scope != null) {
            scope.d = new ScopeRestartLambda5(this, arg1, arg2, arg3, changed);
        }
        return result;
    }

    public final Object invokeWithValue(Object arg1, ComposerAdapter composer, int changed) {
        composer.a0(this.key);
        trackRecompose(composer);
        int flags = composer.f(this) ? ComposerFlags.bitsForSlot(2, 1) : ComposerFlags.bitsForSlot(1, 1);
        Object target = this.block;
        Preconditions.checkArity(3, target);
        Object result = ((ThreeArgFunction) target).invoke(arg1, composer, changed | flags);
        RecomposeScopeAdapter scope = composer.t();
        if (scope != null) {
            scope.d = new ScopeRestartLambda(this, arg1, changed, (byte) 3);
        }
        return result;
    }
}
