/*
 * Collector that reports its delegate's source and, on collect, wraps the given function in a
 * CollectorScope of kind 0 before passing it and the continuation to the delegate.
 */
package unnamed;

public final class ForwardingCollector implements Collector {
    public final Collector delegate;

    public ForwardingCollector( Collector delegate ) {
        this.delegate = delegate;
    }

    @Override
    public final FlowSource getSource() {
        return this.delegate.getSource();
    }

    @Override
    public final Object collect( TwoArgFunction collector, SuspendLambda continuation ) {
        CollectorScope scope = new CollectorScope( collector, null, ( byte ) 0 );
        return this.delegate.collect( scope, continuation );
    }
}
