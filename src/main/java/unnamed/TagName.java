/*
 * Wraps a tag name string. Equality and hashing follow that string exactly, including case, and
 * toString returns it unchanged.
 */
package unnamed;

public final class TagName {
    public final String value;

    public TagName(String tagName) {
        this.value = tagName;
    }

    /**
     * Needs a non-null value, as do hashCode and toString.
     */
    @Override
    public final boolean equals(final Object obj) {
        final boolean bl;
        if (obj instanceof TagName) {
            String other = ((TagName) obj).value;
            bl = this.value.equals(other);
        } else {
            bl = false;
        }
        return bl;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return value;
    }
}
