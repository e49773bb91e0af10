package unnamed;

import kotlin.Function;

public interface SpecProvider {
    /**
     * Implementations supply the Function used as their reader.
     */
    Function getReader();
}
