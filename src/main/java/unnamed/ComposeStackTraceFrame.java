/*
 * Value object for a frame keyed by a group key and an optional group offset. The sourceInfo
 * constructor argument is not stored, so equality, hashing and toString ignore it, and toString
 * prints it as null.
 */
package unnamed;

public final class ComposeStackTraceFrame {
   public final int groupKey;
   public final Integer groupOffset;

   public ComposeStackTraceFrame(int groupKey, SourceInfo sourceInfo, Integer groupOffset) {
      this.groupKey = groupKey;
      this.groupOffset = groupOffset;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof ComposeStackTraceFrame)) {
         return false;
      }
      ComposeStackTraceFrame frame = (ComposeStackTraceFrame) other;
      if (this.groupKey != frame.groupKey) {
         return false;
      }
      if (!ObjectsUtil.areEqual(null, null)) {
         return false;
      }
      if (!ObjectsUtil.areEqual(this.groupOffset, frame.groupOffset)) {
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      // The zero fills sourceInfo's slot; for groupKey 5 and a null offset the result is
      // (5*31+0)*31 = 4805.
      int result = (Integer.hashCode(this.groupKey) * 31 + 0) * 31;
      Integer groupOffset = this.groupOffset;
      return result + (groupOffset != null ? groupOffset.hashCode() : 0);
   }

   @Override
   public final String toString() {
      return "ComposeStackTraceFrame(groupKey=" + this.groupKey + ", sourceInfo=" + null + ", groupOffset=" + this.groupOffset + ")";
   }
}
