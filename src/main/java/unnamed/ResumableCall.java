/*
 * Suspension frame for MemoryRepository.recall: its fields hold that call's local values between
 * suspensions. resume stores the delivered value, flags the frame and calls recall again with this
 * frame.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class ResumableCall extends Continuation2 {
    public Object result;
    public int suspendMarker;
    public final MemoryRepository owner;
    public List results;
    public List entries;
    public long timestamp;
    public Set keys;
    public ArrayList buffer;
    public List items;
    public boolean done;
    public int index;
    public int count;
    public byte state;
    public boolean cancelled;

    public ResumableCall(MemoryRepository memoryRepository, Continuation2 continuation2) {
        super(continuation2);
        this.owner = memoryRepository;
    }

    @Override
    public final Object resume(Object obj) {
        this.result = obj;
        // high bit tells the suspended call that it is being resumed
        this.suspendMarker |= Integer.MIN_VALUE;
        // recall is re-entered with null, zero and false arguments and this frame as the final
        // argument.
        return this.owner.recall(null, 0, 0, 0, null, false, false, this);
    }
}
