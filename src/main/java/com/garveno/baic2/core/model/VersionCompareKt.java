/*
 * Decides whether one dotted version string is strictly newer than another. Each string goes
 * through isVersionNewer$parts, which turns it into a list of integers. isVersionNewer then walks
 * both lists in step, pads the shorter list with zeros and answers at the first position where the
 * two lists differ.
 */
package com.garveno.baic2.core.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.af3;
import unnamed.hf3;

public final class VersionCompareKt {

    /**
     * @return true if [candidate] is strictly newer than [current] as a dotted numeric version.
     *         "1.0.10" > "1.0.9"; non-numeric suffixes (e.g. "-rc1") are stripped.
     */
    public static final boolean isVersionNewer(String candidate, String current) {
        Integer zero = 0;
        List<Integer> candidateParts = isVersionNewer$parts(candidate);
        List<Integer> currentParts = isVersionNewer$parts(current);
        // If either string yields no numeric parts, no comparison is made and the result is false.
        if (!candidateParts.isEmpty() && !currentParts.isEmpty()) {
            int max = Math.max(candidateParts.size(), currentParts.size());
            for (int i = 0; i < max; i++) {
                // A missing part counts as 0.
                int candidatePart = (i >= 0 && i < candidateParts.size() ? candidateParts.get(i) : zero);
                int currentPart = (i >= 0 && i < currentParts.size() ? currentParts.get(i) : zero);
                // Example: with parts [1,2] and [1,2,0,1], index 2 compares 0 with 0 and index 3
                // compares 0 with 1, so the result is false. Equal lists run off the end of the
                // loop and also give false.
                if (candidatePart != currentPart) {
                    return candidatePart > currentPart;
                }
            }
        }
        return false;
    }

    private static final List<Integer> isVersionNewer$parts(String version) {
        Iterable<String> parts;
        String trimmed = af3.S(version).toString();
        String withoutPrefix = af3.G(trimmed, "v");
        String withoutPreRelease = af3.P(withoutPrefix, '-');
        parts = af3.J(af3.P(withoutPreRelease, '+'), new char[]{'.'});
        ArrayList<Integer> numbers = new ArrayList<>();
        Iterator<String> it = parts.iterator();
        while (it.hasNext()) {
            // Any piece for which hf3.q returns null is dropped. The list can therefore be shorter
            // than the number of pieces, or empty.
            Integer number = hf3.q(it.next());
            if (number != null) {
                numbers.add(number);
            }
        }
        return numbers;
    }
}
