package unnamed;

public final class CellOffsetTransform implements Mapper
{
    /**
     * owner of this transform
     */
    public final AlignedLayout owner;

    public final int index;

    /**
     * cell area
     */
    public final PlaceableArea area;

    public final int count;

    /**
     * supplies the layout direction used for alignment.
     */
    public final DirectionalScope view;

    /**
     * Instantiate a new CellOffsetTransform.
     *
     * @param owner owner of this transform
     * @param index horizontal extent the area's width is taken from
     * @param area cell area
     * @param height vertical extent the area's height is taken from
     * @param view supplies the layout direction
     */
    public CellOffsetTransform( final AlignedLayout owner, final int index, final PlaceableArea area, final int height, final DirectionalScope view )
    {
        this.owner = owner;
        this.index = index;
        this.area = area;
        this.count = height;
        this.view = view;
    }

    /**
     * Places the area at the offset the owner's alignment picks for the leftover space and the
     * current layout direction.
     */
    @Override
    public final Object apply( final Object scope )
    {
        final PlacingScope placingScope = (PlacingScope)scope;
        final Aligner alignment = this.owner.alignment;
        final PlaceableArea area = this.area;
        // remaining horizontal space in the high 32 bits, vertical in the low 32 bits
        final long size = (long)( this.index - area.width ) << 32 | this.count - area.height & 0xFFFFFFFFL;
        PlacingScope.place( placingScope, area, ( (PackedIntOffset)alignment.align( new PackedIntSize( size ), this.view.getLayoutDirection() ) ).value );
        return UnitValue.INSTANCE;
    }
}
