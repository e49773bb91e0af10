/*
 * kind picks the branch in i: 0 makes one xo0.E call with the clamped progress, and any other
 * value draws bars. Both branches read progress on each call, so every draw follows the State.
 */
package unnamed;

import androidx.compose.runtime.State;
import kotlin.ranges.RangesKt;

// Draws either a filled area whose alpha follows the animated value, or five centred
// rounded bars whose heights follow it.
public final class ShimmerDrawModifier implements Function1Adapter {
    public final byte kind;
    public final long duration;
    public final State progress;

    public ShimmerDrawModifier(long duration, State progress, byte kind) {
        this.kind = kind;
        this.duration = duration;
        this.progress = progress;
    }

    @Override
    public final Object i(Object object) {
        byte kind = this.kind;
        sx3 unit = sx3.a;
        State progress = this.progress;
        switch (kind) {
            case 0: {
                xo0 scope = (xo0) object;
                float value = ((Number) progress.getValue()).floatValue();
                float min = 0.0f;
                // Clamping keeps the value in range, so 1.3 becomes 1.0 and -0.2 becomes 0.
                float clamped = RangesKt.coerceIn(value, min, 1.0f);
                long l = this.duration;
                long l2 = 0;
                long l3 = 0;
                xo0.E(scope, l, l2, l3, clamped, 118);
                return unit;
            }
            default:
                xo0 scope = (xo0) object;
                float width = scope.C(3.0f);
                float gap = scope.C(3.0f);
                long size = scope.d();
                // scope.d() packs the width's float bits into the high 32 bits and the height's
                // into the low 32.
                float h = Float.intBitsToFloat((int) (size >> 32)); // width
                float totalWidth = width * 5.0f + gap * 4.0f;
                // Centres the group of five bars and four gaps: if C returns 6 for each, the group
                // is 54 wide, so in a width of 100 it starts at 23.
                float left = (h - totalWidth) / 2.0f;
                long size2 = scope.d();
                float h2 = Float.intBitsToFloat((int) (size2 & 0xffffffffL)); // height

                for (int i = 0; i < 5; ++i) {
                    float distance = Math.abs((float)i - 2.0f);
                    // Distance from the middle bar scales height: 1.0 at the centre, 0.775 next to
                    // it, 0.55 at the edges.
                    float barOffset = 1.0f - (distance / 2.0f) * 0.45f;
                    // At progress 0 every bar is 0.18 of the height; at 1 the centre bar fills it
                    // and the edge bars reach 0.631.
                    float barAlpha = 0.18f + ((Number) progress.getValue()).floatValue() * 0.82f * barOffset;
                    float barHeight = h2 * barAlpha;
                    float topOffset = (h2 - barHeight) / 2.0f;
                    long topLeft = ((long)Float.floatToRawIntBits(left) << 32) | (Float.floatToRawIntBits(topOffset) & 0xFFFFFFFFL);
                    long barSize = ((long)Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(barHeight) & 0xFFFFFFFFL);
                    // A radius of half the width rounds each bar's ends fully.
                    long cornerRadius = ((long)Float.floatToRawIntBits(width / 2.0f) << 32) | (Float.floatToRawIntBits(width / 2.0f) & 0xFFFFFFFFL);
                    xo0.g0(scope, this.duration, topLeft, barSize, cornerRadius, null, 240);
                    left += width + gap;
                }
                return unit;
        }
    }
}
