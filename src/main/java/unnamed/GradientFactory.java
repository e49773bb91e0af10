/*
 * Builds Android sweep, linear and radial gradient shaders from points packed into a single long.
 * The high 32 bits carry the x coordinate's float bits and the low 32 bits carry y's. Integer tile
 * modes are translated with `TileModes.toNative` before the shader is created.
 */
package unnamed;

import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.SweepGradient;

public final class GradientFactory {
    /**
     * The class holds no state, so this one shared instance serves every caller.
     */
    public static final GradientFactory instance = new GradientFactory();

    public final SweepGradient createSweepGradient(long center, long[] colors, float[] stops) {
        // Unpacks the point. For example, a center built as `floatToIntBits(10f) << 32` combined
        // with `floatToIntBits(20f)` in the low half yields x = 10 and y = 20.
        float centerX = Float.intBitsToFloat((int) (center >> 32));
        float centerY = Float.intBitsToFloat((int) (center & 0xffffffffL));
        SweepGradient gradient = GradientShaders.sweep(centerX, centerY, colors, stops);
        return gradient;
    }

    /**
     * `from` and `to` are the gradient's start and end points, each packed the same way as the
     * sweep center.
     */
    public final LinearGradient createLinearGradient(long from, long to, long[] colors, float[] stops, int tileMode) {
        float fromX = Float.intBitsToFloat((int) (from >> 32));
        float fromY = Float.intBitsToFloat((int) (from & 0xffffffffL));
        float toX = Float.intBitsToFloat((int) (to >> 32));
        float toY = Float.intBitsToFloat((int) (to & 0xffffffffL));
        LinearGradient gradient = LinearGradients.create(fromX, fromY, toX, toY, colors, stops, TileModes.toNative(tileMode));
        return gradient;
    }

    public final RadialGradient createRadialGradient(long center, float radius, long[] colors, float[] stops, int tileMode) {
        float centerX = Float.intBitsToFloat((int) (center >> 32));
        float centerY = Float.intBitsToFloat((int) (center & 0xffffffffL));
        // The radius is passed in pixels as given, while only the center is unpacked.
        RadialGradient gradient = GradientShaders.radial(centerX, centerY, radius, colors, stops, TileModes.toNative(tileMode));
        return gradient;
    }
}
