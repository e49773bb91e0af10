package unnamed;

import java.util.ArrayList;

import org.jsoup.nodes.Element;
import org.jsoup.select.Selector;

/** Adapter: jsoup's Selector.select and selectFirst over the wrapped nodes (km0, kq0). */
public final class SelectorAdapter {
    private SelectorAdapter() {
    }

    public static ArrayList select(String query, km0 document) {
        ArrayList<kq0> found = new ArrayList<>();
        for (Element element : Selector.select(query, document.document)) {
            found.add(new kq0(element));
        }
        return found;
    }

    public static kq0 selectFirst(String query, kq0 root) {
        Element element = Selector.selectFirst(query, root.element);
        return element != null ? new kq0(element) : null;
    }
}
