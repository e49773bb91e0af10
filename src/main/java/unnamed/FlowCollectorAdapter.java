/*
 * Wraps an upstream ay0 flow so that collecting it hands upstream a ChatModelCollector built from
 * the caller's block, the stored ChatRepository and a kind byte. The constructor fixes all three
 * fields, and a() only reads them. If upstream suspends, a() returns the suspension marker so the
 * caller suspends too. Otherwise a() returns the shared sx3.a value.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FlowCollectorAdapter implements hx0 {

    /**
     * Selects the collector variant: values 0 to 3 pass through unchanged, and any other value
     * builds variant 4.
     */
    public final byte kind;
    public final ChatRepository collector;
    public final ay0 flow;

    public FlowCollectorAdapter(ay0 upstream, ChatRepository downstream, byte kind) {
        this.kind = kind;
        this.flow = upstream;
        this.collector = downstream;
    }

    // Collects the upstream flow through a collector built for this kind.
    @Override
    public final java.lang.Object a(CollectorAdapter block, ContinuationAdapter continuation) {
        byte kind = this.kind;
        // Any non-suspended upstream result is replaced by this value, so a() never passes the
        // upstream result itself back.
        java.lang.Object done = sx3.a;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ChatRepository collector = this.collector;
        ay0 flow = this.flow;
        switch (kind) {
            case 0: {
                java.lang.Object result = flow.a(new ChatModelCollector(block, collector, (byte) 0), continuation);
                return result == suspended ? result : done;
            }
            case 1: {
                java.lang.Object result = flow.a(new ChatModelCollector(block, collector, (byte) 1), continuation);
                return result == suspended ? result : done;
            }
            case 2: {
                java.lang.Object result = flow.a(new ChatModelCollector(block, collector, (byte) 2), continuation);
                return result == suspended ? result : done;
            }
            case 3: {
                java.lang.Object result = flow.a(new ChatModelCollector(block, collector, (byte) 3), continuation);
                return result == suspended ? result : done;
            }
            // Example: kind 7 reaches this branch and builds a collector with kind 4.
            default: {
                java.lang.Object result = flow.a(new ChatModelCollector(block, collector, (byte) 4), continuation);
                return result == suspended ? result : done;
            }
        }
    }
}
