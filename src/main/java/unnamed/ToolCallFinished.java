/*
 * Value object pairing a ToolCall with the untrusted flag, compared, hashed and printed field by
 * field.
 */
package unnamed;

import com.garveno.baic2.core.model.ToolCall;

public final class ToolCallFinished implements UsageInfo {
   public final ToolCall call;
   public final boolean untrusted;

   public ToolCallFinished(ToolCall call, boolean untrusted) {
      this.call = call;
      this.untrusted = untrusted;
   }

   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ToolCallFinished)) {
         return false;
      } else {
         // ObjectsUtil.areEqual is used for call, so two null calls compare equal here.
         if (!ObjectsUtil.areEqual(this.call, ((ToolCallFinished)other).call)) {
            return false;
         } else {
            return this.untrusted == ((ToolCallFinished)other).untrusted;
         }
      }
   }

   public final int hashCode() {
      // Computed as 31 * call.hashCode() plus 1231 for true or 1237 for false. call must be
      // non-null here, although equals accepts null.
      return Boolean.hashCode(this.untrusted) + this.call.hashCode() * 31;
   }

   public final String toString() {
      return "ToolCallFinished(call=" + this.call + ", untrusted=" + this.untrusted + ")";
   }
}
