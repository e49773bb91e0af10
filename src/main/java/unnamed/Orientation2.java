/*
 * Two-value orientation enum. Vertical has ordinal 0 and Horizontal has ordinal 1, so code that
 * switches on ordinals depends on this order.
 */
package unnamed;

public enum Orientation2 {
    Vertical,
    Horizontal;

    Orientation2() {
    }
}
