package unnamed;

public abstract class ProgressIndicatorTokens {
	public static final w30 activeIndicatorColor;
	public static final w30 trackColor;
	static {
		activeIndicatorColor = w30.Primary;
		trackColor = w30.SecondaryContainer;
	}

	public boolean a(cp2 value) {
		return false;
	}

	public Object b() {
		throw new IllegalStateException("");
	}
}
