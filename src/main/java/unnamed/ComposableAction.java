/*
 * Composable lambda that, based on its type tag, calls kg5.i (0), kg5.l (1) or kg5.f (any other
 * value). Each call gets the stored layoutState and painter, the composer cast from p1, and
 * ChangedFlags.update(1), then returns sx3.a.
 */
package unnamed;

public final class ComposableAction implements Function2Adapter {
	public final /* synthetic */ byte type;
	public final /* synthetic */ Function0Adapter layoutState;
	public final /* synthetic */ a73 painter;
	public ComposableAction(Function0Adapter layoutState, a73 painter, int _unused, byte type) {
		this.type = type;
		this.layoutState = layoutState;
		this.painter = painter;
	}

	@Override
	public final Object g(Object p1, Object p2) {
		sx3 unit = sx3.a;
		ComposerAdapter composer = (ComposerAdapter) p1;
		switch (type) {
			case 0: {
				kg5.i(layoutState, painter, composer, ChangedFlags.update(1));
				return unit;
			}
			case 1: {
				kg5.l(layoutState, painter, composer, ChangedFlags.update(1));
				return unit;
			}
			default: {
				kg5.f(layoutState, painter, composer, ChangedFlags.update(1));
				return unit;
			}
		}
	}
}
