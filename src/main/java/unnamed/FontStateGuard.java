/*
 * Zero-argument check over a FontStateNode. For either type value it throws the error built by
 * y41.h when the node's z field is null, and otherwise returns the sx3.a unit.
 */
package unnamed;

public final class FontStateGuard implements Function0Adapter {
	public final /* synthetic */ byte type;
	public final /* synthetic */ FontStateNode state;
	public FontStateGuard(FontStateNode state, byte type) {
		this.type = type;
		this.state = state;
	}

	@Override
	public final Object a() {
		// Both branches are identical, so the type tag has no effect on the outcome.
		switch (type) {
			case 0:
				FontStateNode fontResolutionState = this.state;
				if (fontResolutionState.z == null) {
					throw y41.h("Font resolution state is not set.");
				} else {
					sx3 unit = sx3.a;
					return unit;
				}
			default:
				FontStateNode fontResolutionState2 = this.state;
				if (fontResolutionState2.z == null) {
					throw y41.h("Font resolution state is not set.");
				} else {
					sx3 unit = sx3.a;
					return unit;
				}
		}
	}
}
