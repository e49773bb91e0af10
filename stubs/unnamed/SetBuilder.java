package unnamed;

import java.util.ArrayList;

/** Adapter: Dagger's SetBuilder as ServiceFactory's tool set uses it (add, then the items list). */
public final class SetBuilder {
    public final ArrayList items = new ArrayList();

    public final SetBuilder add(Object item) {
        this.items.add(item);
        return this;
    }
}
