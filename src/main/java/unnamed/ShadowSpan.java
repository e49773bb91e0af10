/*
 * Adds a shadow to text: every call to updateDrawState passes the stored radius, offsets and color
 * to TextPaint.setShadowLayer.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

public final class ShadowSpan extends CharacterStyle
{
    public final float dx;
    public final float dy;
    public final float radius;
    public final int color;

    public ShadowSpan(float dx, float dy, float radius, int color)
    {
        this.color = color;
        this.dx = dx;
        this.dy = dy;
        this.radius = radius;
    }

    @Override
    public void updateDrawState(TextPaint textPaint)
    {
        // setShadowLayer takes the radius first, then the x and y offsets, then the color.
        textPaint.setShadowLayer(radius, dx, dy, color);
    }
}
