/*
 * Holds the list of context-menu components. EMPTY is one shared instance over an empty list, and
 * toString lists the components separated by a newline and a tab.
 */
package unnamed;

import java.util.List;

public final class TextContextMenuData {
    public static final TextContextMenuData EMPTY = new TextContextMenuData(Constants.EMPTY_LIST);
    public final List components;

    public TextContextMenuData(List list) {
        this.components = list;
    }

    @Override
    public final String toString() {
        return StringUtil.concat("TextContextMenuData(components=", ListFormatter.join(this.components, "\n\t", null, 56), ")");
    }
}
