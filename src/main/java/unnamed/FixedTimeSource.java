/*
 * Clock source that returns the timestamp and clock it was built with on every call, so time()
 * never advances.
 */
package unnamed;

// Returns a fixed time and clock.
public final class FixedTimeSource extends ClockSource {

    public final long timestamp;

    public final SimpleClock clock;

    public FixedTimeSource(long timestamp, SimpleClock clock) {
        this.timestamp = timestamp;
        this.clock = clock;
    }

    @Override
    public long time() { return timestamp; }

    @Override
    public BaseClock clock() { return clock; }
}
