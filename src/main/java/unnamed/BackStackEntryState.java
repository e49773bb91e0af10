package unnamed;

import kotlinx.coroutines.flow.Flow;

public abstract class BackStackEntryState {
	public static final c22 a;
	static {
		a = new c22((byte)16);
	}

	public static final h52 a(NavHostControllerRef provider, u21 composer) {
		Flow value = provider.b.z;
		h52 state_ = CollectionCalls.collectAsState(new ReadonlySharedFlow(value), null, composer, 48, 2);
		return state_;
	}
}
