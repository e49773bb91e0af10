/*
 * Value object for an available update, holding a tag and a url; equality, hash code and text are
 * all built from both fields.
 */
package unnamed;

public final class Available implements UpdateState {
    public final String tag;
    public final String url;


    public Available(String tag, String url) {
        this.tag = tag;
        this.url = url;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Available) {
                Available other = (Available) obj;
                // Both fields are dereferenced directly here and in hashCode, so a null tag or url
                // throws there.
                if (this.tag.equals(other.tag) && this.url.equals(other.url)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.tag.hashCode();
        // For example, a tag hash of 2 and a url hash of 5 give 2 * 31 + 5 = 67.
        return (result * 31) + this.url.hashCode();
    }

    @Override
    public final String toString() {
        return "Available(tag=" + this.tag + ", url=" + this.url + ")";
    }
}
