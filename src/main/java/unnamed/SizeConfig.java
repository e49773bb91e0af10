/*
 * Size settings where implementers supply two colors and a stroke width; the other values have
 * defaults, and the minimum touch size is packed from 48 by 48.
 */
package unnamed;

public interface SizeConfig {
    default float maxWidth() {
        return Float.MAX_VALUE;
    }

    default float borderWidth() {
        return 2.0f;
    }

    default float cornerRadius() {
        return 16.0f;
    }

    long primaryColor();

    long secondaryColor();

    float strokeWidth();

    default long minimumTouchSize() {
        return ToolConfig.pack(48.0f, 48.0f);
    }
}
