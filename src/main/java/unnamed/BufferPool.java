/*
 * Keeps a small cache of reusable PoolSegment objects, spread over a power-of-two number of slots
 * picked by the calling thread's id. Each slot holds a singly linked chain: obtain pops its head
 * and recycle pushes onto it. A thread claims a slot by swapping in EMPTY_BUFFER and releases it
 * by writing a chain back, so a thread that finds the marker skips the cache instead of waiting.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class BufferPool {
    public static final PoolSegment EMPTY_BUFFER = new PoolSegment(new byte[0], 0, 0, false);
    /**
     * Highest power of two not above twice the processor count minus one: 4 processors give 7,
     * stored as 4, and 6 give 11, stored as 8. Being a power of two lets SLOT_COUNT - 1 act as a
     * bit mask on the thread id.
     */
    public static final int SLOT_COUNT;
    public static final AtomicReference<PoolSegment>[] slots;

    static {
        int highestOneBit = Integer.highestOneBit((Runtime.getRuntime().availableProcessors() * 2) - 1);
        SLOT_COUNT = highestOneBit;
        AtomicReference<PoolSegment>[] atomicReferenceArr = new AtomicReference[highestOneBit];
        for (int i = 0; i < highestOneBit; i++) {
            atomicReferenceArr[i] = new AtomicReference<>();
        }
        slots = atomicReferenceArr;
    }

    public static final void recycle(PoolSegment segment) {
        // Only an unlinked segment may be pooled; a shared segment is dropped rather than cached.
        if (segment.next != null || segment.prev != null) {
            ErrorLog.fail("Failed requirement.");
            return;
        }
        if (segment.shared) {
            return;
        }
        AtomicReference<PoolSegment> atomicReference = slots[(int) (Thread.currentThread().getId() & (SLOT_COUNT - 1L))];
        PoolSegment first = atomicReference.getAndSet(EMPTY_BUFFER);
        // EMPTY_BUFFER in a slot marks it as taken by another thread.
        if (first == EMPTY_BUFFER) {
            return;
        }
        // The head's limit holds the chain's running byte total, 8192 per segment, so a full chain
        // is spotted without walking it; an empty slot counts as 0.
        int limit = first != null ? first.limit : 0;
        // Stop caching once this slot already holds 64 KiB.
        if (limit >= 65536) {
            atomicReference.set(first);
            return;
        }
        segment.next = first;
        segment.pos = 0;
        segment.limit = limit + 8192;
        atomicReference.set(segment);
    }

    public static final PoolSegment obtain() {
        AtomicReference<PoolSegment> atomicReference = slots[(int) (Thread.currentThread().getId() & (SLOT_COUNT - 1L))];
        PoolSegment first = atomicReference.getAndSet(EMPTY_BUFFER);
        if (first == EMPTY_BUFFER) {
            return new PoolSegment();
        }
        if (first == null) {
            atomicReference.set(null);
            return new PoolSegment();
        }
        atomicReference.set(first.next);
        first.next = null;
        // Clears the chain total kept in limit so the caller gets an empty segment.
        first.limit = 0;
        return first;
    }
}
