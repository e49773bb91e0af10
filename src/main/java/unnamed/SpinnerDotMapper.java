/*
 * Paints count dots evenly spaced on a circle in the given paint scope, starting at startAngle
 * degrees. Each dot's hue comes from its position on the ring, and phase shifts a sine pulse that
 * scales the dot's size and its halo's alpha.
 */
package unnamed;

public final class SpinnerDotMapper implements Mapper {
    public final byte count;
    public final float startAngle;
    public final float phase;

    public SpinnerDotMapper(float startAngle, float phase, int count) {
        this.count = (byte) count;
        this.startAngle = startAngle;
        this.phase = phase;
    }

    // Draws a ring of pulsing dots, each coloured by its hue position on the ring.
    @Override
    public final Object apply(Object obj) {
        PaintScope scope = (PaintScope) obj;
        scope.getClass();
        // Sizes scale with the smaller side. At 100 by 100, the dot radius is 8.5 and the orbit
        // radius is 50 - 16.15 = 33.85.
        float dotRadius = Dimensions.min(scope.getSize()) * 0.085f;
        float orbitRadius = Dimensions.min(scope.getSize()) / 2.0f - 1.9f * dotRadius;
        // getSize packs width and height as float bits in its high and low 32 bits.
        float centerX = Float.intBitsToFloat((int) (scope.getSize() >> 32)) / 2.0f;
        float centerY = Float.intBitsToFloat((int) (scope.getSize() & 4294967295L)) / 2.0f;
        long center = (((long) Float.floatToRawIntBits(centerX)) << 32) | (Float.floatToRawIntBits(centerY) & 4294967295L);
        for (int index = 0; index < this.count; index++) {
            // Hues are evenly spaced, so count 6 gives 0, 60, 120, 180, 240 and 300.
            float hue = (index * 360.0f) / this.count;
            double radians = Math.toRadians((double) (this.startAngle + hue));
            float dotX = (((float) Math.cos(radians)) * orbitRadius) + Float.intBitsToFloat((int) (center >> 32));
            float dotY = (((float) Math.sin(radians)) * orbitRadius) + Float.intBitsToFloat((int) (center & 4294967295L));
            long position = (Float.floatToRawIntBits(dotY) & 4294967295L) | (((long) Float.floatToRawIntBits(dotX)) << 32);
            // The pulse swings between 0.44 and 1.0, and each dot's sine is offset by that dot's
            // share of a full turn.
            float pulse = (((float) Math.sin((double) ((index * 6.2831855f) / this.count + this.phase))) * 0.28f) + 0.72f;
            int renderingIntent = ColorValues.DefaultRenderingIntent;
            ColorModel colorModel = ColorModels.HSV;
            if (!(0.0f <= hue) || !(hue <= 360.0f)) {
                ArgumentChecks.fail("HSV (" + hue + ", 0.6, 1.0) must be in range (0..360, 0..1, 0..1)");
            }
            long color = Colors.fromComponents(HueMath.hueToChannel(hue, 5), HueMath.hueToChannel(hue, 3), HueMath.hueToChannel(hue, 1), 1.0f, colorModel);
            // Draws a halo at twice the radius and 0.26 of the pulse alpha, then a core at 0.95
            // alpha on top of it.
            PaintScope.drawCircle(scope, ColorValues.withAlpha(0.26f * pulse, color), dotRadius * 2.0f * pulse, position, 0.0f, 120);
            PaintScope.drawCircle(scope, ColorValues.withAlpha(0.95f, color), dotRadius * pulse, position, 0.0f, 120);
        }
        return VoidResult.INSTANCE;
    }
}
