/*
 * Computes where a context menu opens from the anchor's recorded layout coordinates plus a fixed
 * offset. The offset is mapped from the anchor's local space into window space, and then into the
 * local space of the coordinates the caller passes in. The popup offset and the position provider
 * both come from the same anchor state.
 */
package unnamed;

public final class AnchorContextMenuPosition implements ContextMenuPositioner {
    public final ContextMenuAnchorState anchor;
    public final long offset;

    public AnchorContextMenuPosition(ContextMenuAnchorState anchor, long offset) {
        this.anchor = anchor;
        this.offset = offset;
    }

    /**
     * Returns 0 when the anchor has coordinates but is detached. Having no coordinates at all
     * means the menu was opened before the anchor was laid out, which is treated as an illegal
     * state.
     */
    @Override
    public final long calculatePosition(LayoutCoords offsetProvider) {
        LayoutCoords anchorCoordinates = (LayoutCoords) anchor.anchorCoordinates.getValue();
        if (anchorCoordinates != null) {
            if (!anchorCoordinates.isAttached()) {
                return 0L;
            }
            return offsetProvider.windowToLocal(anchorCoordinates.localToWindow(offset));
        } else {
            InternalErrors.illegalState("Tried to open context menu before the anchor was placed.");
            ErrorLog.unreachable();
            return 0L;
        }
    }

    /**
     * Wraps the computed position, with 0 as the second argument.
     */
    @Override
    public final PopupBounds calculatePopupOffset(LayoutCoords offsetProvider) {
        return PopupBoundsFactory.fromOffset(calculatePosition(offsetProvider), 0L);
    }

    @Override
    public final MenuPositionProvider createPositionProvider() {
        return MenuPositionProviders.forAnchor(anchor);
    }

}
