/*
 * Record of a conversation's plan steps as a string with an update time, compared, hashed and
 * printed on all three fields.
 */
package unnamed;

public final class PlanEntity {
   public final long conversationId;
   public final String stepsJson;
   public final long updatedAt;

   /**
    * The constructor takes updatedAt before stepsJson, unlike the field order; getClass makes a
    * null stepsJson throw NullPointerException.
    */
   public PlanEntity(long conversationId, long updatedAt, String stepsJson) {
      stepsJson.getClass();
      this.conversationId = conversationId;
      this.stepsJson = stepsJson;
      this.updatedAt = updatedAt;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PlanEntity)) {
         return false;
      } else {
         PlanEntity entity = (PlanEntity)other;
         if (this.conversationId != entity.conversationId) {
            return false;
         } else if (!ObjectsUtil.equal(this.stepsJson, entity.stepsJson)) {
            return false;
         } else {
            return this.updatedAt == entity.updatedAt;
         }
      }
   }

   @Override
   public int hashCode() {
      // The hash of conversationId times 31 is mixed with stepsJson through Hash.combine, then the
      // hash of updatedAt is added.
      int result = Hash.combine(Long.hashCode(this.conversationId) * 31, this.stepsJson, 31);
      return result + Long.hashCode(this.updatedAt);
   }

   @Override
   public String toString() {
      StringBuilder builder = Hash.toStringBuilder(this.conversationId, "PlanEntity(conversationId=", ", stepsJson=", this.stepsJson);
      builder.append(", updatedAt=").append(this.updatedAt).append(")");
      return builder.toString();
   }
}
