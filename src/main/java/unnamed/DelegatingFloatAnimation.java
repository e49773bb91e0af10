/*
 * Float transform whose behaviour, and how its two stored objects are read, depend on a mode byte
 * set at construction. In mode 0 the delegate is another FloatAnimation and each value passes
 * straight through; in other modes the delegate is a ScheduleState and the source a
 * FlingCalculator, and each delta is checked for cancellation, converted, dispatched and converted
 * back. The static lookupOffset reads the source as a LazyLayoutInfo to find or estimate an item's
 * offset.
 */
package unnamed;

import java.util.List;

public final class DelegatingFloatAnimation implements FloatAnimation {
   public final byte mode;
   public final Object source;
   public final Object delegate;

   /**
    * Index of the first item in the current snapshot, or 0 when the snapshot has none.
    */
   public final int firstItemIndex() {
      LazyListItemInfo first = (LazyListItemInfo) ListUtils.firstOrNull(((LazyLayoutInfo)this.source).snapshot().items);
      return first != null ? first.index : 0;
   }

   public static int lookupOffset( DelegatingFloatAnimation animation, int index )  {
      LazyLayoutInfo info = ( LazyLayoutInfo ) animation.source;
      LazyListSnapshot lazyListSnapshot = info.snapshot();
      if ( lazyListSnapshot.items.isEmpty() ) {
         return 0;
      }
      else {
         int fi = info.firstVisibleIndex();
         // Indices from the first visible index up to the snapshot's first item index are searched
         // for exactly, giving 0 when no item matches; all others are estimated.
         if ( index <= animation.firstItemIndex() && fi <= index ) {
            List items = lazyListSnapshot.items;
            int n = items.size();
            int i = 0;

            Object element;
            while ( true ) {
               if ( i >= n ) {
                  element = null;
                  break;
               }

               element = items.get( i );
               LazyListItemInfo candidate = (LazyListItemInfo) element;
               if ( candidate.index == index ) {
                  break;
               }

               ++i;
            }

            LazyListItemInfo item = ( LazyListItemInfo ) element;
            return item != null ? item.offset : 0;
         }
         else {
            // With first visible index 10, average size 50, first offset 20 and index 14, the
            // estimate is 4 * 50 - 20 = 180.
            int averageSize = LazyListUtils.averageSize( lazyListSnapshot );
            return ( index - info.firstVisibleIndex() ) * averageSize - info.firstOffset();
         }
      }
   }

   @Override
   public final float transform( float deltaV) {
      byte mode = this.mode;
      Object target = this.delegate;
      ScheduleState scheduleState;

      switch (mode) {
         case 0:
            return ((FloatAnimation)target).transform(deltaV);
         default:
            scheduleState = (ScheduleState)target;
            target = this.source;
            // Only a nonzero delta triggers scrollCheck; a false answer aborts the fling with
            // CancelledException.
            if (Math.abs(deltaV) != 0.0F) {
               boolean enabled = (Boolean)scheduleState.scrollCheck.run();
               if (!enabled) {
                  throw new CancelledException("The fling animation was cancelled", (byte)0);
               }
            }

            return scheduleState.reverseOutput(
                  scheduleState.offsetToFloat(
                     ((FlingCalculator)target).dispatch(
                        scheduleState.toOffset(
                           scheduleState.reverseInput(deltaV)
                        ),
                        2
                     )
                  )
               );
      }
   }

   /**
    * p1 is stored as delegate and p2 as source.
    */
   public DelegatingFloatAnimation(final Object p1, final Object p2, byte kind)  {
      this.mode = kind;
      this.source = p2;
      this.delegate = p1;
   }
}
