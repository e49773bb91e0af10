/*
 * Gives progress indicators Primary as the active color and SecondaryContainer as the track color;
 * a answers false and b always throws.
 */
package unnamed;

public abstract class ProgressIndicatorTokens {
	public static final ColorSchemeKeys activeIndicatorColor;
	public static final ColorSchemeKeys trackColor;
	static {
		activeIndicatorColor = ColorSchemeKeys.Primary;
		trackColor = ColorSchemeKeys.SecondaryContainer;
	}

	public boolean a(cp2 value) {
		return false;
	}

	public Object b() {
		throw new IllegalStateException("");
	}
}
