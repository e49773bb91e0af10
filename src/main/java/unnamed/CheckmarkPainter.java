/*
 * Draws a checkbox into a PaintScope. When checked, it fills a rounded rectangle and strokes a
 * three-point tick over it; otherwise it strokes only a rounded outline in the unchecked color.
 * Colors are packed longs passed straight to the drawing calls.
 */
package unnamed;

import android.graphics.Path;

public final class CheckmarkPainter implements Mapper {
    public final boolean checked;
    public final long checkedColor;
    public final long strokeColor;
    public final long uncheckedColor;

    public CheckmarkPainter(boolean checked, long checkedColor, long strokeColor, long uncheckedColor) {
        this.checked = checked;
        this.checkedColor = checkedColor;
        this.strokeColor = strokeColor;
        this.uncheckedColor = uncheckedColor;
    }

    @Override
    public final Object draw(Object object) {
        PaintScope scope = (PaintScope) object;
        // getClass() only forces a null check on the scope.
        scope.getClass();

        // The corner radius is 4 units, converted to pixels by the scope.
        float radius = scope.toPx(4.0f);

        // Packs the same value into both halves, as x and y of the corner radius.
        long size = (long)Float.floatToRawIntBits(radius) << 32 | (long)Float.floatToRawIntBits(radius) & 4294967295L;

        long color;
        StrokeStyle style;
        if (this.checked) {
            color = this.checkedColor;
            FillStyle blend = FillStyle.INSTANCE;

            PaintScope.drawRoundRect(scope, color, 0L, 0L, size, blend, 230);
            PathWrapper path = PathFactory.newPath();

            float width;
            Path nativePath = path.internalPath;

            // The scope size packs width in the high 32 bits and height in the low 32 bits. Each
            // tick point is a fraction of these.
            width = Float.intBitsToFloat((int) (scope.getSizePacked() >> 32));

            // The tick runs from (22%, 54%) down to (43%, 74%), then up to (80%, 27%). On a 100 by
            // 100 area the points are (22,54), (43,74) and (80,27).
            nativePath.moveTo(width * 0.22F, Float.intBitsToFloat((int) (scope.getSizePacked() & 4294967295L)) * 0.54F);
            nativePath.lineTo(Float.intBitsToFloat((int) (scope.getSizePacked() >> 32)) * 0.43F, Float.intBitsToFloat((int) (scope.getSizePacked() & 4294967295L)) * 0.74F);
            nativePath.lineTo(Float.intBitsToFloat((int) (scope.getSizePacked() >> 32)) * 0.8F, Float.intBitsToFloat((int) (scope.getSizePacked() & 4294967295L)) * 0.27F);

            // The tick stroke is 1.8 units wide, converted to pixels.
            style = new StrokeStyle(scope.toPx(1.8F), 0.0F, 0, 0, 30);
            PaintScope.drawPath(scope, path, this.strokeColor, 0.0F, style, 52);
        } else {
            // The unchecked outline uses a 1.2-unit stroke and the same corner radius, with no
            // fill.
            style = new StrokeStyle(scope.toPx(1.2F), 0.0F, 0, 0, 30);
            PaintScope.drawRoundRect(scope, this.uncheckedColor, 0L, 0L, size, style, 230);
        }

        return VoidResult.INSTANCE;
    }
}
