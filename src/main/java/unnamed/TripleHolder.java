package unnamed;

public final class TripleHolder {
    public final ea5 first;
    public final g55 third;
    public final q55 second;

    /**
     * Field b becomes second and c becomes third, not in declaration order. A wrong element type
     * throws ClassCastException.
     */
    public TripleHolder(ThreeFieldHolder triple) {
        super();
        this.first = (ea5)triple.a;
        this.second = (q55)triple.b;
        this.third = (g55)triple.c;
    }
}
