/*
 * Pairs a style with an item array and a short flags value.
 */
package unnamed;

public final class StyledItems {
    public final Style style;
    public final Item[] items;
    public final boolean hasItems;
    public final short flags;

    public StyledItems(Style style, Item[] itemArr, boolean isVisible, int flags) {
        this.style = style;
        this.items = itemArr;
        // hasItems is false whenever the array is null, even when isVisible is true.
        this.hasItems = itemArr != null && isVisible;
        this.flags = (short) flags;
    }
}
