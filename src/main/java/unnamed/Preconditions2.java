/*
 * Throws IllegalArgumentException with the given reason and never returns normally.
 */
package unnamed;

public abstract class Preconditions2 {
    public static final void fail(String reason) {
        throw new IllegalArgumentException(reason);
    }
}
