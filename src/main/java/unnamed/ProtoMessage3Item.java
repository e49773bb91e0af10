/*
 * Answers requests to method i by the number passed. 1 gives the stored initialization byte, 3 an
 * hn4 over the shared default instance and 4 a fresh instance. 5 gives an i74 over the default and
 * 6 the default itself. Any other number records whether message was non-null and returns null.
 */
package unnamed;

public final class ProtoMessage3Item extends GeneratedMessageLiteAdapter {
	private static final ProtoMessage3Item DEFAULT_INSTANCE = new ProtoMessage3Item();
	private int zbd;
	private int zbe;
	private int zbf;
	private byte memoizedIsInitialized = 2;

	static {
		GeneratedMessageLiteAdapter.d(ProtoMessage3Item.class, DEFAULT_INSTANCE);
	}

	@Override
	public final Object i(int method, GeneratedMessageLiteAdapter message) {
		int init_ = method - 1;
		switch (init_) {
			case 0:
				return this.memoizedIsInitialized;
			case 2: {
				Object[] members = {"", "", ""};
				ProtoMessage3Item default_instance_ = DEFAULT_INSTANCE;
				return new hn4(default_instance_, "", members);
			}
			case 3: {
				return new ProtoMessage3Item();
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
