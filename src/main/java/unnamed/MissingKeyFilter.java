/*
 * Tests back stack entries and answers TRUE when owner.entriesByKey has no entry for the entry's
 * f.a key; both values of kind run the same check.
 */
package unnamed;

public final class MissingKeyFilter implements EventSink {
    public final byte kind;
    public final BackStackState owner;

    public MissingKeyFilter(BackStackState owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object test(Object obj) {
        byte kind = this.kind;
        BackStackState owner = this.owner;
        NavBackStackEntryAdapter entry = (NavBackStackEntryAdapter) obj;
        switch (kind) {
            case 0:
                // getClass throws NullPointerException for a null entry before the map lookup
                // happens.
                entry.getClass();
                return Boolean.valueOf(!owner.entriesByKey.containsKey(entry.f.a));
            default:
                entry.getClass();
                return Boolean.valueOf(!owner.entriesByKey.containsKey(entry.f.a));
        }
    }
}
