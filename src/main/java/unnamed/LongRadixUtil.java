/*
 * Static helpers that unwrap a component holder to a given class, convert a long read as unsigned
 * to a double or to text in a radix, and fetch a BarcodeDetectorImpl from a shared ComponentCache.
 * The cache lives in a static field that is created on first use and read under the class lock.
 */
package unnamed;

public abstract class LongRadixUtil {
    public static ComponentCache instance;

    public static Object castComponent(Object obj, Class cls) {
        if (obj instanceof Component) {
            return cls.cast(obj);
        }
        // A Lazy is unwrapped recursively until a Component appears; any other holder throws
        // IllegalStateException naming its class.
        if (obj instanceof Lazy) {
            return castComponent(((Lazy) obj).get(), cls);
        }
        throw new IllegalStateException("Given component holder " + obj.getClass() + " does not implement " + Component.class + "" + Lazy.class);
    }

    public static final double unsignedLongToDouble(long value) {
        // Splits the value into its high 53 bits, which convert to double exactly, and its low 11
        // bits. For example, -1 gives (2^53-1)*2048 + 2047, about 1.8446744073709552E19.
        return (value >>> 11) * 2048.0 + (value & 0x7ffL);
    }

    public static final String unsignedLongToString(long value, int radix) {
        // Only negative longs, meaning values of 2^63 and above when read as unsigned, need the
        // split below.
        if (value >= 0) {
            RadixCheck.checkRadix(radix);
            String text = Long.toString(value, radix);
            text.getClass();
            return text;
        }
        long radixLong = (long) radix;
        // Halve first so the division stays within signed range
        long quotient = ((value >>> 1) / radixLong) << 1;
        long remainder = value - quotient * radixLong;
        // The estimated quotient can be one too low, leaving a remainder up to about twice the
        // radix; one correction brings it to a single digit. Example: -1 in radix 10 gives
        // quotient 1844674407370955160 and remainder 15, corrected to 1844674407370955161 and 5,
        // so the text is 18446744073709551615.
        if (remainder >= radixLong) {
            remainder -= radixLong;
            quotient++;
        }
        RadixCheck.checkRadix(radix);
        String quotientText = Long.toString(quotient, radix);
        quotientText.getClass();
        RadixCheck.checkRadix(radix);
        String remainderText = Long.toString(remainder, radix);
        remainderText.getClass();
        return quotientText.concat(remainderText);
    }

    public static BarcodeDetectorImpl getCachedInstance(String str) {
        Class<LongRadixUtil> cls = LongRadixUtil.class;
        BarcodeDetectorImpl barcodeDetectorImpl;
        synchronized (cls) {
            CacheKey cacheKey = new CacheKey(str);
            synchronized (cls) {
                ComponentCache componentCache = instance;
                // Created on first call and kept in the static field for all later calls.
                if (componentCache == null) {
                    componentCache = new ComponentCache((byte) 2);
                    instance = componentCache;
                }
                barcodeDetectorImpl = (BarcodeDetectorImpl) componentCache.get(cacheKey);
            }
        }
        return barcodeDetectorImpl;
    }
}
