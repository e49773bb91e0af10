/*
 * Defers a placeAnchored call until it is invoked as a composable lambda. apply2 takes the
 * Composer, ignores the Integer argument, and passes the stored anchor, offsets, shape and size to
 * the owner along with Dimens.updateChangedFlags(196609). The trailing int constructor argument is
 * not kept.
 */
package unnamed;

import kotlin.Unit;

public final class PlacementAction implements TwoArgFunction {
    public final Modifier anchor;
    public final PlacementOwner owner;
    public final float offsetX;
    public final float offsetY;
    public final Shape shape;
    public final long size;

    public PlacementAction(PlacementOwner placementOwner, Modifier modifier, float f, float f2, Shape shape, long j, int i) {
        this.owner = placementOwner;
        this.anchor = modifier;
        this.offsetX = f;
        this.offsetY = f2;
        this.shape = shape;
        this.size = j;
    }

    @Override
    public final Object apply2(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        this.owner.placeAnchored(this.anchor, this.offsetX, this.offsetY, this.shape, this.size, composer, Dimens.updateChangedFlags(196609));
        return Unit.INSTANCE;
    }
}
