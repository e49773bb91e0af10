/*
 * Value key that combines Resources with a Theme that may be null. Two keys are equal only when
 * they have exactly the same class, equal resources and equal themes, and hashCode mixes both
 * fields through Objects.hash.
 */
package unnamed;

import android.content.res.Resources;

import java.util.Objects;

public final class ThemeKey {
    public final Resources resources;
    public final Resources.Theme theme;

    public ThemeKey(Resources resources, Resources.Theme theme) {
        this.resources = resources;
        this.theme = theme;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ThemeKey.class != obj.getClass()) {
            return false;
        }
        ThemeKey themeKey = (ThemeKey) obj;
        // resources is dereferenced directly, so it must not be null, while Objects.equals lets
        // theme be null on either side.
        return this.resources.equals(themeKey.resources) && Objects.equals(this.theme, themeKey.theme);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.resources, this.theme);
    }
}
