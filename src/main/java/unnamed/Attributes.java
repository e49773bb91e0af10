/*
 * Stores attributes as two parallel arrays, keys and values, in insertion order, with size
 * counting the live entries. Every lookup is a linear scan. put either replaces an existing value
 * or appends one, and addAll uses the same path. removeDuplicates compacts the arrays through
 * removeAt. html writes the entries out and skips internal keys and keys that are invalid for the
 * output syntax.
 */
package unnamed;

import java.io.IOException;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;

public final class Attributes implements Iterable, Cloneable {
    /**
     * Slots from size up to the array length are spare capacity and hold null.
     */
    public int size = 0;
    public String[] keys;
    public Object[] values;

    /**
     * Turns null into an empty string. Any other non-String value throws ClassCastException.
     */
    public static String valueOrEmpty(Object object) {
        if (object == null)
           return "";
        else
            return (String) object;
    }

    /**
     Проверяет, является ли указанный ключ сохранённым только для внутреннего использования
     @param key ключ для проверки
     @return ключ внутренний
     */
    public static boolean isInternalKey(String key) {
        // The key must be longer than one character, so "/x" is internal but "/" alone is not. The
        // key must not be null.
        return key.length() > 1 && key.charAt(0) == '/';
    }

    public Attributes() {
        keys = new String[3];
        values = new Object[3];
    }

    public void addAll(Attributes incoming) {

        int inco = incoming.size;
        // Reserves room for the worst case once, so the appends that follow never grow the arrays
        // again.
        if (inco == 0) return;
        this.ensureCapacity(this.size + inco);

        // When this holds nothing, no incoming key can clash with an existing one, so entries are
        // appended without a lookup. Duplicates inside the incoming set itself are kept.
        boolean needsMerge = this.size != 0;
        Iterator iterator = incoming.iterator();

        while(iterator.hasNext()) {
            Attribute next = (Attribute) iterator.next();
            String key = next.key;
            String value;
            // put replaces the value of an existing key at its current position instead of
            // appending a second entry.
            if (needsMerge) {
                Object obj = next.val;
                value = valueOrEmpty(obj);
                this.put(key, value);
                next.parent = this;
            } else {
                Object attv = next.val;
                value = valueOrEmpty(attv);
                this.addUnchecked(key, value);
            }
        }

    }

    /**
     * Performs no duplicate check. The caller must know the key is absent, or must accept
     * duplicate entries.
     */
    public void addUnchecked(String key, Serializable value) {
        this.ensureCapacity(this.size + 1);
        keys[this.size] = key;
        values[this.size] = value;
        ++this.size;
    }

    public void ensureCapacity(int minNewSize) {
        ViewTreeUtils.requireTrue(minNewSize >= this.size);
        int curCap = this.keys.length;
        if (curCap >= minNewSize) {
            return;
        }
        // At full capacity 3 with size 3, a request for 4 gives 6. With size 2, capacity 3 and a
        // request for 10, the result is 4, which is raised to 10.
        int newCap = curCap >= 3 ? this.size * 2 : 3;
        if (minNewSize > newCap) {
            newCap = minNewSize;
        }

        this.keys = Arrays.copyOf(this.keys, newCap);
        this.values = Arrays.copyOf(this.values, newCap);
    }
    /**
     * Compares entries regardless of their order: the sizes must match, and each key must be found
     * in the other object with an equal value.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Attributes that = (Attributes) o;
        if (this.size != that.size) return false;
        for (int i = 0; i < this.size; ++i) {
            String key = this.keys[i];
            int thatI = that.indexOfKey(key);
            if (thatI == -1) return false;
            Object val = this.values[i];
            Object thatVal = that.values[thatI];
            if (!Objects.equals(val, thatVal)) return false;
        }
        return true;
    }

    @Override
    public Attributes clone() {
        Attributes clone;
        try {
            // super.clone copies the array references, so both arrays are copied again below and
            // the clone does not share storage with this object. The copies are trimmed to size.
            // An empty clone therefore has length 0, which ensureCapacity later grows to 3.
            clone = (Attributes) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
        clone.size = this.size;
        clone.keys = Arrays.copyOf(this.keys, this.size);
        clone.values = Arrays.copyOf(this.values, this.size);
        return clone;
    }

    /**
     * Keeps the first occurrence of each key and returns how many entries were removed. j is
     * decremented because removeAt shifts the next entry into slot j. With keys a, A, b and case
     * not preserved, A is removed and the result is 1.
     */
    public int removeDuplicates(ParseSettings settings) {
        int deleted = 0;
        if (this.size == 0) return deleted;
        boolean preserve = settings.preserveAttributeCase;
        for (int i = 0; i < this.size; ++i) {
            String cur = this.keys[i];
            for (int j=i + 1; j < this.size; ++j) {
                if (preserve && cur.equals(this.keys[j]) || (!preserve && cur.equalsIgnoreCase(this.keys[j]))) {
                    deleted++;
                    this.removeAt(j);
                    j--;
                }
            }
        }
        return deleted;
    }

