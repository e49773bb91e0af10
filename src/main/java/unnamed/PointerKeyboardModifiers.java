/*
 * Value wrapper around one packed int. Equality, hash and text form all come from that int alone,
 * so two instances holding 5 are equal and hash alike.
 */
package unnamed;

public final class PointerKeyboardModifiers {
    public final int packedValue;

    public PointerKeyboardModifiers(int packedValue) {
        this.packedValue = packedValue;
    }

    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof PointerKeyboardModifiers) && this.packedValue == ((PointerKeyboardModifiers) obj).packedValue) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.packedValue);
    }

    @Override
    public final String toString() {
        return TextFormat.wrapInt("PointerKeyboardModifiers(packedValue=", this.packedValue, ")");
    }
}
