/*
 * Holds the result of a run as final fields: the stdout and stderr text, the exit code and a
 * truncated flag. equals, hashCode and toString are all derived from these four fields.
 */
package unnamed;

public final class ProcessOutput implements ExecutionResult {
    public final String stdout;
    public final String stderr;
    public final int exitCode;
    public final boolean truncated;

    public ProcessOutput(String stdout, String stderr, int exitCode, boolean truncated) {
        this.stdout = stdout;
        this.stderr = stderr;
        this.exitCode = exitCode;
        this.truncated = truncated;
    }

    /**
     * Indicates whether some other {@code Object} is "equal to" this one.
     */
    @Override
    public boolean equals(Object other) {
        // The same reference is equal at once. Otherwise only another ProcessOutput with equal
        // strings, exit code and flag is equal. Both strings must be non-null, since their methods
        // are called directly here and in hashCode.
        if (this != other) {
            if (other instanceof ProcessOutput) {
                ProcessOutput that = (ProcessOutput)other;
                if (this.stdout.equals(that.stdout) && this.stderr.equals(that.stderr) && this.exitCode == that.exitCode && this.truncated == that.truncated) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    /**
     * Returns a hash code value for the object.
     */
    @Override
    public int hashCode() {
        // Fields are folded with multiplier 31. Two strings hashing to 0, exit code 1 and
        // truncated false give (0*31+1)*31+1237 = 1268, since Boolean.hashCode(false) is 1237.
        int result = this.stdout.hashCode();
        result = result * 31 + this.stderr.hashCode();
        result = result * 31 + this.exitCode;
        result = result * 31 + Boolean.hashCode(this.truncated);
        return result;
    }

    /**
     * Returns a string representation of the object.
     */
    @Override
    public String toString() {
        return "Output(stdout=" + this.stdout + ", stderr=" + this.stderr + ", exitCode=" + this.exitCode + ", truncated=" + this.truncated + ")";
    }
}
