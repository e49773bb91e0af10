package unnamed;

import android.content.Context;

import com.garveno.baic2.MainActivity;

/**
 * Runs the activity's injection once its context is there (Hilt's inject-on-context-available).
 * MainActivity has no injected members, so injecting only marks it done.
 */
public final class ContextAwareListener {
    public final MainActivity activity;

    public ContextAwareListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void onContextAvailable(Context context) {
        if (!this.activity.componentInitialized) {
            this.activity.componentInitialized = true;
        }
    }
}
