package unnamed;

public abstract class j65 {
	public static final w30 a;
	public static final w30 b;
	static {
		a = w30.Primary;
		b = w30.SecondaryContainer;
	}

	public boolean a(cp2 value) {
		return false;
	}

	public Object b() {
		throw new IllegalStateException("");
	}
}
