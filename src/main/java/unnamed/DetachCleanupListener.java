/*
 * Runs a cleanup action when the view detaches from its window; attach events are ignored.
 */
package unnamed;

import android.view.View;

public final class DetachCleanupListener implements View.OnAttachStateChangeListener {

    public final View view;
    public final OnDetachAction onDetach;

    public DetachCleanupListener(View view, OnDetachAction onDetach) {
        this.view = view;
        this.onDetach = onDetach;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // no-op
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Unregistering first means a later detach of the same view does not run the action again
        // through this listener.
        view.removeOnAttachStateChangeListener(this);
        onDetach.perform();
    }
}
