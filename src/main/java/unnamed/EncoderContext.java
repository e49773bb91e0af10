/*
 * Accepts exactly one value and writes it through the wrapped encoder. encoderKind 0 casts the
 * encoder to FieldStreamEncoder and any other kind casts it to TaggedStreamEncoder, so the kind
 * must match the encoder's class. The writer and nullValueAllowed fields are read at write time
 * and passed along with the value.
 */
package unnamed;

import java.io.IOException;

public final class EncoderContext implements ValueSink {
    /**
     * Set by the first successful add; once it is true, any further add throws EncodeFailure
     * before writing.
     */
    public boolean hasValue;
    public boolean nullValueAllowed;
    public final EncoderBase encoder;
    public final byte encoderKind;
    /**
     * Left null by the constructor, so it must be assigned before add, which passes it to the
     * encoder as-is.
     */
    public FieldInfo writer;

    public EncoderContext(EncoderBase encoder, byte encoderKind) {
        this.encoder = encoder;
        this.encoderKind = encoderKind;
        hasValue = false;
        nullValueAllowed = false;
    }

    @Override
    public final ValueSink add(String str) throws IOException {
        switch (this.encoderKind) {
            case 0:
                if (this.hasValue) {
                    throw new EncodeFailure("Cannot encode a second value in the ValueEncoderContext");
                }
                this.hasValue = true;
                ((FieldStreamEncoder) encoder).writeString(this.writer, str, this.nullValueAllowed);
                break;
            default:
                if (this.hasValue) {
                    throw new EncodeFailure("Cannot encode a second value in the ValueEncoderContext");
                }
                this.hasValue = true;
                ((TaggedStreamEncoder) encoder).writeString(this.writer, str, this.nullValueAllowed);
                break;
        }
        return this;
    }

    /**
     * Writes booleans as ints, true as 1 and false as 0, behind the same one-value guard as
     * strings.
     */
    @Override
    public final ValueSink add(boolean boolValue) throws IOException {
        switch (this.encoderKind) {
            case 0:
                if (this.hasValue) {
                    throw new EncodeFailure("Cannot encode a second value in the ValueEncoderContext");
                }
                this.hasValue = true;
                ((FieldStreamEncoder) encoder).writeInt(this.writer, boolValue ? 1 : 0, this.nullValueAllowed);
                break;
            default:
                if (this.hasValue) {
                    throw new EncodeFailure("Cannot encode a second value in the ValueEncoderContext");
                }
                this.hasValue = true;
                ((TaggedStreamEncoder) encoder).writeInt(this.writer, boolValue ? 1 : 0, this.nullValueAllowed);
                break;
        }
        return this;
    }
}
