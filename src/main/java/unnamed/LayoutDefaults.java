package unnamed;

import android.view.ViewGroup;

public abstract class LayoutDefaults {
    /**
     * Default layout parameters to wrap content.
     */
    public static final ViewGroup.LayoutParams WRAP_CONTENT_PARAMS;

    static {
        // -2 is WRAP_CONTENT for both width and height.
        WRAP_CONTENT_PARAMS = new ViewGroup.LayoutParams(-2, -2);
    }
}
