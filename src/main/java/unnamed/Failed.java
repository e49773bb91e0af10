/*
 * Immutable recording result holding a failure reason; equality and hash code depend only on that
 * reason string.
 */
package unnamed;

public final class Failed implements RecordingResult {

    public final String reason;

    public Failed(String reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        return StringBuilderUtil.join("Failed(reason=", reason, ")");
    }

    @Override
    public int hashCode() {
        // A null reason makes hashCode and equals throw NullPointerException.
        return reason.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof Failed && reason.equals(((Failed) other).reason);
    }
}
