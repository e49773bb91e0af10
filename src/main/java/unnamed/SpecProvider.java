package unnamed;

public interface SpecProvider {
    /**
     * Implementations supply the k21 used as their reader.
     */
    k21 getReader();
}
