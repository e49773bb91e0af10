/*
 * Helpers for finding text on screen. One turns a Throwable into a ToolResult.Failure, one
 * computes Levenshtein distance, and one ranks TextBox entries against a query. rankMatches
 * normalizes both strings and assigns each box a rank from 0 (exact) to 5 (close spelling). It
 * then sorts with MatchScoreComparator, drops boxes that share text and center, and cuts the list
 * to the requested count. editDistance is used only for the last and loosest rank.
 */
package unnamed;

import com.garveno.baic2.core.model.ToolResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import kotlin.collections.CollectionsKt;

public abstract class ElementMatcher {
    public static final ToolResult.Failure toFailure(Throwable th) {
        String detail;
        String message = th.getMessage();
        // A null message is treated as empty, which falls through to the "unknown" detail below.
        if (message == null) {
            message = "";
        }
        // The accessibility marker gets its own message telling the user how to turn the service
        // on; any other error becomes a generic UI automation failure.
        if (StringSearch.contains(message, "accessibility_not_enabled", false)) {
            return new ToolResult.Failure("Accessibility service is not enabled. Ask the user to turn on Settings → Accessibility → Nova Agent 界面自动化, then retry.", false, 2, null);
        }
        if (StringSearch.isBlank(message)) {
            detail = "unknown";
        } else {
            detail = message;
        }
        return new ToolResult.Failure("UI automation failed: " + detail, false, 2, null);
    }

    /** Levenshtein distance between the two strings, using two rolling rows. */
    public static final int editDistance(String str, String str2) {
        if (str.equals(str2)) {
            return 0;
        }
        if (str.length() == 0) {
            return str2.length();
        }
        if (str2.length() == 0) {
            return str.length();
        }
        // The starting row holds the distance from the empty prefix of str to each prefix of str2:
        // 0, 1, 2, and so on.
        int[] firstRow = new int[str2.length() + 1];
        for (int i = 0; i < str2.length() + 1; i++) {
            firstRow[i] = i;
        }
        int[] nextRow = new int[firstRow.length];
        int length2 = str.length();
        int[] prevRow = firstRow;
        for (int i2 = 1; i2 <= length2; i2++) {
            int[] row = nextRow;
            row[0] = i2;
            int length3 = str2.length();
            for (int i3 = 1; i3 <= length3; i3++) {
                // Cheapest of insertion (left + 1), deletion (above + 1) and substitution or match
                // (diagonal + 1 or + 0).
                row[i3] = Math.min(Math.min(row[i3 - 1] + 1, prevRow[i3] + 1), prevRow[i3 - 1] + (str.charAt(i2 - 1) != str2.charAt(i3 - 1) ? 1 : 0));
            }
            // Swapping the two arrays reuses memory, since the old previous row is overwritten on
            // the next pass; for "cat" against "cut" the final row ends in 1.
            nextRow = prevRow;
            prevRow = row;
        }
        return prevRow[str2.length()];
    }

    /**
     * Ranks boxes by how well their text matches the query (exact, ignoring punctuation, prefix,
     * containment, small edit distance), drops duplicates at the same center and keeps at most the given count.
     */
    public static final List rankMatches(String str, List list, int i) {
        str.getClass();
        ArrayList candidates = new ArrayList();
        for (Object item : list) {
            TextBox textBox = (TextBox) item;
            String text = StringSearch.trim(textBox.text).toString().toLowerCase(Locale.ROOT);
            text.getClass();
            // The query is trimmed and lowercased again for every box, giving the same result each
            // time.
            String query = StringSearch.trim(str).toString().toLowerCase(Locale.ROOT);
            query.getClass();
            // Rank 0 means the normalized text equals the query; if either side is empty the rank
            // is null and the box is dropped.
            Integer rank = 0;
            if (text.length() == 0 || query.length() == 0) {
                rank = null;
            } else if (!text.equals(query)) {
                // Stripping punctuation and whitespace turns both "Sign-in" and "sign in" into
                // "signin", which earns rank 1.
                Pattern punctuation = Pattern.compile("[\\p{Punct}\\s]+");
                punctuation.getClass();
                String strippedText = punctuation.matcher(text).replaceAll("");
                strippedText.getClass();
                Pattern punctuation2 = Pattern.compile("[\\p{Punct}\\s]+");
                punctuation2.getClass();
                String strippedQuery = punctuation2.matcher(query).replaceAll("");
                strippedQuery.getClass();
                if (strippedText.equals(strippedQuery)) {
                    rank = 1;
                } else if (StringMatchUtils.startsWith(text, query, false)) {
                    rank = 2;
                } else if (StringSearch.contains(text, query, false)) {
                    rank = 3;
                } else if (StringSearch.contains(query, text, false)) {
                    rank = 4;
                } else if (query.length() >= 3 && editDistance(text, query) <= 2) {
                    rank = 5;
                } else {
                    rank = null;
                }
            }
            MatchCandidate matchCandidate = rank != null ? new MatchCandidate(textBox, rank) : null;
            if (matchCandidate != null) {
                candidates.add(matchCandidate);
            }
        }
        Iterable sorted = CollectionsKt.sortedWith(candidates, new MatchScoreComparator((byte) 0));
        ArrayList boxes = new ArrayList(IterableSizes.sizeOrDefault(sorted, 10));
        for (Object entry : sorted) {
            boxes.add((TextBox) ((MatchCandidate) entry).first);
        }
        HashSet seen = new HashSet();
        ArrayList unique = new ArrayList();
        for (Object obj : boxes) {
            TextBox box = (TextBox) obj;
            // Integer center of the box. Two boxes with the same untrimmed text and the same
            // center count as one, and the first in sorted order is kept.
            int centerX = (box.left + box.right) / 2;
            int centerY = (box.top + box.bottom) / 2;
            StringBuilder key = new StringBuilder(box.text);
            key.append("@");
            key.append(centerX);
            key.append(",");
            key.append(centerY);
            if (seen.add(key.toString())) {
                unique.add(obj);
            }
        }
        // Keeps at most i boxes from the ranked, deduplicated list.
        return CollectionsKt.take(unique, i);
    }
}
