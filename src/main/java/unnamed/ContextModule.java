package unnamed;

import android.content.Context;

/** The application context as the app component hands it to its bindings (Hilt's ApplicationContextModule). */
public final class ContextModule {
    public final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }
}
