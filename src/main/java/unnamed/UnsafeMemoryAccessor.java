/*
 * Memory accessor over sun.misc.Unsafe that reads and writes primitives at a raw offset inside a
 * target object. Booleans and bytes go through UnsafeUtil helpers picked by the platform byte
 * order in IS_BIG_ENDIAN. Floats and doubles travel as their int or long bit patterns through
 * Unsafe's int and long accessors.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends MemoryAccessor {

    public final byte mode;

    public UnsafeMemoryAccessor(Unsafe unsafe, byte mode) {
        super(unsafe);
        this.mode = mode;
    }

    /**
     * Takes offset before target, the reverse of the put methods; the helper is chosen by
     * UnsafeUtil.IS_BIG_ENDIAN.
     */
    @Override
    public final boolean getBoolean(long offset, Object target) {
        if (mode == 0) {
            if (UnsafeUtil.IS_BIG_ENDIAN) {
                return UnsafeUtil.getBooleanBigEndian(offset, target);
            }
            return UnsafeUtil.getBooleanLittleEndian(offset, target);
        }
        if (UnsafeUtil.IS_BIG_ENDIAN) {
            return UnsafeUtil.getBooleanBigEndian(offset, target);
        }
        return UnsafeUtil.getBooleanLittleEndian(offset, target);
    }

    @Override
    public final float getFloat(long offset, Object target) {
        if (mode == 0) {
            // The four bytes are read as an int and reinterpreted, so a value stored by putFloat
            // reads back equal, with any NaN returning as the canonical NaN.
            return Float.intBitsToFloat(unsafe.getInt(target, offset));
        }
        return Float.intBitsToFloat(unsafe.getInt(target, offset));
    }

    @Override
    public final double getDouble(long offset, Object target) {
        if (mode == 0) {
            // Eight bytes are read as a long and reinterpreted through longBitsToDouble.
            return Double.longBitsToDouble(unsafe.getLong(target, offset));
        }
        return Double.longBitsToDouble(unsafe.getLong(target, offset));
    }

    @Override
    public final void putByte(Object target, long offset, byte value) {
        // A single byte is written through the helper matching the platform byte order.
        if (mode == 0) {
            if (UnsafeUtil.IS_BIG_ENDIAN) {
                UnsafeUtil.putByteBigEndian(target, offset, value);
                return;
            } else {
                UnsafeUtil.putByteLittleEndian(target, offset, value);
                return;
            }
        }
        if (UnsafeUtil.IS_BIG_ENDIAN) {
            UnsafeUtil.putByteBigEndian(target, offset, value);
        } else {
            UnsafeUtil.putByteLittleEndian(target, offset, value);
        }
    }

    @Override
    public final void putBoolean(Object target, long offset, boolean value) {
        if (mode == 0) {
            if (UnsafeUtil.IS_BIG_ENDIAN) {
                // true is stored as byte 1 and false as 0.
                UnsafeUtil.putByteBigEndian(target, offset, value ? (byte) 1 : (byte) 0);
                return;
            } else {
                UnsafeUtil.putByteLittleEndian(target, offset, value ? (byte) 1 : (byte) 0);
                return;
            }
        }
        if (UnsafeUtil.IS_BIG_ENDIAN) {
            UnsafeUtil.putByteBigEndian(target, offset, value ? (byte) 1 : (byte) 0);
        } else {
            UnsafeUtil.putByteLittleEndian(target, offset, value ? (byte) 1 : (byte) 0);
        }
    }

    @Override
    public final void putFloat(Object target, long offset, float value) {
        if (mode == 0) {
            // floatToIntBits folds every NaN into one canonical bit pattern before the store.
            unsafe.putInt(target, offset, Float.floatToIntBits(value));
        } else {
            unsafe.putInt(target, offset, Float.floatToIntBits(value));
        }
    }

    @Override
    public final void putDouble(Object target, long offset, double value) {
        if (mode == 0) {
            // doubleToLongBits likewise folds every NaN into one canonical pattern.
            unsafe.putLong(target, offset, Double.doubleToLongBits(value));
        } else {
            unsafe.putLong(target, offset, Double.doubleToLongBits(value));
        }
    }
}
