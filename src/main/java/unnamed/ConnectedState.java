/*
 * Value object for a connected status that carries how many tools are available; equality, hashing
 * and text depend only on toolCount.
 */
package unnamed;

// "connected" state with a single immutable field: toolCount.
public final class ConnectedState implements ConnectionStatus {

    public final int toolCount;

    public ConnectedState(int toolCount) {
        this.toolCount = toolCount;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // instanceof rejects null and other ConnectionStatus implementations, so only another
        // ConnectedState with the same count compares equal.
        if (!(other instanceof ConnectedState)) return false;
        ConnectedState o = (ConnectedState) other;
        return toolCount == o.toolCount;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(toolCount);
    }

    @Override
    public String toString() {
        return CommonUtil.concat("Connected(toolCount=", toolCount, ")");
    }
}
