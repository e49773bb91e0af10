/*
 * Wraps a composition so that disposing it also detaches it from its host view and its lifecycle.
 * It listens for lifecycle events: destroy disposes the wrapper, and create re-applies the stored
 * content.
 */
package unnamed;

import com.garveno.baic2.R;

public final class WrappedComposition implements CompositionHandle, LifecycleStateObserver {
    public final ComposeHostView e;
    public final CompositionCore original;
    public boolean disposed;
    public LifecycleHost h;
    public ComposableLambdaHolder i;

    /**
     * The view tag, lifecycle observer and session cleanup run only on the first call, guarded by
     * `disposed`. The wrapped composition's `dispose` runs on every call.
     */
    public final void dispose() {
        if (!this.disposed) {
            this.disposed = true;
            ComposeHostView view = this.e;
            // Clears this view's tag entry before the lifecycle observer is removed and the
            // session disposer runs.
            view.getView().setTag(R.id.wrapped_composition_tag, null);
            LifecycleHost lifecycle = this.h;
            if (lifecycle != null) {
                lifecycle.removeObserver(this);
            }
            this.h = null;
            SessionHandle session = view.sessionHandle;
            if (session != null) {
                session.disposer.invoke();
            }
            view.sessionHandle = null;
        }
        this.original.dispose();
    }

    public final void setContent(TwoArgFunction content) {
        // The content must be a `ComposableLambdaHolder`, or the cast throws. The host view runs
        // the resulting action once it is ready for composition.
        FinishAnimationAction onReadyForComposition = new FinishAnimationAction(this, (ComposableLambdaHolder) content, (byte) 12);
        this.e.setOnReadyForComposition(onReadyForComposition);
    }

    @Override
    public final void onStateChanged(LifecycleSource source, LifecycleEvent event) {
        // Destroy disposes the wrapper, create sets the stored content unless already disposed,
        // and every other event is ignored.
        if (event == LifecycleEvent.ON_DESTROY) {
            this.dispose();
            return;
        }
        if (event == LifecycleEvent.ON_CREATE && !this.disposed) {
            setContent(this.i);
        }
    }

    public WrappedComposition(ComposeHostView view, CompositionCore original) {
        super();
        this.e = view;
        this.original = original;
        // Starts with `EmptyContent.value`, so a create event arriving before any content is
        // stored composes empty content.
        this.i = EmptyContent.value;
    }
}
