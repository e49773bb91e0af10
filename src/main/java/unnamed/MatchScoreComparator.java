package unnamed;

import java.util.Comparator;

/**
 * Orders the (box, rank) candidates of ElementMatcher.rankMatches. Kind 0: by rank, best (lowest)
 * first; equal ranks keep their order (the sort is stable).
 */
public final class MatchScoreComparator implements Comparator {
    public final byte kind;

    public MatchScoreComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        MatchCandidate first = (MatchCandidate) a;
        MatchCandidate second = (MatchCandidate) b;
        return Integer.compare((Integer) first.second, (Integer) second.second);
    }
}
