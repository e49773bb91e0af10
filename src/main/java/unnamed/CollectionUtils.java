/*
 * Holds a set of shared ComposableLambdaHolder constants and three collection helpers. groupCounts
 * counts the elements of a kotlin Grouping per key, joinLines joins list items with newlines, and
 * best returns the greatest element. groupCounts works in two passes over one insertion-ordered
 * map. The first pass increments mutable Counter objects in place. The second replaces each
 * Counter with its Integer count, so boxing happens once per key rather than once per element.
 */
package unnamed;

import java.io.IOException;
import java.util.AbstractList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import kotlin.collections.Grouping;

public abstract class CollectionUtils {
    /**
     * Each holder is built from an int, the flag false, and one of three function classes given a
     * byte; none of these fields is read inside this class.
     */
    public static final ComposableLambdaHolder descA = new ComposableLambdaHolder(2113864387, false, new HashFunctionA((byte) 22));
    public static final ComposableLambdaHolder descB = new ComposableLambdaHolder(929151004, false, new HashFunctionB((byte) 10));
    public static final ComposableLambdaHolder descC = new ComposableLambdaHolder(1406989947, false, new HashFunctionA((byte) 28));
    public static final ComposableLambdaHolder descD = new ComposableLambdaHolder(1879329593, false, new HashFunctionC((byte) 2));
    public static final ComposableLambdaHolder descE = new ComposableLambdaHolder(627368596, false, new HashFunctionB((byte) 19));
    public static final ComposableLambdaHolder descF = new ComposableLambdaHolder(863538419, false, new HashFunctionB((byte) 20));
    public static final ComposableLambdaHolder descG = new ComposableLambdaHolder(2119441738, false, new HashFunctionC((byte) 4));
    public static final ComposableLambdaHolder descH = new ComposableLambdaHolder(-851564863, false, new HashFunctionC((byte) 5));
    public static final ComposableLambdaHolder descI = new ComposableLambdaHolder(1490122776, false, new HashFunctionC((byte) 6));
    public static final ComposableLambdaHolder descJ = new ComposableLambdaHolder(-1269936497, false, new HashFunctionC((byte) 7));
    public static final ComposableLambdaHolder descK = new ComposableLambdaHolder(622579376, false, new HashFunctionB((byte) 17));
    public static final ComposableLambdaHolder descL = new ComposableLambdaHolder(-1520712931, false, new HashFunctionC((byte) 3));
    public static final ComposableLambdaHolder descM = new ComposableLambdaHolder(-1004986192, false, new HashFunctionC((byte) 8));
    public static final ComposableLambdaHolder descN = new ComposableLambdaHolder(-1386175719, false, new HashFunctionC((byte) 9));
    public static final ComposableLambdaHolder descO = new ComposableLambdaHolder(1904677262, false, new HashFunctionC((byte) 10));
    public static final ComposableLambdaHolder descP = new ComposableLambdaHolder(287236812, false, new HashFunctionC((byte) 11));
    public static final ComposableLambdaHolder descQ = new ComposableLambdaHolder(221958503, false, new HashFunctionB((byte) 21));
    public static final ComposableLambdaHolder descR = new ComposableLambdaHolder(1012821366, false, new HashFunctionB((byte) 22));
    public static final ComposableLambdaHolder descS = new ComposableLambdaHolder(-919493409, false, new HashFunctionB((byte) 23));
    public static final ComposableLambdaHolder descT = new ComposableLambdaHolder(969169348, false, new HashFunctionA((byte) 23));
    public static final ComposableLambdaHolder descU = new ComposableLambdaHolder(418715643, false, new HashFunctionA((byte) 24));
    public static final ComposableLambdaHolder descV = new ComposableLambdaHolder(1085811154, false, new HashFunctionB((byte) 11));
    public static final ComposableLambdaHolder descW = new ComposableLambdaHolder(182132344, false, new HashFunctionB((byte) 12));
    public static final ComposableLambdaHolder descX = new ComposableLambdaHolder(-1322888108, false, new HashFunctionB((byte) 13));
    public static final ComposableLambdaHolder descY = new ComposableLambdaHolder(-990906879, false, new HashFunctionB((byte) 14));
    public static final ComposableLambdaHolder descZ = new ComposableLambdaHolder(-2120413512, false, new HashFunctionB((byte) 15));
    public static final ComposableLambdaHolder descUpperA = new ComposableLambdaHolder(517445527, false, new HashFunctionB((byte) 16));
    public static final ComposableLambdaHolder descUpperB = new ComposableLambdaHolder(925852115, false, new HashFunctionA((byte) 25));
    public static final ComposableLambdaHolder descUpperC = new ComposableLambdaHolder(-343681555, false, new HashFunctionA((byte) 26));
    public static final ComposableLambdaHolder descUpperD = new ComposableLambdaHolder(144252758, false, new HashFunctionA((byte) 27));
    public static final ComposableLambdaHolder descUpperE = new ComposableLambdaHolder(-850582484, false, new HashFunctionB((byte) 18));
    public static final ComposableLambdaHolder descUpperF = new ComposableLambdaHolder(1510034717, false, new HashFunctionA((byte) 29));
    public static final ComposableLambdaHolder descUpperG = new ComposableLambdaHolder(2082099577, false, new HashFunctionC((byte) 0));
    public static final ComposableLambdaHolder descUpperH = new ComposableLambdaHolder(-53783625, false, new HashFunctionC((byte) 1));

