/*
 * Receives status updates; overriding onStatusChanged is optional because its default does
 * nothing.
 */
package unnamed;

public interface StatusListener {
	void onStatusUpdated(MarkupNode status, int what);

	default void onStatusChanged(MarkupNode status, int what) {
	}
}
