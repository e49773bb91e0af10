package unnamed;

import kotlin.jvm.functions.Function1;

/** Adapter: kotlin's Function1 as its callers call it (handle = invoke; first-commit-map: Mapper = EventSink = Function1). */
public interface Mapper extends Function1<Object, Object> {
    default Object handle(Object value) {
        return invoke(value);
    }
}