    /**
     * Keys keep the order of their first appearance. Example: source elements a, b, a with each
     * element as its own key give {a=2, b=1}. An empty source yields an empty map, which is passed
     * through Preconditions.readOnly before it is returned.
     */
    public static Map groupCounts(Grouping grouping) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Iterator keys = grouping.sourceIterator();
        while (keys.hasNext()) {
            Object key = grouping.keyOf(keys.next());
            Object obj = linkedHashMap.get(key);
            // containsKey separates an absent key from a stored null, so a fresh Counter is made
            // only for a key not seen before.
            if (obj == null && !linkedHashMap.containsKey(key)) {
                obj = new Counter();
            }
            Counter counter = (Counter) obj;
            counter.count++;
            // The put is needed for a new counter; for an existing one it stores the same object
            // again.
            linkedHashMap.put(key, counter);
        }
        Iterator it = linkedHashMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            entry.getClass();
            // Values are rewritten in place through setValue, which turns the map's values from
            // Counter to Integer. An entry that carries Marker but not MutableEntryMarker is sent
            // to throwClassCast instead.
            if ((entry instanceof MutableEntryMarker) || !(entry instanceof Marker)) {
                entry.setValue(Integer.valueOf(((Counter) entry.getValue()).count));
            } else {
                Preconditions.throwClassCast(entry, "kotlin.collections.MutableMap.MutableEntry");
                // throw null ends this branch in case throwClassCast returns.
                throw null;
            }
        }
        return Preconditions.readOnly(linkedHashMap);
    }

    /**
     * Separates items with a single newline and adds no trailing one. CharSequence items are
     * appended as they are, and others through toString. Example: [a, 1, b] gives a, newline, 1,
     * newline, b. An empty list gives an empty string, and a null item fails requireNonNull.
     */
    public static String joinLines(AbstractList abstractList) {
        Iterator it = abstractList.iterator();
        StringBuilder sb = new StringBuilder();
        try {
            if (it.hasNext()) {
                Object next = it.next();
                Objects.requireNonNull(next);
                ((Appendable) sb).append(next instanceof CharSequence ? (CharSequence) next : next.toString());
                while (it.hasNext()) {
                    ((Appendable) sb).append((CharSequence) "\n");
                    Object next2 = it.next();
                    Objects.requireNonNull(next2);
                    ((Appendable) sb).append(next2 instanceof CharSequence ? (CharSequence) next2 : next2.toString());
                }
            }
            return sb.toString();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** kotlin's maxOrNull: the greatest of the elements, null when there are none. */
    public static Object best(Iterable iterable) {
        Comparable best = null;
        for (Object element : iterable) {
            // Only a strictly greater element replaces best, so among equal maxima the first one
            // is kept. Example: 3, 7, 7 returns the first 7.
            if (best == null || best.compareTo(element) < 0) {
                best = (Comparable) element;
            }
        }
        return best;
    }
}
