/*
 * Final, empty subclass of PlaceholderBase that adds no fields or methods.
 */
package unnamed;

public final class PlaceholderSubtype extends PlaceholderBase {
}
