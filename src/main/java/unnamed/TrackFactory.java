/*
 * Single-method interface that creates a Track from a context, a config and constraints.
 */
package unnamed;

public interface TrackFactory extends Expression {
   Track create(TrackContext context, TrackConfig config, long constraints);
}
