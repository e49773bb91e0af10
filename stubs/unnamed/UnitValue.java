package unnamed;

/**
 * Adapter: kotlin.Unit under a third R8 name, used by CaseCallable as a type as well as a value;
 * nothing reads the value.
 */
public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    private UnitValue() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
