/*
 * Turns the flow reached through the provider into Compose state via a read-only shared flow; the
 * static field is built at class load.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;

public abstract class BackStackEntryState {
	public static final c22 a;
	static {
		a = new c22((byte)16);
	}

	public static final MutableStateAdapter a(NavHostControllerRef provider, ComposerAdapter composer) {
		Flow value = provider.b.z;
		MutableStateAdapter state_ = CollectionCalls.collectAsState(new ReadonlySharedFlow(value), null, composer, 48, 2);
		return state_;
	}
}
