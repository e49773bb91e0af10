package unnamed;

import java.util.ArrayList;

import kotlinx.serialization.KSerializer;
import org.jsoup.nodes.Element;
import org.jsoup.select.Selector;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

/** Adapter: zf5, kotlinx's .nullable (a), and jsoup's Selector.select (b) and selectFirst (c) over the wrapped nodes. */
public final class zf5 {
    private zf5() {
    }

    public static KSerializer a(KSerializer serializer) {
        return BuiltinSerializersKt.getNullable(serializer);
    }

    public static ArrayList b(String query, DocumentRef document) {
        ArrayList<ElementRef> found = new ArrayList<>();
        for (Element element : Selector.select(query, document.document)) {
            found.add(new ElementRef(element));
        }
        return found;
    }

    public static ElementRef c(String query, ElementRef root) {
        Element element = Selector.selectFirst(query, root.element);
        return element != null ? new ElementRef(element) : null;
    }
}
