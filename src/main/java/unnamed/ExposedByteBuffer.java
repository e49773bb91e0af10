/*
 * A ByteArrayOutputStream whose getBuffer returns the internal array itself, including any
 * capacity beyond the bytes written so far.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

public final class ExposedByteBuffer extends ByteArrayOutputStream {
    public final byte[] getBuffer() {
        byte[] bArr = this.buf;
        bArr.getClass();
        return bArr;
    }

    public ExposedByteBuffer(int i) {
        super(i);
    }
}
