package unnamed;

public abstract class j65 {
	public static final ColorSchemeKeys a;
	public static final ColorSchemeKeys b;
	static {
		a = ColorSchemeKeys.Primary;
		b = ColorSchemeKeys.SecondaryContainer;
	}

	public boolean a(cp2 value) {
		return false;
	}

	public Object b() {
		throw new IllegalStateException("");
	}
}
