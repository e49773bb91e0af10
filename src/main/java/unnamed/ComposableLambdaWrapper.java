/*
 * Adapts a ComposableBlock2 to the Expression type by holding it as delegate.
 */
package unnamed;

public final class ComposableLambdaWrapper extends LambdaBase implements Expression {
    public final ComposableBlock2 delegate;

    public ComposableLambdaWrapper(ComposableBlock2 delegate) {
        this.delegate = delegate;
    }
}
