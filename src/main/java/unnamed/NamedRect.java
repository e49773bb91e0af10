/*
 * Window insets with a name, whose four edges come from an InsetsValues held in a mutable state.
 * setBounds swaps all four edges at once, and every getter reads the current value, ignoring
 * density and layout direction. Equality and hash use only the bounds, never the name, while
 * toString prefixes the name.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.ui.unit.Density;

public final class NamedRect implements WindowInsets {
    public final String name;

    public final MutableStateAdapter boundsState;


    public NamedRect(InsetsValues bounds, String name) {
        this.name = name;
        // Bounds are wrapped in a mutable state at construction, so getters and setBounds share
        // one value.
        this.boundsState = MutableStates.mutableStateOf(bounds);
    }

    @Override
    public final int getBottom(Density density) {
        // getBottom returns bottom, getTop top, getRight right and getLeft left, matching the order that toString prints.
        return getBounds().bottom;
    }

    @Override
    public final int getTop(Density density) {
        return getBounds().top;
    }

    @Override
    public final int getRight(Density density, LayoutDirection layoutDirection) {
        return getBounds().right;
    }

    @Override
    public final int getLeft(Density density, LayoutDirection layoutDirection) {
        return getBounds().left;
    }

    public final InsetsValues getBounds() {
        return (InsetsValues) this.boundsState.getValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NamedRect)) {
            return false;
        }
        // Two instances with different names but equal bounds compare equal.
        return Intrinsics.areEqual(getBounds(), ((NamedRect) obj).getBounds());
    }

    public final void setBounds(InsetsValues bounds) {
        this.boundsState.setValue(bounds);
    }

    @Override
    public final int hashCode() {
        // Hashes only the bounds so the result stays consistent with equals; null bounds hash to
        // 0.
        return java.util.Objects.hashCode(getBounds());
    }

    @Override
    public final String toString() {
        int left = getBounds().left;
        int top = getBounds().top;
        int right = getBounds().right;
        int bottom = getBounds().bottom;
        // Each edge read calls getBounds separately, so a concurrent setBounds could mix edges
        // from two bounds.
        return this.name + "(left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom + ")";
    }
}
