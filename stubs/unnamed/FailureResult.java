package unnamed;

/**
 * Adapter: kotlin's Result.Failure (internal in the kotlin library) under the name the merged
 * lambda classes build it with, {@code new FailureResult(throwable)}: the failed outcome of a
 * runCatching, holding its exception.
 */
public final class FailureResult implements java.io.Serializable {
    public final Throwable exception;

    public FailureResult(Throwable exception) {
        this.exception = exception;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FailureResult && java.util.Objects.equals(exception, ((FailureResult) other).exception);
    }

    @Override
    public int hashCode() {
        return exception == null ? 0 : exception.hashCode();
    }

    @Override
    public String toString() {
        return "Failure(" + exception + ")";
    }
}
