package unnamed;

public final class TripleHolder {
    public final ea5 first;
    public final ImageInfo third;
    public final q55 second;

    /**
     * Field b becomes second and c becomes third, not in declaration order. A wrong element type
     * throws ClassCastException.
     */
    public TripleHolder(hu3 triple) {
        super();
        this.first = (ea5)triple.a;
        this.second = (q55)triple.b;
        this.third = (ImageInfo)triple.c;
    }
}
