/*
 * Snapshot record carrying one extra long; withTime copies it under a new sample, and copyFrom
 * takes only secondaryValue, casting other to TimedLongPair.
 */
package unnamed;

public final class TimedLongPair extends SnapshotRecord {
   public long secondaryValue;

   public TimedLongPair(long sample, long secondaryValue) {
      super(sample);
      this.secondaryValue = secondaryValue;
   }

   @Override
   public final SnapshotRecord withTime(long sample) {
      return new TimedLongPair(sample, this.secondaryValue);
   }

   @Override
   public final void copyFrom(SnapshotRecord other) {
      this.secondaryValue = ((TimedLongPair)other).secondaryValue;
   }
}
