/*
 * Immutable summary of an import: a validity flag, counts for imported, merged, skipped and holds,
 * and whether the core was updated, with equals, hashCode and toString built from all six fields.
 */
package unnamed;

public final class ImportResult {
    public final boolean valid;
    public final int imported;
    public final int merged;
    public final int skipped;
    public final int holds;
    public final boolean coreUpdated;

    public ImportResult(boolean valid, int imported, int merged, int skipped, int holds, boolean coreUpdated) {
        this.valid = valid;
        this.imported = imported;
        this.merged = merged;
        this.skipped = skipped;
        this.holds = holds;
        this.coreUpdated = coreUpdated;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ImportResult) {
                ImportResult other = (ImportResult) o;
                // All six fields must match; the field order is the same as in hashCode and
                // toString.
                if (this.valid == other.valid && this.imported == other.imported && this.merged == other.merged && this.skipped == other.skipped && this.holds == other.holds && this.coreUpdated == other.coreUpdated) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from valid times 31, folds each count in with HashMixer.combine and multiplier
        // 31, and adds coreUpdated last, so equal results hash alike.
        int result = Boolean.hashCode(this.valid) * 31;
        int a = HashMixer.combine(this.imported, result, 31);
        int a2 = HashMixer.combine(this.merged, a, 31);
        int a3 = HashMixer.combine(this.skipped, a2, 31);
        int a4 = HashMixer.combine(this.holds, a3, 31);
        return Boolean.hashCode(this.coreUpdated) + a4;
    }

    @Override
    public final String toString() {
        return "ImportResult(valid=" + this.valid + ", imported=" + this.imported + ", merged=" + this.merged + ", skipped=" + this.skipped + ", holds=" + this.holds + ", coreUpdated=" + this.coreUpdated + ")";
    }

    /**
     * Empty result: not valid, all counts 0, no core update.
     */
    public ImportResult() {
        this(false, 0, 0, 0, 0, false);
    }
}
