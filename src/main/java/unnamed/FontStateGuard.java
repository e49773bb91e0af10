package unnamed;

public final class FontStateGuard implements Function0Adapter {
	public final /* synthetic */ byte type;
	public final /* synthetic */ k61 state;
	public FontStateGuard(k61 state, byte type) {
		this.type = type;
		this.state = state;
	}

	@Override
	public final Object a() {
		switch (type) {
			case 0:
				k61 fontResolutionState = this.state;
				if (fontResolutionState.z == null) {
					throw y41.h("Font resolution state is not set.");
				} else {
					sx3 unit = sx3.a;
					return unit;
				}
			default:
				k61 fontResolutionState2 = this.state;
				if (fontResolutionState2.z == null) {
					throw y41.h("Font resolution state is not set.");
				} else {
					sx3 unit = sx3.a;
					return unit;
				}
		}
	}
}
