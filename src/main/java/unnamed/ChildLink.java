/*
 * Releasable link that exposes its parent and judges which throwables count as child
 * cancellations.
 */
package unnamed;

public interface ChildLink extends Releasable {
    boolean isChildCancellation(Throwable th);

    ParentHandle getParent();
}
