/*
 * Computes retry delays for each transport Priority from per-priority settings and a clock.
 * Equality, hashing and toString cover both the clock and the settings map.
 */
package unnamed;

import com.google.android.datatransport.Priority;

import java.util.HashMap;

public final class SchedulerConfig {

    public final TimeSource clock;
    public final HashMap values;

    public SchedulerConfig(TimeSource clock, HashMap values) {
        this.clock = clock;
        this.values = values;
    }

    /**
     * The delay grows as base times 3 to the power count minus 1, times a multiplier. It is never
     * shorter than the time left until timestamp, and it is capped at maxDelay. The map must hold
     * an entry for the priority.
     */
    public final long computeNextDelay(Priority transportPriority, long timestamp, int count) {
        long undueDelay = timestamp - clock.getTime();
        SchedulerConfigValue configValue = (SchedulerConfigValue) values.get(transportPriority);

        long base = configValue.baseDelay;
        long delta = configValue.maxDelay;
        long previousTimeout = base > 1 ? base : 2;
        // For count 1, the log of 0 is negative infinity, so the ratio is -0.0 and the multiplier
        // becomes 1. With base 1000 and count 2, log 10000 / log 1000 gives about 1.33, so the
        // delay is 3 × 1000 × 1.33, about 4000, before clamping.
        double multiplier = Math.max(1.0, (Math.log(10000.0) / Math.log(previousTimeout * (count - 1))));

        return Math.min(Math.max((long) (Math.pow(3.0, count - 1) * base * multiplier), undueDelay), delta);

    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof SchedulerConfig) {
            SchedulerConfig other = (SchedulerConfig) o;
            return this.clock.equals(other.clock) && this.values.equals(other.values);
        } else{
            return false;
        }


    }

    @Override
    public final int hashCode() {
        return ((clock.hashCode() ^ 1000003) * 1000003) ^ values.hashCode();
    }

    @Override
    public final String toString() {
        return "SchedulerConfig{clock=" + clock + ", values=" + values + "}";
    }
}
