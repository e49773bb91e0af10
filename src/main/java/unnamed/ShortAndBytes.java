/*
 * Pairs a byte array, stored by reference, with a value narrowed to a short.
 */
package unnamed;

public final class ShortAndBytes {
    public final byte[] bytes;
    public final short value;

    public ShortAndBytes(byte[] bytes, int value) {
        // The cast keeps the low 16 bits, so 70000 becomes 4464.
        this.value = (short) value;
        this.bytes = bytes;
    }
}