    @Override
    public int hashCode() {
        // Over the stored entries only and in any order, as equals compares them.
        int result = size;
        for (int i = 0; i < size; i++) result += Objects.hashCode(keys[i]) ^ Objects.hashCode(values[i]);
        return result;
    }

    /**
     * A missing key and a null value both give an empty string, so the two cases cannot be told
     * apart here.
     */
    public String get(String key) {
        int index = this.indexOfKey(key);
        if (index == -1) {
            return "";
        } else {
            Object obj = this.values[index];
            String value = valueOrEmpty(obj);
            return value;
        }
    }

    @Override
    public Iterator iterator() {
        return new AttributeIterator(this);
    }

    public String getIgnoreCase(String key) {
        int index = this.indexOfKeyIgnoreCase(key);
        if (index == -1) {
            return "";
        } else {
            Object obj = this.values[index];
            String value = valueOrEmpty(obj);
            return value;
        }
    }

    /**
     * A space is appended before each written attribute, so the output starts with a space
     * whenever at least one attribute is written.
     */
    public void html(final Appendable accum, final OutputSettings out) throws IOException {
        int sz = this.size;
        for (int i = 0; i < sz; ++i) {
            String key = keys[i];
            if (isInternalKey(key)) continue;
            String validKey = Attribute.getValidKey(out.syntax, key);
            if (validKey == null) continue;
            String value = (String) this.values[i];
            Attribute.htmlNoValidate(validKey, value, accum.append(' '), out);
        }
    }

    /**
     * Matches the key exactly, including case, and returns the first match or -1. A null key is
     * rejected.
     */
    public int indexOfKey(String key) {
        ViewTreeUtils.requireNotNull(key);
        for (int i = 0; i < this.size; ++i) {
            if (!key.equals(keys[i])) continue;
            return i;
        }
        return -1;
    }

    public int indexOfKeyIgnoreCase(String key) {
        ViewTreeUtils.requireNotNull(key);
        for (int i = 0; i < this.size; ++i) {
            if (!key.equalsIgnoreCase(this.keys[i])) continue;
            return i;
        }

        return -1;
    }

    public void put(String key, String value) {
        ViewTreeUtils.requireNotNull(key);
        int i = this.indexOfKey(key);
        if (i != -1) {
            this.values[i] = value;
        } else {
            this.addUnchecked(key, value);
        }
    }

    /**
     * Shifts the entries after i one slot to the left, then nulls the vacated last slot so it
     * keeps no reference. With size 4 and i 1, slots 2 and 3 move to 1 and 2, and slot 3 is
     * cleared.
     */
    public void removeAt(int i) {
        if (i >= this.size) {
            throw new FilteredIllegalArgumentException("Must be false");
        } else {
            int remaining = this.size - i - 1;
            if (remaining > 0) {
                System.arraycopy(this.keys, i + 1, this.keys, i, remaining);
                System.arraycopy(this.values, i + 1, this.values, i, remaining);
            }

            --this.size;
            this.keys[this.size] = null;
            this.values[this.size] = null;
        }
    }

    @Override
    public String toString() {
        // Serializes with the output settings of a new Document. The borrowed builder is returned
        // through releaseBuilder, which also yields the resulting string.
        final StringBuilder accum = StringHelper.borrowBuilder();

        try {
            this.html(accum, new Document().outputSettings);
        } catch (IOException e) {
            throw new HtmlSerializationException(e);
        }

        return StringHelper.releaseBuilder(accum);
    }

}
