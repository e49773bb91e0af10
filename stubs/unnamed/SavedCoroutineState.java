package unnamed;

// Stand-in: the coroutine internal that OwnerContinuation keeps across a suspension
// of PendingRequests.requestWithTimeout (a field nothing reads); it has no members.
public interface SavedCoroutineState {
}
