/*
 * Recording result holding a path, a duration and a size, with equality, hashing and text form
 * built from all three fields.
 */
package unnamed;

public final class RecordedFile implements RecordingResult {
    public final String filePath;
    public final long durationMs;
    public final long sizeBytes;

    /**
     * Arguments come in the order duration, size, path, unlike the field order.
     */
    public RecordedFile(long durationMs, long sizeBytes, String filePath) {
        this.filePath = filePath;
        this.durationMs = durationMs;
        this.sizeBytes = sizeBytes;
    }

    @Override
    public final boolean equals(Object segment) {
        if (this == segment) return true;
        if (!(segment instanceof RecordedFile)) return false;
        RecordedFile other = (RecordedFile) segment;
        return this.filePath.equals(other.filePath) && this.durationMs == other.durationMs && this.sizeBytes == other.sizeBytes;
    }

    @Override
    public final int hashCode() {
        // The path hash times 31 is mixed with durationMs by HashMixer.mixLong, then the size's
        // Long.hashCode is added, so objects equal under equals hash alike.
        int base = HashMixer.mixLong(this.filePath.hashCode() * 31, 31, this.durationMs);
        return Long.hashCode(this.sizeBytes) + base;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Recorded(filePath=");
        sb.append(this.filePath);
        sb.append(", durationMs=");
        sb.append(this.durationMs);
        sb.append(", sizeBytes=");
        sb.append(this.sizeBytes);
        sb.append(")");
        return sb.toString();
    }
}
