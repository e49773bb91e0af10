/*
 * Tracks hit counts per action in one shared concurrent map of MatchCandidate pairs holding the
 * count and the last-hit time; a new entry clears the key instead of being counted.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public abstract class HitCounter {

    // Each entry holds the hit count and the time of the last hit.
    public static final ConcurrentHashMap<String, MatchCandidate> counts =
        new ConcurrentHashMap<>();

    public static void recordHit(String action, boolean isEntryNew) {
        action.getClass();

        if (isEntryNew) {
            counts.remove(action);
            return;
        }

        // compute updates each key atomically: with no prior entry the count becomes 1, and a
        // count of 2 becomes 3, stamped with the current time.
        counts.compute(action, (key, old) -> {
            int currentCount =
                (old != null) ?
                    ((Number) old.first).intValue() : 0;

            Integer newCount = currentCount + 1;
            Long timeStamp = System.currentTimeMillis();

            return new MatchCandidate(newCount, timeStamp);
        });
    }
}
