package unnamed;

import kotlin.jvm.functions.Function1;

/** Adapter: kotlin's Function1 as its callers call it (emit = invoke; first-commit-map: EventSink = Mapper = Function1). */
public interface EventSink extends Function1<Object, Object> {
    default Object emit(Object value) {
        return invoke(value);
    }
}
