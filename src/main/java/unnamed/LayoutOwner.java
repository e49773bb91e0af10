/*
 * LayoutBase that also exposes its layout as an Orientation2 value.
 */
package unnamed;

public interface LayoutOwner extends LayoutBase {
   Orientation2 getLayout();
}
