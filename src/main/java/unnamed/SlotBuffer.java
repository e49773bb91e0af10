/*
 * Pairs a ScopeContext with two parallel arrays of the same fixed size and a mutable count that
 * starts at zero.
 */
package unnamed;

public final class SlotBuffer {

    public final ScopeContext scope;

    public final Object[] values;

    public final SlotEntry[] entries;
    public int count;

    public SlotBuffer(int size, ScopeContext scopeContext) {
        this.scope = scopeContext;
        this.values = new Object[size];
        this.entries = new SlotEntry[size];
    }
}
