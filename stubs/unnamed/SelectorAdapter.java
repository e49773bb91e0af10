package unnamed;

import java.util.ArrayList;

import org.jsoup.nodes.Element;
import org.jsoup.select.Selector;

/** Adapter: jsoup's Selector.select and selectFirst over the wrapped nodes (DocumentRef, ElementRef). */
public final class SelectorAdapter {
    private SelectorAdapter() {
    }

    /**
     * Returns an ArrayList of new ElementRef wrappers, where jsoup's Selector.select returns
     * Elements.
     */
    public static ArrayList select(String query, DocumentRef document) {
        ArrayList<ElementRef> found = new ArrayList<>();
        for (Element element : Selector.select(query, document.document)) {
            found.add(new ElementRef(element));
        }
        return found;
    }

    public static ElementRef selectFirst(String query, ElementRef root) {
        Element element = Selector.selectFirst(query, root.element);
        return element != null ? new ElementRef(element) : null;
    }
}
