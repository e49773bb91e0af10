/*
 * Two shared Codec constants, each wrapping a CodecFunction built with a different byte tag and
 * the same second byte argument.
 */
package unnamed;

public abstract class CommonSerializers {
    public static final Codec firstSerializer = new Codec(new CodecFunction((byte) 10), (byte) 0);

    public static final Codec secondSerializer = new Codec(new CodecFunction((byte) 11), (byte) 0);
}
