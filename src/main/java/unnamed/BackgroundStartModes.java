/*
 * Sets the pending-intent background activity start mode on `ActivityOptions`: one helper passes
 * mode 4, the other mode 1.
 */
package unnamed;

import android.app.ActivityOptions;

public abstract class BackgroundStartModes {
    public static void allowBackgroundStartIfVisible(ActivityOptions options) {
        byte mode = 4;
        options.setPendingIntentBackgroundActivityStartMode((int)(byte)mode);
    }

    public static void allowBackgroundStart(ActivityOptions options) {
        byte mode = 1;
        options.setPendingIntentBackgroundActivityStartMode((int)(byte)mode);
    }
}
