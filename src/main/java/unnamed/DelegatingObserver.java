package unnamed;

public class DelegatingObserver extends c0 implements de0 {
    public final ContinuationAdapter upstream;

    public DelegatingObserver(ContinuationAdapter upstream, sd0 context) {
        super(context, true);
        this.upstream = upstream;
    }

    @Override
    public final boolean V() {
        return true;
    }

    @Override
    public final de0 d() {
        // Returns upstream only when it also implements de0; otherwise returns null.
        ContinuationAdapter upstream = this.upstream;
        if (upstream instanceof de0) {
            return (de0) upstream;
        }
        return null;
    }

    @Override
    public void f(Object obj) {
        // f and q both wrap obj with ih5.b before passing it on, but they deliver it along
        // different paths.
        av4.g(EffectsAdapter.j(upstream), ih5.b(obj));
    }

    // Точка расширения для подклассов; здесь ничего не делает.
    public void reset() {
    }

    @Override
    public void q(Object obj) {
        upstream.j(ih5.b(obj));
    }
}
