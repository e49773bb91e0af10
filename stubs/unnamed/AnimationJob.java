package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Adapter: kotlin's Function0 as the merged lambda classes implement it (first-commit-map:
 * n11 = AnimationJob = Function0). A class overrides either invoke or run; each hands on to the other.
 */
public interface AnimationJob extends Function0<Object> {
    default Object run() {
        return invoke();
    }

    @Override
    default Object invoke() {
        return run();
    }
}
