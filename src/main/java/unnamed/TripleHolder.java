/*
 * Unpacks a ThreeFieldHolder by casting a to ea5, b to VisionLogEvent and c to ImageInfo. A
 * mismatched type throws ClassCastException.
 */
package unnamed;

public final class TripleHolder {
    public final ea5 first;
    public final ImageInfo third;
    public final VisionLogEvent second;

    public TripleHolder(ThreeFieldHolder triple) {
        super();
        this.first = (ea5)triple.a;
        this.second = (VisionLogEvent)triple.b;
        this.third = (ImageInfo)triple.c;
    }
}
