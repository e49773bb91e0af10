/*
 * Static calls to Compose's non-observable snapshot steps, which wrap Snapshots in SnapshotHandle
 * and unwrap handles; a null previous stays null.
 */
package unnamed;

import androidx.compose.runtime.snapshots.Snapshot;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Adapter (AdaptiveLayoutNode, see FlowLayoutInternals.kt): Snapshot.withoutReadObservation's
// steps, which Compose publishes to inlined code only (Kotlin can't call them, Java can).
public final class SnapshotObservation {
    private SnapshotObservation() {
    }

    /** Snapshot.currentThreadSnapshot */
    public static SnapshotHandle currentThreadSnapshot() {
        Snapshot current = Snapshot.Companion.getCurrentThreadSnapshot();
        return current == null ? null : new SnapshotHandle(current);
    }

    /** Snapshot.makeCurrentNonObservable */
    public static SnapshotHandle makeCurrentNonObservable(SnapshotHandle previous) {
        return new SnapshotHandle(Snapshot.Companion.makeCurrentNonObservable(previous == null ? null : previous.real));
    }

    /** Snapshot.restoreNonObservable */
    @SuppressWarnings("unchecked")
    public static void restoreNonObservable(SnapshotHandle previous, SnapshotHandle snapshot, EventSink observer) {
        Snapshot.Companion.restoreNonObservable(previous == null ? null : previous.real, snapshot.real,
                (Function1<Object, Unit>) (Function1<?, ?>) observer);
    }

    /** A snapshot's read observer. */
    public static Function1<Object, Unit> readObserver(Snapshot snapshot) {
        return snapshot.getReadObserver();
    }
}
