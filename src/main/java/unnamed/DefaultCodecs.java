/*
 * Builds one shared VariantWrapper of kind 1 around a VariantSource of kind 19 when the class is
 * first initialized.
 */
package unnamed;

public abstract class DefaultCodecs {
    public static final VariantWrapper codec;

    static {
        VariantSource source = new VariantSource((byte) 19);
        codec = new VariantWrapper(source, (byte) 1);
    }
}
