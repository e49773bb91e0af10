/*
 * Reads two semaphore tuning integers, the spin cycle limit and the segment size, through
 * SystemProps by property name, and creates four NamedMarker values named PERMIT, TAKEN, BROKEN
 * and CANCELLED, each built with kind byte 4.
 */
package unnamed;

 public abstract class SemaphoreConstants {

  public final static int MAX_SPIN_CYCLES;

  public final static int SEGMENT_SIZE;

    public static final NamedMarker PERMIT;

    public static final NamedMarker TAKEN;

    public static final NamedMarker BROKEN;

    public static final NamedMarker CANCELLED;

    static {
        MAX_SPIN_CYCLES = SystemProps.intProperty(100, "kotlinx.coroutines.semaphore.maxSpinCycles", 12);

        PERMIT = new NamedMarker("PERMIT", (byte)4);

        TAKEN = new NamedMarker("TAKEN", (byte)4);

        BROKEN = new NamedMarker("BROKEN", (byte)4);

        CANCELLED = new NamedMarker("CANCELLED", (byte)4);

        SEGMENT_SIZE = SystemProps.intProperty(16, "kotlinx.coroutines.semaphore.segmentSize", 12);
    }
}
