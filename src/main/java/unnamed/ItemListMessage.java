/*
 * Message class with a single items list, starting as gn4.h, and a default instance registered at
 * class load. i maps the base class's numbered requests onto that default.
 */
package unnamed;

public final class ItemListMessage extends GeneratedMessageLiteAdapter {
    private static final ItemListMessage DEFAULT_INSTANCE = new ItemListMessage();
    private qm4 items = gn4.h;

    static {
        GeneratedMessageLiteAdapter.d(ItemListMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object i(int methodToInvoke, GeneratedMessageLiteAdapter arg) {
        // Offset by 1, 0 gives byte 1, 2 an hn4 whose objects include ug4.class, 3 a new instance,
        // 4 a vg4 around the default, and 5 the default. 1 and other values give null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objArr = {"", ug4.class};
                ItemListMessage itemListMessage = DEFAULT_INSTANCE;
                return new hn4(itemListMessage, "", objArr);
            case 3:
                return new ItemListMessage();
            case 4:
                return new vg4(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
