/*
 * Re-exports the shared arrangement strategies from Arrangements under one holder, read once when
 * the class initializes.
 */
package unnamed;

public abstract class PercentConstants {
   public static final ArrangementStrategy primaryAxisStart = Arrangements.primaryAxisStart;
   public static final ArrangementStrategy primaryAxisCenter = Arrangements.primaryAxisCenter;
   public static final ArrangementStrategy primaryAxisEnd = Arrangements.primaryAxisEnd;
   public static final ArrangementStrategy secondaryAxisStart = Arrangements.secondaryAxisStart;
   public static final ArrangementStrategy secondaryAxisCenter = Arrangements.secondaryAxisCenter;
   public static final ArrangementStrategy secondaryAxisEnd = Arrangements.secondaryAxisEnd;
   public static final ArrangementStrategy spaceAround = Arrangements.spaceAround;
   public static final ArrangementStrategy spaceEvenly = Arrangements.spaceEvenly;
   public static final DefaultArrangement arrangementDefault = Arrangements.arrangementDefault;

   static {
      // The checked value is the constant 100, which lies in [0, 100], so the argument error is
      // not raised when the class loads.
      if (100.0F < 0.0F || 100.0F > 100.0F) {
         Preconditions.illegalArgument("The percent should be in the range of [0, 100]");
      }
   }
}
