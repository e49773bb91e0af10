/*
 * Matches an element by comparing its siblingIndex with a fixed index. Kind 0 needs them equal,
 * kind 1 needs a greater sibling index, and any other kind needs a smaller one. toString renders
 * the same choice as :eq, :gt or :lt.
 */
package unnamed;

public final class IndexComparisonMatcher extends PairwiseRule {
    public final byte kind;
    public final int index;

    public IndexComparisonMatcher(int index, byte kind) {
        super();
        this.kind = kind;
        this.index = index;
    }

    @Override
    public final boolean matches(Element root, Element element) {
        byte b = this.kind;
        int index = this.index;
        switch (b) {
            case 0:
                return element.siblingIndex() == index;
            case 1:
                return element.siblingIndex() > index;
            default:
                // The less-than case also rejects the root element itself, which the other two
                // kinds can match.
                return root != element && element.siblingIndex() < index;
        }
    }

    @Override
    public final String toString() {
        byte b = this.kind;
        int index = this.index;
        switch (b) {
            case 0:
                return String.format(":eq(%d)", Integer.valueOf(index));
            case 1:
                return String.format(":gt(%d)", Integer.valueOf(index));
            default:
                return String.format(":lt(%d)", Integer.valueOf(index));
        }
    }
}
