/*
 * A ripple drawable with a fixed color list. An unmasked instance raises its projection flag only
 * while super.getDirtyBounds runs, so isProjected returns true only for calls made during that
 * call.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;

public final class ProjectedRippleDrawable extends RippleDrawable {
    public final boolean useMask;
    public ColorValues colorValues;
    public boolean projecting;

    public ProjectedRippleDrawable(boolean useMask) {
        super(ColorStateList.valueOf(-16777216), null, useMask ? new ColorDrawable(-1) : null);
        this.useMask = useMask;
    }

    // Without a mask the ripple reports itself as projected only while its bounds are queried.
    @Override
    public final Rect getDirtyBounds() {
        if (!this.useMask) {
            this.projecting = true;
        }
        Rect dirtyBounds = super.getDirtyBounds();
        // Reset after every call, so isProjected is false again outside getDirtyBounds.
        this.projecting = false;
        return dirtyBounds;
    }

    @Override
    public final boolean isProjected() {
        return this.projecting;
    }
}
