/*
 * Connection state carrying a reason string, with equality, hashing and text built from that
 * reason alone.
 */
package unnamed;

public final class UnavailableState implements ConnectionState {
   public final String reason;

   public UnavailableState(String reason) {
      this.reason = reason;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof UnavailableState) {
            UnavailableState state = (UnavailableState) other;
            // reason is dereferenced here and in hashCode, so a null reason makes both throw
            // NullPointerException.
            if (this.reason.equals(state.reason)) {
               return true;
            }
         }

         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      return this.reason.hashCode();
   }

   @Override
   public final String toString() {
      return Errors.concat("Unavailable(reason=", this.reason, ")");
   }
}
