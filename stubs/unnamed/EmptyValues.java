package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

/** Adapter: kotlin's EmptyMap (internal there), the value of emptyMap(). Raw, so it fits any Map type. */
@SuppressWarnings("rawtypes")
public final class EmptyValues extends AbstractMap {
    public static final EmptyValues INSTANCE = new EmptyValues();

    private EmptyValues() {
    }

    @Override
    public Set entrySet() {
        return Collections.emptySet();
    }
}
