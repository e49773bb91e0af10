package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import kotlinx.coroutines.flow.Flow;

// Adapter: Compose runtime's collectAsState (a composable, so called here with its composer) for
// BackStackEntryState (navigation-compose's currentBackStackEntryAsState) calls. The state it gives is
// produceState's own MutableState, handed to project code as a MutableStateAdapter.
public final class CollectionCalls {
    private CollectionCalls() {
    }

    @SuppressWarnings("unchecked")
    public static MutableStateAdapter collectAsState(Flow flow, Object initial, ComposerAdapter composer, int changed, int defaults) {
        return new StateRef((MutableState<Object>) SnapshotStateKt.collectAsState(flow, initial, null, composer.real, changed, defaults));
    }
}
