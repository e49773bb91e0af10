/*
 * Callback node that measures with a scope, block and continuation, and reports applicability.
 */
package unnamed;

public interface LayoutModifierCallback extends CallbackNode {
    Object measure(ScopeHandle scope, TwoArgFunction block, SuspendBlock continuation);

    Boolean isApplicable(CoroutineContinuation continuation);
}
