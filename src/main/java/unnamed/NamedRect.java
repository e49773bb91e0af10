package unnamed;

import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.unit.Density;

public final class NamedRect implements s24 {
    public final String name;

    public final h52 boundsState;


    public NamedRect(kd1 bounds, String name) {
        this.name = name;
        // Bounds are kept in a state holder, so every getter and toString reads the latest value
        // set by setBounds.
        this.boundsState = ah5.b(bounds);
    }

    @Override
    public final int a(Density density) {
        // a returns bottom, b top, c right and d left, matching the order that toString prints.
        return getBounds().d;
    }

    @Override
    public final int b(Density density) {
        return getBounds().b;
    }

    @Override
    public final int c(Density density, LayoutDirection layoutDirection) {
        return getBounds().c;
    }

    @Override
    public final int d(Density density, LayoutDirection layoutDirection) {
        return getBounds().a;
    }

    public final kd1 getBounds() {
        return (kd1) this.boundsState.getValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NamedRect)) {
            return false;
        }
        // Equality compares the current bounds only, and the name is not part of it.
        return ze1.c(getBounds(), ((NamedRect) obj).getBounds());
    }

    public final void setBounds(kd1 bounds) {
        this.boundsState.setValue(bounds);
    }

    @Override
    public final int hashCode() {
        return java.util.Objects.hashCode(getBounds());
    }

    @Override
    public final String toString() {
        int left = getBounds().a;
        int top = getBounds().b;
        int right = getBounds().c;
        int bottom = getBounds().d;
        return this.name + "(left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom + ")";
    }
}
