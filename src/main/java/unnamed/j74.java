package unnamed;

public final class j74 extends km4 {
	private static final j74 DEFAULT_INSTANCE = new j74();
	private int zbd;
	private int zbe;
	private int zbf;
	private byte memoizedIsInitialized = 2;

	static {
		km4.d(j74.class, DEFAULT_INSTANCE);
	}

	@Override
	public final Object i(int method, km4 message) {
		int init_ = method - 1;
		switch (init_) {
			case 0:
				return this.memoizedIsInitialized;
			case 2: {
				Object[] members = {"", "", ""};
				j74 default_instance_ = DEFAULT_INSTANCE;
				return new hn4(default_instance_, "", members);
			}
			case 3: {
				return new j74();
			}
			case 4: {
				return new i74(DEFAULT_INSTANCE);
			}
			case 5: {
				return DEFAULT_INSTANCE;
			}
		}

		byte b = (byte)(message == null ? 0 : 1);
		this.memoizedIsInitialized = b;
		return null;
	}
}
