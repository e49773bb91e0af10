/*
 * Listener state exposing a page range around the block holding the given page.
 */
package unnamed;

public final class VisibleRangeState implements ClickListener {
   public final StateHolder rangeState;
   public int pageIndex;

   public VisibleRangeState(int pageIndex) {
      super();
      // Pages go in blocks of 30: page 75 starts block 60, giving 0 to 190, and page 245 gives 140
      // to 370.
      int startPage = pageIndex / 30 * 30;
      this.rangeState = new StateHolder(
         RangeUtils.of(
            Math.max(startPage - 100, 0),
            startPage + 130
         ),
         StructuralPolicy.INSTANCE
      );
      this.pageIndex = pageIndex;
   }

   @Override
   public Object getValue() {
      return (Range)this.rangeState.getValue();
   }
}
