/*
 * Immutable value holding storage byte totals and item counts, with equals, hashCode and toString
 * built over all seven fields.
 */
package unnamed;

public final class StorageUsage {
    public final long attachmentsBytes;
    public final int attachmentsCount;
    public final long databaseBytes;
    public final long screenshotsBytes;
    public final int screenshotsCount;
    public final long skillsBytes;
    public final long totalBytes;

    /**
     * totalBytes is stored as given; nothing checks that it matches the sum of the other byte
     * fields.
     */
    public StorageUsage(long databaseBytes, long attachmentsBytes, int attachmentsCount, long screenshotsBytes, int screenshotsCount, long skillsBytes, long totalBytes) {
        this.databaseBytes = databaseBytes;
        this.attachmentsBytes = attachmentsBytes;
        this.attachmentsCount = attachmentsCount;
        this.screenshotsBytes = screenshotsBytes;
        this.screenshotsCount = screenshotsCount;
        this.skillsBytes = skillsBytes;
        this.totalBytes = totalBytes;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StorageUsage)) {
            return false;
        }
        StorageUsage storageUsage = (StorageUsage) other;
        // Two usages are equal only when all seven fields match exactly.
        return this.databaseBytes == storageUsage.databaseBytes && this.attachmentsBytes == storageUsage.attachmentsBytes && this.attachmentsCount == storageUsage.attachmentsCount && this.screenshotsBytes == storageUsage.screenshotsBytes && this.screenshotsCount == storageUsage.screenshotsCount && this.skillsBytes == storageUsage.skillsBytes && this.totalBytes == storageUsage.totalBytes;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in constructor order with multiplier 31, starting from databaseBytes'
        // hash times 31 and adding totalBytes' hash last, so equal objects always get equal
        // hashes.
        return Long.hashCode(this.totalBytes) + HashMixer.mixLong(HashMixer.mixInt(this.screenshotsCount, HashMixer.mixLong(HashMixer.mixInt(this.attachmentsCount, HashMixer.mixLong(Long.hashCode(this.databaseBytes) * 31, 31, this.attachmentsBytes), 31), 31, this.screenshotsBytes), 31), 31, this.skillsBytes);
    }

    @Override
    public final String toString() {
        long databaseBytes = this.databaseBytes;
        long attachmentsBytes = this.attachmentsBytes;
        int attachmentsCount = this.attachmentsCount;
        long screenshotsBytes = this.screenshotsBytes;
        int screenshotsCount = this.screenshotsCount;
        long skillsBytes = this.skillsBytes;
        long totalBytes = this.totalBytes;
        StringBuilder sb = new StringBuilder();
        sb.append("StorageUsage(databaseBytes=");
        sb.append(databaseBytes);
        sb.append(", attachmentsBytes=");
        sb.append(attachmentsBytes);
        sb.append(", attachmentsCount=");
        sb.append(attachmentsCount);
        sb.append(", screenshotsBytes=");
        sb.append(screenshotsBytes);
        sb.append(", screenshotsCount=");
        sb.append(screenshotsCount);
        sb.append(", skillsBytes=");
        sb.append(skillsBytes);
        sb.append(", totalBytes=");
        sb.append(totalBytes);
        sb.append(")");
        return sb.toString();
    }
}
