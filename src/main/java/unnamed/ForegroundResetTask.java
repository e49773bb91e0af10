package unnamed;

import com.garveno.baic2.core.model.AppVisibility;

/** Kind 1: marks the app as in the background (posted by MainActivity.onStop, 4 s late). */
public final class ForegroundResetTask implements Runnable {
    public final byte kind;

    public ForegroundResetTask(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 1) {
            AppVisibility.INSTANCE.setForeground(false);
        }
    }
}
