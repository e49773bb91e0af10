/*
 * Keeps preference entries in an insertion-ordered map together with a frozen flag. setPreference
 * checks the flag before any change and stores byte arrays as copies and sets in unmodifiable
 * form. getPreference and asMap return byte arrays as fresh copies, so callers cannot write into
 * the stored arrays. equals and hashCode compare byte arrays by content rather than identity.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Mutable preferences backed by a map; byte array values are copied on the way in and out.
 */
public final class PreferencesMap {

    public final LinkedHashMap entries;

    /**
     * Wraps an AtomicBoolean; true marks the map as frozen, and checkMutable then fails.
     */
    public final FrozenFlag state;

    public PreferencesMap(LinkedHashMap linkedHashMap, final boolean z) {
        this.entries = linkedHashMap;
        final FrozenFlag style=new FrozenFlag();
        final AtomicBoolean e = new AtomicBoolean(z);
        style.value = e;
        this.state = style;
    }

    public final Map asMap() {
        final Iterable entrySet = entries.entrySet();
        // The capacity comes from MapSizing for the entry count and is raised to 16 when it is
        // smaller.
        final int n = MapSizing.capacityFor(IterableSizes.sizeOrDefault(entrySet, 10));
        final int n2 = (n < 16) ? 16 : n;
        final LinkedHashMap linkedHashMap = new LinkedHashMap(n2);
        final Iterator iterator = entrySet.iterator();
        while (iterator.hasNext()) {
            final Map.Entry mapEntry = (Map.Entry) iterator.next();
            final Object value = mapEntry.getValue();
            MatchCandidate pair;
            // Only byte arrays are copied; other values are shared with the snapshot, which is
            // itself returned as unmodifiable.
            if (value instanceof byte[]) {
                byte[] b = (byte[]) value;
                pair=new MatchCandidate(mapEntry.getKey(), Arrays.copyOf(b, b.length));
            } else {
                pair = new MatchCandidate(mapEntry.getKey(), mapEntry.getValue());
            }
            linkedHashMap.put(pair.first, pair.second);
        }
        final Map unmodifiableMap = Collections.unmodifiableMap(linkedHashMap);

        return unmodifiableMap;
    }

    public final void checkMutable() {
        // Returns quietly while the flag is false; once it is set, every mutation attempt reaches
        // Ensure.fail.
        if(!((AtomicBoolean) state.value).get()){
            return;
        }
        Ensure.fail("Do mutate preferences once returned to DataStore.");
    }

    public final Object getPreference(final TagName key) {
        key.getClass();
        final Object value = entries.get(key);
        if (value instanceof byte[]) {
            final byte[] src = (byte[]) value;
            final byte[] copy = new byte[src.length];
            System.arraycopy(src, 0, copy, 0, src.length);
            return copy;
        }
        else {
            return value;
        }
    }

    public final void setPreference(TagName key, final Object o) {
        key.getClass();
        this.checkMutable();
        final LinkedHashMap linkedHashMap = this.entries;
        // A null value removes the key instead of storing null, so a later getPreference returns
        // null just as it does for a key that was never set.
        if (o == null) {
            this.checkMutable();
            linkedHashMap.remove(key);
        }
        else if (o instanceof Set) {
            // A set goes through CollectionOps.toSet and is stored wrapped in an unmodifiable
            // view.
            final Set y = CollectionOps.toSet((Iterable)(Set)o);
            final Set set = Collections.unmodifiableSet(y);

            linkedHashMap.put(key, set);
        }
        else if (o instanceof byte[]) {
            linkedHashMap.put(key, Arrays.copyOf((byte[])o, ((byte[])o).length));
        }
        else {
            linkedHashMap.put(key, o);
        }
    }

    @Override
    public final boolean equals(final Object o) {
        if (!(o instanceof PreferencesMap)) {
            return false;
        }
        final LinkedHashMap linkedHashMap = ((PreferencesMap)o).entries;
        final LinkedHashMap entries = this.entries;
        // The same map instance is equal at once, different sizes are unequal, and two empty maps
        // are equal.
        if (linkedHashMap == entries) {
            return true;
        }
        if (linkedHashMap.size() != entries.size()) {
            return false;
        }
        if (linkedHashMap.isEmpty()) {
            return true;
        }
        final Iterator iterator = linkedHashMap.entrySet().iterator();
        while (iterator.hasNext()) {
                final Map.Entry entry = (Map.Entry) iterator.next();
                final Object value = entries.get(entry.getKey());
                // A key that looks up null on this side counts as a mismatch.
                if (value == null) {
                    return false;
                }
                final Object value2 = entry.getValue();
                boolean equals;
                // Byte arrays compare by content with Arrays.equals, and a byte array against any
                // other type is unequal; all other values go through NullSafeEquals.
                if (!(value2 instanceof byte[])) {
                    equals = NullSafeEquals.areEqual(value2, value);
                } else if (value instanceof byte[]) {
                    equals = Arrays.equals((byte[])value2, (byte[])value);
                } else {
                    equals = false;
                }
                if (!equals) {
                    return false;
                }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Sums the hashes of the values only, hashing byte arrays by content, so maps with
        // content-equal arrays hash alike; keys add nothing to the result.
        final Iterator iterator = entries.entrySet().iterator();
        int n=0;
        while (iterator.hasNext()) {
            final Object value = ((Map.Entry) iterator.next()).getValue();
            int n2;
            if (value instanceof byte[]) {
                n2 = Arrays.hashCode((byte[]) value);
            }
            else {
                n2 = value.hashCode();
            }
            n = n + n2;
        }
        return n;
    }

    @Override
    public final String toString() {
        final int n = 24;
        // Joins the entries with a comma and newline, inside braces on their own lines, formatting
        // each through EntryFormatter.
        final String text = CollectionOps.joinToString((Iterable) entries.entrySet(),",\n","{\n","\n}",new EntryFormatter((byte)9),n);

        return text;
    }

    /**
     * Starts with an empty map; z sets the initial state of the frozen flag.
     */
    public PreferencesMap( boolean z )
    {
        this( new LinkedHashMap(), z );
    }
}
