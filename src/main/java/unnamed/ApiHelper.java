/*
 * Groups thin static wrappers over Android framework calls: turning off force dark on a view,
 * setting window bar contrast enforcement, building blend-mode color filters and gradient shaders
 * from packed long colors, binding a service on an executor, and setting trace counters. Each
 * method forwards its arguments to one platform call and keeps no state, so the calls can be made
 * in any order.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Trace;
import android.view.View;
import android.view.Window;

import java.util.concurrent.Executor;

public abstract class ApiHelper {
    public static void disableForceDark(View view) {
        view.setForceDarkAllowed(false);
    }

    public static BlendModeColorFilter createBlendFilter(int color, BlendMode mode) {
        return new BlendModeColorFilter(color, mode);
    }

    public static void disableStatusBarContrast(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    public static void enableNavBarContrast(Window window) {
        window.setNavigationBarContrastEnforced(true);
    }

    /**
     * Binds with a fixed flag value and delivers connection callbacks on the given executor; the
     * returned boolean is the platform's answer to whether the bind request was accepted.
     */
    public static boolean bindServiceWithFlags(Context context, Intent intent, Executor executor, BoundServiceConnection connection) {
        return context.bindService(intent, 4225, executor, connection);
    }

    /**
     * Each packed long color pairs with a stop in positions; positions may be null for even
     * spacing, otherwise it must have the same length as colorsPacked.
     */
    public static SweepGradient createSweepGradient(
            float cx,
            float cy,
            long[] colorsPacked,
            float[] positions
    ) {
        return new SweepGradient(cx, cy, colorsPacked, positions);
    }

    public static RadialGradient createRadialGradient(
            float centerX,
            float centerY,
            float radius,
            long[] colorsPacked,
            float[] positions,
            Shader.TileMode tileMode) {
        return new RadialGradient(
                centerX,
                centerY,
                radius,
                colorsPacked,
                positions,
                tileMode);
    }

    /**
     * Deliberately empty; callers get a no-op they can invoke without effect.
     */
    public static void noop() {
    }

    /**
     * Takes the value before the name, the reverse of Trace.setCounter, so callers must pass them
     * in this order.
     */
    public static void setTraceCounter(long value, String counterName) {
        Trace.setCounter(counterName, value);
    }
}
