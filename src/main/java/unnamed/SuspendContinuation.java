package unnamed;

import com.garveno.baic2.core.model.ChatMessage;

import java.util.Collection;
import java.util.Iterator;

public final class SuspendContinuation extends fb0 {
    public Iterator pendingIterator;
    public int index;
    public Collection collectedB;
    public Object result;
    public int stateBits;
    public final MainViewModel owner;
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

    public SuspendContinuation(MainViewModel owner, fb0 continuation) {
        super(continuation);
        this.owner = owner;
    }

    // Возобновляет MainViewModel.processMessages с полученным результатом.
    @Override
    public final Object u(Object obj) {
        // Stores the delivered value so processMessages can read it when it resumes.
        this.result = obj;
        // Sets the top bit of stateBits before re-entering. processMessages receives this same
        // object, not a new one, with null as its first argument.
        this.stateBits |= Integer.MIN_VALUE;
        MainViewModelCompanion companion = MainViewModel.Companion;
        return this.owner.processMessages(null, this);
    }
}
