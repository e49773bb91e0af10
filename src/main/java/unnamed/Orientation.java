/*
 * Two-value enum naming an axis: Horizontal or Vertical.
 */
package unnamed;

public enum Orientation {
   Horizontal,
   Vertical
}
