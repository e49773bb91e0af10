package unnamed;

import com.garveno.baic2.core.model.ChatMessage;

/**
 * The click of a chat list item (ItemContentLambda), bound to its item. Kind 2 (an attachment) and
 * 13 (a run summary) hand the item to their handler; kind 12 selects the message: its id goes into
 * the selected-id state.
 */
public final class BoundCallback implements Function0Adapter {
    public final Object first;
    public final Object second;
    public final byte kind;

    public BoundCallback(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final Object a() {
        if (this.kind == 12) {
            ((MutableStateAdapter) this.second).setValue(Long.valueOf(((ChatMessage) this.first).getId()));
        } else {
            ((Function1Adapter) this.first).i(this.second);
        }
        return sx3.a;
    }
}
