package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import kotlinx.coroutines.flow.Flow;

// Adapter: Compose runtime's collectAsState (a composable, so called here with its composer) for
// BackStackEntryState (navigation-compose's currentBackStackEntryAsState) calls. The state it gives is
// produceState's own MutableState, handed to project code as an h52.
public final class CollectionCalls {
    private CollectionCalls() {
    }

    @SuppressWarnings("unchecked")
    public static h52 collectAsState(Flow flow, Object initial, u21 composer, int changed, int defaults) {
        return new StateRef((MutableState<Object>) SnapshotStateKt.collectAsState(flow, initial, null, composer.real, changed, defaults));
    }
}
