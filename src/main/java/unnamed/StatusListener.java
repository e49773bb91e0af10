package unnamed;

public interface StatusListener {
	void onStatusUpdated(Status status, int what);

	default void onStatusChanged(Status status, int what) {
	}
}
