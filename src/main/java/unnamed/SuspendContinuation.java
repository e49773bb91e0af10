package unnamed;

import com.garveno.baic2.core.model.ChatMessage;

import java.util.Collection;
import java.util.Iterator;

public final class SuspendContinuation extends ContinuationImplAdapter {
    public Iterator pendingIterator;
    public int index;
    public Collection collectedB;
    public Object result;
    public int stateBits;
    public final ChatController owner;
    public Collection messages;
    public Collection pendingMessages;
    public int count;
    public int limit;
    public int step;
    public Collection collectedA;
    public int total;
    public long startTime;
    public long endTime;
    public Iterator messageIterator;
    public Long selectedId;
    public ChatMessage currentMessage;
    public long lastTime;

    public SuspendContinuation(ChatController owner, ContinuationImplAdapter continuation) {
        super(continuation);
        this.owner = owner;
    }

    // Возобновляет ChatController.compactHistory с полученным результатом.
    @Override
    public final Object u(Object obj) {
        // Stores the delivered value so compactHistory can read it when it resumes.
        this.result = obj;
        // Sets the top bit of stateBits before re-entering. compactHistory receives this same
        // object, not a new one, with null as its first argument.
        this.stateBits |= Integer.MIN_VALUE;
        ChatController.Companion companion = ChatController.Companion;
        return this.owner.compactHistory(null, this);
    }
}
