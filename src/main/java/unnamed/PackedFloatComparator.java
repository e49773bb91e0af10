/*
 * Compares longs that pack a float in the high 32 bits and two flags in bits 0 and 1.
 */
package unnamed;

public abstract class PackedFloatComparator {
   public static Thread thread;

   public static final float extractFloat(long packed) {
      return Float.intBitsToFloat((int) (packed >> 32));
   }

   public static final boolean isFirstFlagSet(long packed) {
      return (packed & 1L) != 0L;
   }

   public static final boolean isSecondFlagSet(long packed) {
      return (packed & 2L) != 0L;
   }

   /**
    * Bit 0 outranks all: the value with it set sorts first. Next, if the smaller float is not
    * negative and bit 1 differs, the one with bit 1 sorts first; otherwise the float difference
    * decides.
    */
   public static final int compare(long packed, long other) {
      int y = (int)Math.signum(extractFloat(packed) - extractFloat(other));
      float x = Math.min(extractFloat(packed), extractFloat(other));
      int signum = !(x < 0.0F) && isSecondFlagSet(packed) != isSecondFlagSet(other) ? (isSecondFlagSet(packed) ? -1 : 1) : y;
      return isFirstFlagSet(packed) != isFirstFlagSet(other) ? (isFirstFlagSet(packed) ? -1 : 1) : signum;
   }
}
