/*
 * Grows a double array on demand and trims it to the used length when it is converted.
 */
package unnamed;

import java.util.Arrays;

public final class DoubleArrayBuilder extends PrimitiveArrayBuilder {
    public double[] data;
    public int length;
    @Override
    public final Object toArray() {
        return Arrays.copyOf(data, length);
    }

    /**
     * Grows to the larger of the requested capacity and twice the current length. From length 10,
     * a request for 11 gives 20 and a request for 25 gives 25.
     */
    @Override
    public final void ensureCapacity(int capacity) {
        if (data.length < capacity) {
            int newSize = data.length * 2;
            this.data = Arrays.copyOf(data, capacity < newSize ? newSize : capacity);
        }
    }

    @Override
    public final int size() {
        return length;
    }
}
