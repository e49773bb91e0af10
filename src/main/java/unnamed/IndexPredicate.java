/*
 * Single-method test that answers true or false for an int index.
 */
package unnamed;

public interface IndexPredicate {
   boolean test(int i);
}
