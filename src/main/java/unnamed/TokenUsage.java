/*
 * Value object holding nullable prompt and completion token counts, with equality, hashing and
 * text form derived from both fields.
 */
package unnamed;

public final class TokenUsage implements UsageInfo {
    public final Long promptTokens;
    public final Long completionTokens;

    public TokenUsage(Long promptTokens, Long completionTokens) {
        this.promptTokens = promptTokens;
        this.completionTokens = completionTokens;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TokenUsage)) {
            return false;
        }
        TokenUsage other = (TokenUsage) obj;
        if (!NullSafeEquals.areEqual(this.promptTokens, other.promptTokens)) {
            return false;
        }
        if (!NullSafeEquals.areEqual(this.completionTokens, other.completionTokens)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Long l = this.promptTokens;
        // A null count hashes as 0; for 10 prompt and 5 completion tokens the result is 10 * 31 +
        // 5 = 315, since Long.hashCode of a small positive value is the value itself.
        int iHashCode = (l != null ? l.hashCode() : 0) * 31;
        Long l2 = this.completionTokens;
        return iHashCode + (l2 != null ? l2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The text is labelled Usage, as in Usage(promptTokens=10, completionTokens=null).
        return "Usage(promptTokens=" + this.promptTokens + ", completionTokens=" + this.completionTokens + ")";
    }
}
