/*
 * Runnable that carries an event code and a payload for a DispatchOwner. run casts the owner's
 * target to EventReceiver and passes both to onEvent.
 */
package unnamed;

public final class DispatchTask2 implements Runnable {
    public final DispatchOwner owner;
    public final byte code;
    public final Object payload;

    public DispatchTask2(DispatchOwner dispatchOwner, int code, Object payload) {
        this.owner = dispatchOwner;
        // Narrowed to a byte, so codes outside -128..127 wrap; for example, 300 becomes 44.
        this.code = (byte) code;
        this.payload = payload;
    }

    @Override
    public final void run() {
        ((EventReceiver) this.owner.target).onEvent(this.code, this.payload);
    }
}
