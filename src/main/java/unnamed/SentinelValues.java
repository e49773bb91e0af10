/*
 * Shared markers and helpers: wrapNullable puts NullSentinel in place of null, so the flow never
 * holds null. advanceUntil ends groups on a slot cursor, moving the applier up for node groups,
 * until an index lies inside the current parent.
 */
package unnamed;

public abstract class SentinelValues {
   public static final NamedMarker NONE = new NamedMarker("NONE", (byte) 4);
   public static final NamedMarker PENDING = new NamedMarker("PENDING", (byte) 4);

   public static final ValueStateFlow wrapNullable(Object value) {
      return new ValueStateFlow(value == null ? NullSentinel.INSTANCE : value);
   }

   public static final void advanceUntil(SlotCursor cursor, NodeApplier applier, int index) {
      while (true) {
         int parent = cursor.parent;
         // Stops when index lies strictly between parent and currentGroupEnd, or at the root when
         // both are 0. For parent 3 and end 10, index 5 returns at once, while index 12 closes the
         // group and tests again.
         if (index > parent && index < cursor.currentGroupEnd || parent == 0 && index == 0) {
            return;
         }
         cursor.skipToGroupEnd();
         // Leaving a node group also moves the applier up one level.
         if (cursor.isNode(cursor.parent)) {
            applier.up();
         }
         cursor.endGroup();
      }
   }
}
