package unnamed;

// Base rule: a weight, a pairwise match check and a reset hook.
public abstract class PairwiseRule {

    // weight, 5 unless overridden.
    public int getWeight() {
        // Every subclass that does not override this has weight 5.
        return 5;
    }

    // per-pair match semantics specific to each subclass.
    public abstract boolean matches(Element first, Element second);

    // no-op unless overridden.
    public void reset() {}
}
